/*
 * Clears stored Apptics state on request or when the data center changes. reset removes only a few
 * core preference keys, while resetIfDCSwitched wipes the core preferences, each registered
 * module's settings and all database tables. It then restores randomId and key and records the
 * current data center.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAppticsImpl(context: Context, private val preferences: SharedPreferences,private val dbWrapper:AppticsDBWrapper) :ResetApptics{
    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            // The device and its tokens are kept in the core preferences.
            val editor = preferences.edit()
            // Only the key deviceInfo and keys starting with jwt_ are removed, and every other
            // preference stays.
            preferences.all.keys.filter { it == "deviceInfo" || it.startsWith("jwt_") }.forEach { editor.remove(it) }
            editor.commit()
            DebugLogger.logDebug("ResetApptics: Reset completed")
        }
    }

    override suspend fun resetIfDCSwitched() {
        DebugLogger.logDebug("ResetApptics: resetIfDCSwitched called")
        withContext(Dispatchers.IO) {
            // A missing base_dc reads as null, so the reset runs on first use whenever the current
            // name is not null.
            if (preferences.getString("base_dc", null) == dataCenter().name) return@withContext
            DebugLogger.logDebug("ResetApptics: Call to reset")
            // These two values are read before the clear so they can be written back afterwards.
            val randomId = preferences.getString("randomId", null)
            val key = preferences.getString("key", null)
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    val editor = preferences.edit()
                    editor.clear()
                    editor.apply()
                    AppticsModule.registeredModules.forEach { module ->
                        val moduleEditor = module.getSettings().edit()
                        moduleEditor.clear()
                        moduleEditor.apply()
                    }
                }

                // The pending reports and engagements live in the database, which is cleared as well.
                dbWrapper.execute { clearAllTables() }
            }
            val editor = preferences.edit()
            randomId?.apply {
                editor.putString("randomId", this)
            }
            key?.apply {
                editor.putString("key", this)
            }
            // Saving the current name makes the check above return early until the data center
            // changes again.
            editor.putString("base_dc", dataCenter().name)
            editor.apply()

            DebugLogger.logDebug("ResetApptics: Reset done")
        }
    }
}
