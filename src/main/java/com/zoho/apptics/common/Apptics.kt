/*
 * Starts the SDK for an Application by loading each feature module present in the build through
 * reflection, registering its lifecycle listeners and initialising every registered module, and
 * later flushes the registered modules' pending data in parallel. Module entry points call
 * init(application, module), which runs the full start only when startedFor is not that same
 * Application object. The first call therefore loads everything, and later calls only add their
 * module if it is still missing. The registered module list and the three listener lists in
 * AppticsModule are the state that init, loadModule and flush share, and both init methods are
 * synchronized on this object.
 */
package com.zoho.apptics.common

import android.app.Application
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentDataCenter
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.lazyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Apptics {
    /**
     * When true, init takes the data-center check path; when false, every registered module is
     * initialised at once on the calling thread.
     */
    var initialized = false

    /**
     * Returns at once because the work runs in an IO coroutine, and only the modules registered
     * when the loop runs inside that coroutine are synced.
     */
    fun flush(){
        CoroutineScope(Dispatchers.IO).launch {
            val unitList = mutableListOf<Deferred<Unit>>()
            AppticsModule.registeredModules.forEach {
                if (it.module == AppticsModule.Modules.ANALYTICS) {
                    unitList += async {
                        AppticsCoreGraph.getAppticsEngagementManager().syncEngagements()
                    }
                }

                if (it.module == AppticsModule.Modules.LOGGER) {
                    unitList += async {
                        AppticsCoreGraph.getRemoteLogsManager().uploadLogs()
                    }
                }

                // Within this job the exception upload finishes before the sync starts, while jobs
                // for different modules run concurrently.
                if (it.module == AppticsModule.Modules.CRASH_TRACKER) {
                    unitList += async {
                        AppticsCoreGraph.getAppticsExceptionManager().uploadExceptions()
                        AppticsCoreGraph.getAppticsExceptionManager().syncExceptions()
                    }
                }
            }

            // The device tracking state is synced whatever modules are registered.
            unitList += async {
                AppticsCoreGraph.getDeviceTrackingState().syncDeviceTrackingState()
            }

            // Awaiting every job keeps the launched coroutine running until all syncs have ended.
            unitList.forEach {
                it.await()
            }
        }
    }

    /** The Application the modules have been loaded and initialised for. */
    private var startedFor: Application? = null

    /**
     * A module's own init (program A calls each module's): the first one starts the SDK with every
     * module in the build; later ones find it started.
     */
    @Synchronized
    fun init(application: Application, module: AppticsModule) {
        // The comparison is by identity, so a different Application object, or none yet, triggers
        // the full start, and the same object skips it.
        if (startedFor !== application) init(application)
        // If loadModule already registered this same module object, it is neither added nor
        // initialised again, so this path only adds a module that the reflective load did not
        // register.
        if (!AppticsModule.registeredModules.contains(module)) {
            AppticsModule.registeredModules.add(module)
            module.init()
        }
    }

    @Synchronized
    fun init(application: Application) {
        // Switching to another Application first calls startAnew, while the very first call, with
        // startedFor null, skips it.
        if (startedFor != null && startedFor !== application) AppticsModule.startAnew()
        startedFor = application
        AppticsCoreGraph.appContext = application
        // Every module type is tried, and one whose class is not in the build fails in loadModule
        // and is only logged, so the build decides which modules register.
        AppticsModule.Modules.values().forEach {
            when(it){
                AppticsModule.Modules.ANALYTICS -> {
                    loadModule("com.zoho.apptics.analytics.AnalyticsModuleImpl")
                }
                AppticsModule.Modules.CRASH_TRACKER -> {
                    loadModule("com.zoho.apptics.crash.AppticsCrashTracker")
                }
                AppticsModule.Modules.IN_APP_FEEDBACK -> {
                    loadModule("com.zoho.apptics.feedback.AppticsFeedbackModuleImpl")
                }
                AppticsModule.Modules.QUARTZ -> {
                    loadModule("com.zoho.apptics.feedback.screenRecord.QuartzModuleImpl")
                }
                AppticsModule.Modules.IN_APP_UPDATE -> {
                    loadModule("com.zoho.apptics.appupdates.AppUpdateModuleImpl")
                }
                AppticsModule.Modules.IN_APP_RATING -> {
                    loadModule("com.zoho.apptics.rateus.AppticsInAppRatings")
                }
                AppticsModule.Modules.REMOTE_CONFIG -> {
                    loadModule("com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl")
                }
                AppticsModule.Modules.CROSS_PROMOTION -> {
                    loadModule("com.zoho.apptics.crosspromotion.AppticsCrossPromotion")
                }
                AppticsModule.Modules.LOGGER -> {
                    loadModule("com.zoho.apptics.logger.AppticsLoggerModuleImpl")
                }
                AppticsModule.Modules.PUSH_NOTIFICATION -> {
                    loadModule("com.zoho.apptics.pns.AppticsPushNotification")
                }
            }
        }

        if (initialized) {
            // For example, with base_dc stored as the current data center's name, modules
            // initialise at once on this thread, and if it is missing or differs, the else branch
            // runs.
            val baseDc = AppticsCoreGraph.getPreferences().getString("base_dc",null)
            if (baseDc != null) {
                // The application context must be set before the data center is resolved
                AppticsCoreGraph.appContext
            }
            if (baseDc != null && baseDc == currentDataCenter().name){
                AppticsModule.registeredModules.forEach { it.init() }
            } else {
                // This runs later on the main thread, so init returns before these modules are
                // initialised; resetIfDCSwitched runs first, then each module's init, then the
                // update time is stamped and updates are fetched.
                CoroutineScope(Dispatchers.Main).launch {
                    AppticsCoreGraph.getResetManager().resetIfDCSwitched()
                    AppticsModule.registeredModules.forEach { it.init() }
                    lazyUtils
                    AppticsModule.lastUpdateTime = System.currentTimeMillis()
                    AppticsCoreGraph.getAppticsModuleUpdates().fetchAndDispatchUpdates(false)
                }
            }
        } else {
            AppticsModule.registeredModules.forEach { it.init() }
        }
    }

    private fun loadModule(name : String) {
        try {
            val bodyClass : Class<*> =
                Class.forName(name)
            // A Kotlin object exposes its single instance through the static INSTANCE field, so
            // get(null) needs no receiver.
            val instanceField = bodyClass.getDeclaredField("INSTANCE")
            val module = instanceField.get(null) as AppticsModule

            // Each listener is added only if it is not already in its list, so loading the same
            // module again does not register it twice.
            module.appLifeCycleListener?.run {
                if (!AppticsModule.appLifeCycleListeners.contains(this)) {
                    AppticsModule.appLifeCycleListeners.add(this)
                }
            }

            module.activityLifeCycleListener?.run {
                if (!AppticsModule.activityLifeCycleListeners.contains(this)) {
                    AppticsModule.activityLifeCycleListeners.add(this)
                }
            }

            module.fragmentLifeCycleListener?.run {
                if (!AppticsModule.fragmentLifeCycleListeners.contains(this)) {
                    AppticsModule.fragmentLifeCycleListeners.add(this)
                }
            }

            // Registration happens only after the cast has succeeded, so a class that fails any
            // step registers nothing.
            AppticsModule.registeredModules.add(module)
        } catch (ex: Exception) {
            // A missing class, a missing INSTANCE field or a class that is not an AppticsModule is
            // logged and skipped, and init carries on with the next module type.
            DebugLogger.logError("Apptics", ex)
        }
    }
}
