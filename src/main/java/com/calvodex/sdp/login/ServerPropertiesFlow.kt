/*
 * Checks the configured server URL, fetches the server properties, and either hands the response
 * to the view model's handleServerProperties or posts an error naming the product. run first
 * clears server, eventMessage, error and the selected auth type, so nothing from an earlier
 * attempt carries over. Failures go to resource_, and the message is also kept in the view model's
 * error field.
 */
package com.calvodex.sdp.login

import android.app.Application
import com.calvodex.sdp.rest.NetWorkResponseResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ApiCallException
import network.postError
import network.set
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.assets.ui.ResourceState

/**
 * Checks the server URL and loads the server properties. SupportCenter Plus, ServiceDesk Plus
 * and ServiceDesk Plus - MSP servers are reported as errors.
 */
object ServerPropertiesFlow {
    /** Starts [run] in the view model's scope. */
    @JvmStatic
    fun launch(viewModel: LoginViewModel2): Job = viewModel.viewModelScope.launch { run(viewModel) }

    suspend fun run(viewModel: LoginViewModel2) {
        with(viewModel) {
        if (!checkConnection()) return
        // Pre-auth data is cleared only when the custom tab is not supported for pre-auth.
        if (!settings.isCustomTabSupportedForPreAuth()) {
            settings.clearPreAuthData()
        }
        server = null
        eventMessage = ""
        error = null
        settings.setSelectedAuthType(null)
        val url = settings.getServerUrl()
        // toHttpUrlOrNull returns null for anything that is not an http or https URL, such as a
        // host name with no scheme.
        if (url.toHttpUrlOrNull() === null) {
            error = getApplication<Application>().getString(2131886725)
            resource_.postError(ApiCallException(error))
            return
        }
        resource_.set()
        val response: NetWorkResponseResource = withContext(Dispatchers.IO) {
            repository.getServerProperties()
        }
        // A successful response whose data has another type falls through to the else branch and
        // is posted unchanged.
        if (response.state == ResourceState.SUCCESS && response.data is ServerPropertiesResponse) {
                // The TFA flag is reset before the product name decides what happens next.
                settings.setTfaEnabled(false)
                val productInfo =
                    (response.data as ServerPropertiesResponse).serverProperties?.loginProps?.productInfo
                val productName = productInfo?.productName
                // The names are matched exactly. A missing productInfo or productName gives null,
                // which matches none of them and is handled as a normal server.
                if (productName != "AdventNet CalvoDex SupportCenter Plus"
                    && productName != "AdventNet CalvoDex ServiceDesk Plus"
                    && productName != "AdventNet CalvoDex ServiceDesk Plus - MSP"
                ) {
                    handleServerProperties(response)
                } else {
                // Each matched name passes its short form to formatMessage, for example "AdventNet
                // CalvoDex ServiceDesk Plus - MSP" becomes "ServiceDesk Plus - MSP".
                when (productInfo?.productName) {
                    "AdventNet CalvoDex SupportCenter Plus" -> {
                        error = formatMessage("SupportCenter Plus")
                        resource_.postError(ApiCallException(error))
                    }
                    "AdventNet CalvoDex ServiceDesk Plus" -> {
                        error = formatMessage("ServiceDesk Plus")
                        resource_.postError(ApiCallException(error))
                    }
                    "AdventNet CalvoDex ServiceDesk Plus - MSP" -> {
                        error = formatMessage("ServiceDesk Plus - MSP")
                        resource_.postError(ApiCallException(error))
                    }
                    "AdventNet CalvoDex AssetExplorer" -> {
                        error = formatMessage("AssetExplorer")
                        resource_.postError(ApiCallException(error))
                    }
                    else -> handleServerProperties(response)
                }
                }
        } else {
            // error may be null here if the response carries no exception.
            error = response.exception?.message
            resource_.postValue(response)
        }
        }
    }
}
