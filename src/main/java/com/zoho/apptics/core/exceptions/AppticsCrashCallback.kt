/*
 * Declares one suspending callback, onCrash, which is handed a Throwable.
 */
package com.zoho.apptics.core.exceptions

interface AppticsCrashCallback {
    suspend fun onCrash(e: Throwable)
}
