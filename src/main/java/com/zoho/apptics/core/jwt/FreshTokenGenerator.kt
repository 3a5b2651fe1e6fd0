/*
 * Requests a fresh token from the Apptics server. fetchToken builds a JSON body with the app
 * version id and aaid. callFetchTokenApi sends that body encrypted through AppticsNetwork,
 * together with the decrypted random id from preferences and the app and device details. A missing
 * random id or a failed request produces a failed response, which fetchToken turns into null.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.decryptData
import com.zoho.apptics.core.encryptData
import com.zoho.apptics.core.getAppInfo
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getDeviceId
import com.zoho.apptics.core.getOsVersion
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FreshTokenGenerator(
    private val context: Context,
    private val featureFlag: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences
) {
    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        val storedRandomId = preferences.getString("randomId", null)

        // Without a usable stored random id no token can be requested.
        val randomId = storedRandomId?.let { decryptData(context, it) }
            ?: return AppticsResponse.failedResponse()

        // Wrapping the request in runCatching turns any exception from building or sending it into
        // a failed response.
        val appticsResponse = runCatching {
            AppticsHttpService.fetchTokenRequest(
                getAppInfo().projectId,
                getAppInfo().clientId,
                randomId,
                encryptData(context, requestBody.toString()),
                getSdkVersion(),
                getOsVersion(),
                getDeviceId(context),
                getAppVersionId(context)
            ).run {
                appticsNetwork.callWith(this, false)
            }
        }.getOrNull()

        return appticsResponse ?: AppticsResponse.failedResponse()
    }

    /**
     * Switches to Dispatchers.IO so the preference read and the network call stay off the caller's
     * thread.
     */
    suspend fun fetchToken(): String? = withContext(Dispatchers.IO) {
        val jsonObject = JSONObject().apply {
            put("appversionid", getAppVersionId(context))
            put("aaid", getAppInfo().aaid)
        }

        val appticsResponse = callFetchTokenApi(requestBody = jsonObject)

        // On success the token field is read; optString returns an empty string, not null, when
        // that field is absent.
        if (appticsResponse.isSuccess) {
            appticsResponse.responseJson.optString("token")
        } else {
            null
        }
    }
}
