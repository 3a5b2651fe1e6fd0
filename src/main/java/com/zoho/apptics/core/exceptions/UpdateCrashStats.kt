/*
 * Writes the given crash stats back through the crash DAO's update.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateCrashStats(crashes: List<CrashStats>) {
  crashDao().updateCrashStats(crashes)
}
