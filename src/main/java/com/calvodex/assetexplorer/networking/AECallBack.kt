/*
 * Base RxJava observer for network calls that reports results to a view held through a
 * WeakReference. Each emitted value first dismisses the view's progress and then goes to the
 * subclass's onSuccess. Errors also dismiss progress and are then sorted by type. HTTP 4xx bodies
 * are parsed for a response_status block, and its first message chooses between a session logout,
 * the server text or a duplicate-field message. Other HTTP codes go through getErrorMessage, while
 * timeouts and other IO failures show fixed strings.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.HttpException

abstract class AECallBack<T>(view: BaseViewKotlin) : DisposableObserver<T>() {

    /**
     * The view is referenced weakly so this observer does not keep it in memory; both onNext and
     * onError assume it is still reachable.
     */
    private val weakReference: WeakReference<BaseViewKotlin>

    init {
        weakReference = WeakReference(view)
    }

    override fun onNext(t: T & Any) {
        weakReference.get()!!.dismissProgress()
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        val baseView = weakReference.get()!!
        baseView.dismissProgress()
        if (e is HttpException) {
            val responseCode = e.code()
            // Only client errors get the structured parsing below; a 4xx with no error body only
            // dismisses progress and shows no snackbar.
            if (responseCode in 400..499) {
                val errorResponse: JsonObject?
                if (e.response()?.errorBody() != null) {
                    try {
                    val errorResponseType = object :
                        TypeToken<JsonElement>() {
                    }.type
                    // The body must parse to a JSON object. Its response_status may be an array,
                    // whose first entry holds the messages, or a single object.
                    errorResponse = Gson().fromJson<JsonElement>(
                        e.response()?.errorBody()?.charStream(),
                        errorResponseType
                    ).asJsonObject
                    val statusObject = errorResponse.get("response_status")
                    val messages = if (statusObject is JsonArray) {
                        statusObject.get(0).asJsonObject.getAsJsonArray("messages")

                    } else {
                        (statusObject as JsonObject).asJsonObject.getAsJsonArray("messages")
                    }
                    // Only the first message's status_code picks the branch. For example,
                    // status_code 4008 with field "serial" gives the field_already_exists text
                    // formatted with "SERIAL".
                    val status = messages[0].asJsonObject.get("status_code").asInt
                    // A 401 or 403 inside the body counts as an expired session: the snackbar is
                    // shown first, then logoutUser is called with 401 in both cases.
                    if (status == 401 || status == 403) {
                        baseView.showSnackBar(AssetApplication.instance.getmContext().getString(R.string.activity_login_session_expired))
                        baseView.logoutUser(401)
                    } else if (status == 4012 || status == 7001 || status == 4001 || status == 4002) {
                        baseView.showSnackBar(messages[0].asJsonObject.get("message").asString)
                    } else if (status == 4008) {
                        // The server reports which field already holds the submitted value
                        val fieldName = messages[0].asJsonObject.get("field").asString
                        val message = AssetApplication.instance.getmContext().getString(R.string.field_already_exists).format(fieldName.uppercase())
                        baseView.showSnackBar(message)
                    } else {
                        baseView.showSnackBar(messages?.get(0)?.asJsonObject?.get("message")?.asString ?: e.localizedMessage)
                    }
                    } catch (ex: Exception) {
                        // Any parse failure, such as a missing key, the wrong JSON shape or an
                        // empty messages array, falls back to the exception's message, or to the
                        // fixed connection text if that is null.
                        baseView.showSnackBar(e.localizedMessage ?: AssetApplication.instance.getmContext().getString(R.string.unable_to_connect_to_server))
                    }
                }
            } else {
                // For non-4xx codes the order is the body's first message, then the exception
                // message, then the fixed connection text.
                baseView.showSnackBar(
                    getErrorMessage(e.response()?.errorBody())
                        ?: e.localizedMessage ?: AssetApplication.instance.getmContext().getString(R.string.unable_to_connect_to_server)
                )
            }
        } else if (e is SocketTimeoutException) {
            // SocketTimeoutException is a subclass of IOException, so it must be checked first or
            // it would get the generic connection text.
            baseView.showSnackBar(AssetApplication.instance.getmContext().getString(R.string.request_timeout))
        } else if (e is IOException) {
            baseView.showSnackBar(AssetApplication.instance.getmContext().getString(R.string.unable_to_connect_to_server))
        } else {
            baseView.showSnackBar(e.localizedMessage)
        }
    }


    override fun onComplete() {

    }

    /**
     * Called once per emitted value, after progress has been dismissed.
     */
    abstract fun onSuccess(t: T)

    /**
     * Returns null when there is no body, the body parses to nothing, or there is no messages
     * array. A parse error returns the exception's message instead, so the caller's fallbacks are
     * then skipped.
     */
    private fun getErrorMessage(responseBody: ResponseBody?): String? {
        try {
            if (responseBody != null) {
                val errorResponseType = object : TypeToken<JsonElement>() {}.type
                val errorResponse = Gson().fromJson<JsonElement>(
                    responseBody.charStream(),
                    errorResponseType
                )
                errorResponse?.let {
                    val statusObject = errorResponse.asJsonObject.get("response_status")
                    val messages = if (statusObject is JsonArray) {
                        statusObject.get(0).asJsonObject.getAsJsonArray("messages")
                    } else {
                        (statusObject as JsonObject).asJsonObject.getAsJsonArray("messages")
                    }
                    if (messages != null) {
                        return messages.get(0)?.asJsonObject?.get("message")?.asString
                    }
                }
                return null
            }
            return null
        } catch (e: Exception) {
            return e.localizedMessage ?: AssetApplication.instance.getmContext().getString(R.string.unable_to_connect_to_server)
        }
    }

}
