/*
 * Sends a batch of exceptions through the auth protocol, using either a request built on
 * pre-fetched auth values or a plain authenticated network request. Both paths hand the same
 * exception type, list and JSON payload to their own sender and return that call's response.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.network.AppticsResponse
import org.json.JSONArray

private suspend fun ExceptionManagerImpl.sendExceptions(
    usePreFetchedValues: Boolean,
    requestType: Int,
    networkType: Int,
    exceptionType: ExceptionManagerImpl.ExceptionType,
    exceptionList: ArrayList<*>,
    exceptionData: JSONArray
): AppticsResponse {
    // Only this flag picks the path; request and network types pass through unchanged.
    return if (usePreFetchedValues){
        DebugLogger.logDebug("AppticsCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
        appticsAuthProtocol.makeRequestWithAuthUsingPreFetchedValues(
            requestType, networkType
        ) {sendExceptionsWithPreFetchedValues(exceptionType, exceptionList, exceptionData)}
    }else{
        DebugLogger.logDebug("AppticsCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
        appticsAuthProtocol.makeNetworkRequestWithAuth(
            requestType, networkType
        ) {sendExceptionsWithNetworkAuth(exceptionType, exceptionList, exceptionData)}
    }
}
