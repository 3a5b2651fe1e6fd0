/*
 * Starts shake detection on the accelerometer when an activity starts and stops it when an
 * activity stops. On start, registration depends on a "dontShowShakePopUp" preference. On stop,
 * unregistering happens without that check. The sensor manager is cached on the shared shake
 * manager, so every activity reuses one instance and one detector.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class FeedbackAppLifeCycle(val shakeFeedbackManager: IZAShakeFeedbackManager) :
    ActivityLifeCycleListener {
    override fun onActivityEvent(
        events: ActivityLifeCycleEvents,
        activity: Activity
    ) {
        when (events) {
            ActivityLifeCycleEvents.ON_START -> {
                // A missing key reads as true, so registration happens until something writes
                // false.
                val isEnabled = AppticsFeedback.module.preferences.getBoolean(
                    "dontShowShakePopUp", true
                )
                if (isEnabled) {
                    // The sensor manager is looked up lazily on the first registration
                    if (shakeFeedbackManager.sensorManager == null) {
                        shakeFeedbackManager.sensorManager =
                            shakeFeedbackManager.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    }
                    // If the device has no accelerometer, getDefaultSensor returns null and
                    // registerListener returns false, but the debug line below is still logged.
                    shakeFeedbackManager.sensorManager!!.registerListener(
                        shakeFeedbackManager.shakeDetector,
                        shakeFeedbackManager.sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                    DebugLogger.debug("AppticsFeedback - Registered SensorManager.")
                }
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                // Unregisters the detector from all sensors; the safe call does nothing if no
                // start ever created the manager.
                shakeFeedbackManager.sensorManager?.unregisterListener(shakeFeedbackManager.shakeDetector)
                DebugLogger.debug("AppticsFeedback - Unregistered SensorManager.")
            }
            else -> {}
        }
    }
}
