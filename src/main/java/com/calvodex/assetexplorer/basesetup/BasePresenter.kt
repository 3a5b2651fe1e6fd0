/*
 * Base for presenters that holds a Retrofit service for the app's server URL, checks connectivity
 * and turns request failures into text or a status code for the view. Error bodies are read as
 * JSON whose response_status is either an array whose first entry holds messages, or an object
 * holding messages; the first message supplies message and status_code. returnErrorMessage chooses
 * text by exception type and reads the body only for HttpException. getErrorMessage consumes the
 * body, so when both are needed getErrorStatusCode must run first.
 */
package com.calvodex.assetexplorer.basesetup

import android.content.Context
import android.net.ConnectivityManager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin

import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import okhttp3.ResponseBody

import retrofit2.HttpException

open class BasePresenter(val context: Context) {
     /**
      * Built once with the server URL current at construction, so a later URL change does not
      * reach this instance unless the property is reassigned.
      */
     var apiService: ApiServiceKotlin = ApiClientKotlin.getClient(context, AssetApplication.instance.serverUrl)
        .create(ApiServiceKotlin::class.java)

    /**
     * Read again on each access; true only when an active network exists and reports connected.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    /**
     * Returns null for a null body or one that Gson parses to null. A parsed body without a
     * message string gives the generic unable-to-connect text, and any shape or parse failure ends
     * in the catch with the same text.
     */
    private fun getErrorMessage(responseBody: ResponseBody?): String? {
        var error: String? = null
        if (responseBody != null) {
            try {
                val typeToken = object : TypeToken<JsonElement>() {}
                val result = JsonObject()
                // Reads the body's char stream, which consumes it, so the body cannot be read
                // again afterwards.
                val jsonObject = Gson().fromJson<JsonElement>(responseBody.charStream(), typeToken.type)
                if (jsonObject != null) {
                    // A missing response_status is null here and takes the object branch, where
                    // the cast throws and the catch returns the generic text.
                    val responseStatus = jsonObject.asJsonObject["response_status"]
                    if (responseStatus is JsonArray) {
                        val messagesAsJsonArray =
                            responseStatus[0].asJsonObject.getAsJsonArray("messages")
                        if (messagesAsJsonArray != null) {
                            // JsonArray.get throws on an empty array rather than returning null,
                            // so an empty messages list ends in the catch.
                            val messageAsJsonElement = messagesAsJsonArray[0]
                            if (messageAsJsonElement != null) {
                                val messageAsJsonObject = messageAsJsonElement.asJsonObject
                                if (messageAsJsonObject != null) {
                                    val message = messageAsJsonObject["message"]
                                    if (message != null) {
                                        error = message.asString
                                    }
                                }
                            }
                        }
                        if (error == null) {
                            error = context.getString(R.string.unable_to_connect_to_server)
                        }
                    } else {
                        val messagesAsJsonArray =
                            responseStatus.asJsonObject.getAsJsonArray("messages")
                        if (messagesAsJsonArray != null) {
                            val messageAsJsonElement = messagesAsJsonArray[0]
                            if (messageAsJsonElement != null) {
                                val messageAsJsonObject = messageAsJsonElement.asJsonObject
                                if (messageAsJsonObject != null) {
                                    val message = messageAsJsonObject["message"]
                                    if (message != null) {
                                        error = message.asString
                                    }
                                }
                            }
                        }
                        if (error == null) {
                            error = context.getString(R.string.unable_to_connect_to_server)
                        }
                    }
                }
            } catch (e: Exception) {
                return context.getString(R.string.unable_to_connect_to_server)
            }
        }
        return error
    }

    /**
     * Same JSON path as getErrorMessage, reading status_code. Any missing piece, parse failure or
     * null body gives 400. Reads a peek of the body, so returnErrorMessage can still read it.
     */
    fun getErrorStatusCode(responseBody: ResponseBody?): Int {
        if (responseBody != null) {
            try {
                val typeToken = object : TypeToken<JsonElement>() {}.type
                val jsonElement = Gson().fromJson<JsonElement>(responseBody.source().peek().inputStream().reader(), typeToken)
                if (jsonElement != null) {
                    val responseStatus = jsonElement.asJsonObject["response_status"]
                    return if (responseStatus is JsonArray) {
                        val messagesAsJsonArray =
                            responseStatus[0].asJsonObject.getAsJsonArray("messages")
                        if (messagesAsJsonArray != null) {
                            val messageAsJsonElement = messagesAsJsonArray[0]
                            if (messageAsJsonElement != null) {
                                val messageAsJsonObject = messageAsJsonElement.asJsonObject
                                if (messageAsJsonObject != null) {
                                    // Example:
                                    // {"response_status":{"messages":[{"status_code":401}]}} takes
                                    // the object branch and returns 401. A non-numeric status_code
                                    // makes asInt throw, and the catch returns 400.
                                    val errorCode = messageAsJsonObject["status_code"]
                                    if (errorCode != null) {
                                        errorCode.asInt
                                    } else HttpURLConnection.HTTP_BAD_REQUEST
                                } else HttpURLConnection.HTTP_BAD_REQUEST
                            } else HttpURLConnection.HTTP_BAD_REQUEST
                        } else HttpURLConnection.HTTP_BAD_REQUEST
                    } else {
                        val messagesAsJsonArray =
                            responseStatus.asJsonObject.getAsJsonArray("messages")
                        if (messagesAsJsonArray != null) {
                            val messageAsJsonElement = messagesAsJsonArray[0]
                            if (messageAsJsonElement != null) {
                                val messageAsJsonObject = messageAsJsonElement.asJsonObject
                                if (messageAsJsonObject != null) {
                                    val errorCode = messageAsJsonObject["status_code"]
                                    if (errorCode != null) {
                                        errorCode.asInt
                                    } else HttpURLConnection.HTTP_BAD_REQUEST
                                } else HttpURLConnection.HTTP_BAD_REQUEST
                            } else HttpURLConnection.HTTP_BAD_REQUEST
                        } else HttpURLConnection.HTTP_BAD_REQUEST
                    }
                }
            } catch (exception: Exception) {
                return HttpURLConnection.HTTP_BAD_REQUEST
            }
        }
        return HttpURLConnection.HTTP_BAD_REQUEST
    }

    /**
     * SocketTimeoutException and ConnectException are IOException subclasses, so they are tested
     * before the IOException case to get their own texts. Example: an HttpException whose body is
     * {"response_status":[{"messages":[{"message":"Asset not found"}]}]} returns "Asset not
     * found".
     */
    fun returnErrorMessage(e: Throwable): String {
        return when (e) {
            is HttpException -> {
                getErrorMessage(e.response()?.errorBody())
                        ?: context.getString(R.string.unable_to_connect_to_server)
            }
            is SocketTimeoutException -> {
                context.getString(R.string.request_timeout)
            }
            is ConnectException -> {
                context.getString(R.string.network_unavailable)
            }
            is IOException -> {
                context.getString(R.string.unable_to_connect_to_server)
            }
            else -> e.localizedMessage ?: context.getString(R.string.unable_to_connect_to_server)
        }
    }
}
