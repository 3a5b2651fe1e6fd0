package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.engage.AppticsEngagement

interface AnalyticsModule {
    fun getContext(): Context

    fun getSharedPreferences(): SharedPreferences

    suspend fun sync()

    fun setEngagement(appticsEngagement: AppticsEngagement)
}
