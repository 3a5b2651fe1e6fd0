package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ExceptionManager {
    /** True while reports wait to be sent. */
    suspend fun fetchExceptions(): Boolean

    fun logException(json: JSONObject)

    suspend fun saveException(json: JSONObject, isNonFatal: Boolean, handled: Boolean, immediate: Boolean)

    suspend fun syncExceptions()

    fun clearExceptions()

    suspend fun uploadExceptions()
}
