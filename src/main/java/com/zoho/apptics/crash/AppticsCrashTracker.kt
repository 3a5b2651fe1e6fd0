package com.zoho.apptics.crash

import android.app.Application
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import org.json.JSONObject

/**
 * Crash-tracking module: registers the crash listener on the SDK's uncaught-exception handler;
 * stored crashes go out with the next sync (at the next start).
 */
object AppticsCrashTracker : AppticsModule() {

    @JvmField
    val customPropertiesLock = Any()

    @JvmStatic
    var customProperties: JSONObject? = null
        private set

    val exceptionManager: ExceptionManager
        get() = AppticsCoreGraph.getAppticsExceptionManager()

    override val module = Modules.CRASH_TRACKER
    override val appLifeCycleListener: AppLifeCycleListener? = null
    override val activityLifeCycleListener: ActivityLifeCycleListener? = null
    override val fragmentLifeCycleListener: FragmentLifeCycleListener? = null

    fun init(application: Application) {
        Apptics.init(application, this)
    }

    /** Sent with every crash recorded from now on. */
    fun setCustomProperties(properties: JSONObject?) {
        synchronized(customPropertiesLock) { customProperties = properties }
    }

    override fun onInit() {
        val callbacks = AppticsCoreGraph.getAppticsUncaughtExceptionHandler().callbacks
        if (callbacks.none { it is AppticsCrashListener }) callbacks.add(AppticsCrashListener())
    }
}
