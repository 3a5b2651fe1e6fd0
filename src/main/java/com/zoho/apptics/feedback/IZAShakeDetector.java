/*
 * Sensor listener that turns samples into a shake gesture and opens a feedback prompt. Each
 * sample's g-force is checked against AppticsFeedback.shakeThreshold, then debounced and counted
 * using lastShakeTime and shakeCount. Once AppticsFeedback.shakeCount shakes arrive, it captures a
 * screenshot and shows a dialog offering report, opt-out and, when the window allows it,
 * annotation. AppticsFeedback.isFeedbackEnabled is set once the dialog shows and cleared by its
 * dismiss and cancel listeners. While it is set, no new dialog opens.
 */
package com.zoho.apptics.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zoho.apptics.DebugLogger;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.LocaleContextWrapper;

import java.io.File;

import kotlin.ExceptionsKt;

public final class IZAShakeDetector implements SensorEventListener {
    /**
     * Samples within 500 ms of the last counted shake are ignored, so one jolt that spans several
     * samples counts only once.
     */
    private static final long SHORTEST_SHAKE_INTERVAL = 500;
    /**
     * A gap of more than 2000 ms since the last counted shake restarts the count from zero.
     */
    private static final long LONGEST_SHAKE_INTERVAL = 2000;

    public long lastShakeTime;
    public int shakeCount;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            float[] values = event.values;
            // Expects at least three values per event, read as x, y and z.
            float x = values[0];
            float y = values[1];
            float z = values[2];
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // Magnitude in units of gravity: a device at rest reads about 1.0. For example, x=20,
            // y=0 and z=9.81 give about sqrt(2.04^2+1.0^2) = 2.27.
            float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            if (gForce > AppticsFeedback.shakeThreshold) {
                long timeStamp = System.currentTimeMillis();
                long previousShakeTime = lastShakeTime;
                // Example: after a shake counted at 1000 ms, a sample at 1300 is dropped and
                // lastShakeTime stays 1000. A sample at 1600 counts. A later one at 3700 first
                // resets the count and then counts as 1. The very first shake also resets, since
                // lastShakeTime starts at 0.
                if (previousShakeTime + SHORTEST_SHAKE_INTERVAL > timeStamp) {
                    return;
                }

                if (previousShakeTime + LONGEST_SHAKE_INTERVAL < timeStamp) {
                    shakeCount = 0;
                }

                lastShakeTime = timeStamp;
                shakeCount++;

                // The counter is reset before the prompt checks run, so whether or not a dialog
                // opens, the next prompt needs a full new run of shakes.
                if (shakeCount >= AppticsFeedback.shakeCount) {
                    shakeCount = 0;
                    // The dialog path continues only when this stored flag is true or absent,
                    // since the default is true.
                    boolean show = AppticsFeedback.module.getPreferences().getBoolean("dontShowShakePopUp", true);
                    if (show) {
                        Activity activity = AppticsFeedback.module.getActivity();
                        String screen = activity == null ? "" : activity.getClass().getName();
                        // Skips the prompt in three cases: there is no activity, the foreground
                        // screen is one of the three feedback activities (matched by class name),
                        // or isFeedbackEnabled is already set.
                        if (activity != null
                                && !screen.equals("com.zoho.apptics.feedback.ui.IZAFeedbackActivity")
                                && !screen.equals("com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity")
                                && !screen.equals("com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity")
                                && !AppticsFeedback.isFeedbackEnabled) {
                            Throwable failure = null;
                            try {
                                File file = AppticsFeedback.captureScreenshot(activity);
                                // Without a screenshot no dialog is shown, and isFeedbackEnabled
                                // stays unchanged.
                                if (file == null) {
                                    return;
                                }
                                // Button and message strings come from the locale-wrapped context,
                                // while the dialog itself is built on the activity with the module
                                // theme.
                                ContextWrapper context = LocaleContextWrapper.Companion.wrap(activity);
                                MaterialAlertDialogBuilder alertDialogBuilder =
                                        new MaterialAlertDialogBuilder(activity, AppticsModule.Companion.getThemeRes());
                                String message = context.getResources().getString(R.string.zuia_shake_message);
                                alertDialogBuilder.setMessage(message);
                                alertDialogBuilder.setPositiveButton(
                                        context.getResources().getString(R.string.zuia_shake_report),
                                        (dialogInterface, which) -> AppticsFeedback.startFeedbackActivity(activity, "0", 0));
                                alertDialogBuilder.setNegativeButton(
                                        context.getResources().getString(R.string.zuia_shake_dont_show_again),
                                        (dialogInterface, which) -> AppticsFeedback.disableShakeForFeedback());
                                // The neutral action is only offered when the window allows screenshots.
                                if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE)
                                        != WindowManager.LayoutParams.FLAG_SECURE) {
                                    alertDialogBuilder.setNeutralButton(
                                            context.getResources().getString(R.string.zuia_shake_annotate),
                                            (dialogInterface, which) -> {
                                                // Annotate the screenshot before reporting it.
                                                Intent intent = new Intent().setClassName(activity,
                                                        "com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity");
                                                // The captured screenshot is passed by absolute
                                                // path, with the orientation code as a string extra.
                                                intent.putExtra("screenshotPath", file.getAbsolutePath());
                                                intent.putExtra("orientation", String.valueOf(
                                                        AppticsFeedback.module.getDeviceMetaInfo().orientation.getCode()));
                                                activity.startActivity(intent);
                                            });
                                }
                                Dialog dialog = alertDialogBuilder.create();
                                dialog.setOnDismissListener(new ShakeDialogDismissListener());
                                dialog.setOnCancelListener(new ShakeDialogCancelListener());
                                dialog.show();
                                // Set only after show returns, so if anything before this line
                                // throws, the flag stays unchanged and the failure is only logged.
                                AppticsFeedback.isFeedbackEnabled = true;
                            } catch (Throwable e) {
                                failure = e;
                            }
                            if (failure != null) {
                                DebugLogger.debugErrorLog(DebugLogger.INSTANCE,
                                        "AppticsFeedback: \n".concat(ExceptionsKt.stackTraceToString(failure)));
                            }
                        }
                    }
                }
            }
        }
    }
}
