package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.core.AppticsModule
import org.json.JSONObject

interface AppticsModuleUpdates {
    /** The latest `appupdate` section of the server's module configuration (null: none). */
    fun getAppUpdates(): MutableLiveData<JSONObject?>

    suspend fun fetchAndDispatchUpdates(force: Boolean)

    /** Another user signed in or out: the configuration is fetched anew. */
    fun onUserChange()

    suspend fun fetchUpdatesForModule(appticsModule: AppticsModule.Modules): JSONObject?
}
