package com.zoho.apptics.analytics

import androidx.annotation.Keep
import com.zoho.apptics.core.engage.AppticsEngagement

@Keep
object AppticsAnalytics {
    /**
     * Every call is forwarded to the single AnalyticsModuleImpl object; apart from two constant
     * flags, this facade keeps no state.
     */
    private val module: AnalyticsModule = AnalyticsModuleImpl

    /**
     * Enable analytics
     */
    val enabled: Boolean = true

    /**
     * Whether logs are enabled during analytics collection.
     */
    val debugEnabled: Boolean = true

    /**
     * Use this to provide information on an engagement you want to track. An engagement is an action the user takes to interact with the app.
     * Example:-Sign up, Login, Purchase, Subscribe, etc.
     * @Param Engagement - Information about the engagement
     */
    @JvmStatic
    fun engage(engagement: AppticsEngagement) {
        module.setEngagement(engagement)
    }

    @JvmStatic
    fun trackEngagement(engagement: AppticsEngagement) {
        module.setEngagement(engagement)
    }

    /** Starts usage tracking: sessions, screens and events. */
    fun init(application: android.app.Application) {
        com.zoho.apptics.common.Apptics.init(application, AnalyticsModuleImpl)
    }

}
