/*
 * Exposes the DAO's getLatestStats result publicly as a nullable EngagementStats.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.queryEngagementStats(): EngagementStats? = engagementDao().getLatestStats()
