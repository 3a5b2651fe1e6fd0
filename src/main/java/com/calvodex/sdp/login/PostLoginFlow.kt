/*
 * Fetches the post-login properties for a LoginViewModel2 and either saves the logged-in user's
 * details to preferences or logs the user out, reporting the outcome through the view model's
 * postLoginResource. launch only starts run in the view model's scope. run reads and writes the
 * view model's shared state (server, error, resource_, settings). The network and logout calls run
 * on Dispatchers.IO, and results are posted rather than set.
 */
package com.calvodex.sdp.login

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import com.calvodex.sdp.rest.NetWorkResponseResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feedback.AppticsHelper
import app.network.ApiCallException
import network.postError
import network.set
import app.assets.ui.ResourceState
import java.util.Locale

/**
 * Loads the post-login properties and stores the logged-in user's details. Servers older than
 * build 7000 are logged out of instead.
 */
object PostLoginFlow {
    /** Starts [run] in the view model's scope. */
    @JvmStatic
    fun launch(viewModel: LoginViewModel2, retry: Boolean): Job = viewModel.viewModelScope.launch { run(viewModel, retry) }

    suspend fun run(viewModel: LoginViewModel2, retry: Boolean) {
        with(viewModel) {
        // A null server ends the run unless retry is true. The stored error then goes to
        // resource_, not to postLoginResource.
        if (server === null && !retry) {
            resource_.postError(ApiCallException(error))
            return
        }
        if (!checkConnection(postLoginResource)) return
        val output = postLoginResource

        output.set("/api/v3/app_resources/post_login_props")
        val response: NetWorkResponseResource = withContext(Dispatchers.IO) {
            repository.getPostLoginProperties()
        }
        if (response.state == ResourceState.SUCCESS) {
                val body = response.data
                if (body !is PostLoginProperties) {
                    output.postError(ApiCallException(getApplication<Application>().getString(2131886791)))
                } else if ((body.result.buildNumber.toIntOrNull() ?: 0) >= 7000) {
                    settings.prefs.put("logged_user_id", body.result.technicianId)
                    settings.prefs.put("logged_user_name", body.result.name)
                    settings.prefs.put("currency_symbol", body.result.baseCurrency.symbol)
                    // This reparses the same string that already parsed as at least 7000 in the
                    // check above.
                    settings.prefs.put("server_build_number", body.result.buildNumber.toInt())
                    settings.prefs.put("current_portal_id", body.result.portalId)
                    // The roles are stored as JSON through config.settings, not through the
                    // settings object used above.
                    config.settings.prefs.put("logged_in_user_role", Gson().toJson(body.result.roles))
                    settings.setDeviceLanguage(Locale.getDefault().language)
                    output.postValue(response)
                } else {
                    AppticsHelper.trackEvent("Login", "Logout")
                    // The data store is logged out before the settings are reset, and only then is
                    // the error posted.
                    withContext(Dispatchers.IO) {
                        dataStore.logout()
                    }
                    settings.resetPreservingSettings()
                    output.postError(
                        ApiCallException(
                            getApplication<Application>().getString(2131887692).format("7.0")
                        )
                    )
                }
        } else {
            output.postValue(response)
        }
        }
    }
}

/** Writes [value] under [key] with the editor method that matches its type. */
private inline fun <reified T : Any> SharedPreferences.put(key: String, value: T?) {
    // T is the static type at the call site. A value typed as anything other than these five types
    // matches no branch, so nothing is written, although apply still runs.
    val editor = edit()
    when (T::class) {
        Boolean::class -> editor.putBoolean(key, value as Boolean)
        Float::class -> editor.putFloat(key, value as Float)
        Int::class -> editor.putInt(key, value as Int)
        Long::class -> editor.putLong(key, value as Long)
        String::class -> editor.putString(key, value as String?)
    }
    editor.apply()
}
