/*
 * Registers usage analytics as an SDK module. Its app and activity listeners come from
 * ZAnalyticsGraph and drive session and screen tracking; sync and setEngagement hand everything to
 * the core engagement manager. There is no fragment listener and onInit does nothing.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

/**
 * Usage module: its lifecycle listeners track sessions and screens; engagements go to the core
 * engagement manager.
 */
object AnalyticsModuleImpl : AppticsModule(), AnalyticsModule {
    override val module = Modules.ANALYTICS

    /**
     * Each access reads the graph's value and casts it with a non-null cast, so the getter never
     * returns null despite its nullable type.
     */
    override val appLifeCycleListener: AppLifeCycleListener?
        get() = ZAnalyticsGraph.appLifeCycle.value as AppLifeCycleListener

    override val activityLifeCycleListener: ActivityLifeCycleListener?
        get() = ZAnalyticsGraph.activityLifeCycle.value as ActivityLifeCycleListener

    /**
     * Fragments are not tracked through this module.
     */
    override val fragmentLifeCycleListener: FragmentLifeCycleListener? = null

    override fun getContext(): Context = AppticsCoreGraph.appContext

    /**
     * The module's own settings from AppticsModule serve as its preferences.
     */
    override fun getSharedPreferences(): SharedPreferences = getSettings()

    /**
     * Uploads engagements held by the core manager.
     */
    override suspend fun sync() {
        AppticsCoreGraph.getAppticsEngagementManager().syncEngagements()
    }

    /**
     * Passes one engagement, such as an ended Screen or Session, on to the core manager.
     */
    override fun setEngagement(appticsEngagement: AppticsEngagement) {
        AppticsCoreGraph.getAppticsEngagementManager().processEngagement(appticsEngagement)
    }

    override fun onInit() {}
}
