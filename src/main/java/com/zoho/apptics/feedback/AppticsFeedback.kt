/*
 * Collects a user's feedback report with device details and optional log and diagnostics text,
 * stores it through the module's feedback manager and hands its row id to a WorkManager job that
 * sends it when the network is connected and the battery is not low. If that job cannot be
 * enqueued, the same data is sent directly and the stored row is removed once the send succeeds.
 * The object also opens the feedback screen, saves a PNG screenshot of the current window and
 * keeps shake and popup settings, mostly in the module's preferences.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.DisplayMetrics

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.zoho.apptics.DebugLogger
import android.app.Application
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.core.feedback.FeedbackSyncFailure

import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * AppticsFeedback Class
 *
 * This class manages sending feedback and opening the feedback screen.
 */
object AppticsFeedback {
    /**
     * Single module instance whose preferences, device meta info, feedback manager, current
     * activity and context every method below relies on.
     */
    @JvmField
    val module = AppticsFeedbackModuleImpl

    /**
     * Called with true when the feedback screen sends the user to another app (gallery, account
     * picker) and with false on the way back, so the app can keep its lock screen away meanwhile.
     */
    @JvmStatic
    var onExternalAppOpened: ((Boolean) -> Unit)? = null
        private set

    /** Starts in-app feedback: shake detection on every started activity. */
    fun init(application: Application) {
        // Registers this module with Apptics.init using the given application.
        Apptics.init(application, module)
    }

    /** Shakes of at least [threshold] g, [count] of them within two seconds each, open the report dialog. */
    @JvmStatic
    fun setShakeDetectionParams(threshold: Float, count: Int) {
        shakeThreshold = threshold
        shakeCount = count
    }

    /**
     * Java-callable setter for the property above, whose own setter is private; passing null
     * removes the callback.
     */
    @JvmStatic
    fun setOnExternalAppOpened(callback: ((Boolean) -> Unit)?) {
        onExternalAppOpened = callback
    }

    /** Opens the feedback screen from the app's own menu. */
    @JvmStatic
    fun openFeedback(activity: Activity) {
        startFeedbackActivity(activity, "1", 0)
    }

    /**
     * JvmField exposes this as a plain static field that Java can read and write directly.
     */
    @JvmField
    var isFeedbackEnabled = false

    //####################
    // Shakes
    //####################

    /**
     * The threshold for shake detection. The value represents the acceleration force needed to trigger the callback.
     * The sensitivity is 1.5f.
     */
    @JvmField
    var shakeThreshold: Float = 1.5f

    /**
     * Determines the number of shakes needed to trigger the shakeDetectionCallback.
     * The value is 3.
     */
    @JvmField
    var shakeCount: Int = 3


    /**
     * Indicates whether shake detection is enabled. If shake detection is enabled, the callback will be triggered when shake detection occurs.
     */
    val isShakeEnabled: Boolean = true


    //####################
    // Shakes
    //####################

    var feedbackRowId: Int = -1
    /**
     * Key under which the stored row id is placed in the input Data given to SendFeedbackWorker.
     */
    const val FEEDBACK_ROW_ID_KEY = "feedbackRowId"

    //####################
    // Diagnostics
    //####################
    /**
     * Indicates whether diagnostics logs should be included or not.
     */
    val isDiagnosticsEnabled: Boolean = true

    /**
     * Indicates whether log files should be included or not.
     */
    val isLogFileEnabled: Boolean = true
    //####################
    // Diagnostics
    //####################

    //####################
    // Anonymous
    //####################

    fun enableAnonymousAlertPopup() {
        // The log line reads the flag back with a default of true.
        module.preferences.edit().putBoolean("anonymousAlertPopup",  true).apply()
        DebugLogger.logDebug("AppticsFeedback - Updated isAnonymousAlertEnabled: ${module.preferences.getBoolean("anonymousAlertPopup", true)}")
    }

    //####################
    // Anonymous
    //####################

    /**
     * Callback invoked when a shake is detected.
     */
    val shakeDetectionCallback: () -> Any? = { null }

    /**
     * Builds the report JSON on the calling thread, then submits and schedules it in a background
     * coroutine, so the method returns before anything is stored and callback runs off the
     * caller's thread.
     */
    fun formatAndEnqueue(
        report: String?,
        name: String?,
        email: String?,
        phone: String?,
        orientation: String,
        screenName: String,
        type: String? ,
        source: String?,
        doNotSendLogFileInfo: Boolean,
        doNotDiagnosticsInfo: Boolean,
        attachmentsUri: ArrayList<Uri>,
        quartzId: String?,
        callback: ((Boolean) -> Unit)?
    ) {
        // Diagnostics text is built only when doNotDiagnosticsInfo is true. Each part ends with a
        // newline, and heading parts get "------" first, so a heading "Device" followed by "RAM"
        // yields "Device------\nRAM\n".
        val sysDiagnoseInfo = if (doNotDiagnosticsInfo) {
            DebugLogger.logDebug("AppticsFeedback - Include Diagnostics was enabled.")

            StringBuilder().apply {
                AppticsLogs.getDiagnosticsList().forEach { part ->
                    append(part.log)
                    if(part.isHeading)
                        append("------")
                    append("\n")
                }
            }
        } else {
            null
        }

        // Log text is built only when doNotSendLogFileInfo is true, with one part per line.
        val logFileData = if (doNotSendLogFileInfo) {
            DebugLogger.logDebug("AppticsFeedback - Include Logs was enabled.")

            StringBuilder().apply {
                AppticsLogs.getLogsList().forEach { part ->
                    append(part.log)
                        .append("\n")
                }
            }
        } else {
            null
        }

        // Counts the text blocks that will be sent: 2 when both were built, 1 when only one was, 0
        // when neither was.
        val fileCount =
            (if (logFileData != null) 1 else 0) + (if (sysDiagnoseInfo != null) 1 else 0)

        val resultObj = JSONObject()

        // org.json drops a key whose value is null, so a null report, type or source leaves that
        // field out of the JSON.
        resultObj.put("report", report)
        // getDeviceMetaInfo() is called again for each field, so the values come from separate
        // calls.
        resultObj.put("networkstatus", module.getDeviceMetaInfo().networkStatus)
        resultObj.put("networkbandwidth", 0)
        resultObj.put("orientation", orientation)
        resultObj.put("battery", module.getDeviceMetaInfo().batteryLevel)
        resultObj.put("edge", module.getDeviceMetaInfo().edgeStatus)
        resultObj.put("ram", module.getDeviceMetaInfo().totalRam)
        resultObj.put("screenname", screenName)
        resultObj.put("sessionstarttime", module.getDeviceMetaInfo().sessionStartTime)
        // Counts attachment URIs, independent of logfilecount.
        resultObj.put("attachmentcount", attachmentsUri.size)
        resultObj.put("logfilecount", fileCount)
        resultObj.put("tag", "")
        resultObj.put("type", type)
        resultObj.put("source", source)
        // Epoch milliseconds at the time the report is formatted, not when it is delivered.
        resultObj.put("happendat", System.currentTimeMillis())
        if (quartzId != null) {
            resultObj.put("quartzid", quartzId)
        }

        // A fresh scope is created per call and is not tied to any lifecycle, so the work
        // continues after the calling screen is gone.
        CoroutineScope(Dispatchers.Default).launch {
            // The row id is kept locally; the shared field only mirrors the latest one.
            val rowId = module.feedbackManager.submitFeedback(
                resultObj.toString(),
                email,
                name,
                phone,
                logFileData,
                sysDiagnoseInfo,
                ArrayList(attachmentsUri.map { it.toString() })
            )
            // Concurrent calls overwrite this field, which is why the worker data and the removal
            // below use the local rowId.
            feedbackRowId = rowId

            DebugLogger.logDebug("AppticsFeedback - Feedback Row ID: $rowId")

            // Both Error and IllegalStateException become false so the direct send below runs;
            // other exceptions are not caught here.
            val isWorkManagerStarted = try {
                val data: Data = workDataOf(FEEDBACK_ROW_ID_KEY to rowId)
                // The job waits until a network is connected and the battery is not low.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
                // With linear backoff, each retry waits 30 minutes times the attempt count, so 30,
                // 60, then 90 minutes.
                val sendFeedbackWorker =
                    OneTimeWorkRequestBuilder<SendFeedbackWorker>()
                        .setConstraints(constraints)
                        .setInputData(data)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            30,
                            TimeUnit.MINUTES
                        ).build()
                // WorkManager.getInstance throws IllegalStateException when WorkManager has not
                // been initialized, which lands in the second catch.
                WorkManager.getInstance(module.context).enqueue(sendFeedbackWorker)

                DebugLogger.logDebug("AppticsFeedback - Enqueue the WorkManager.")
                true
            } catch (error: Error) {
                DebugLogger.logDebug("AppticsFeedback - Failed to enqueue the WorkManager.")
                DebugLogger.logError("AppticsFeedback:\n${error.stackTraceToString()}")
                false
            } catch (exception: IllegalStateException) {
                DebugLogger.logDebug("AppticsFeedback - Failed to enqueue the WorkManager.")
                DebugLogger.logError("AppticsFeedback:\n${exception.stackTraceToString()}")

                false
            }

            // true here means the job was queued, not that the feedback has reached the server.
            if (isWorkManagerStarted) {
                callback?.invoke(true)
            } else {
                // WorkManager is unavailable, so try to send the feedback right away.
                val result = module.feedbackManager.submitFeedbackWithLogs(
                    resultObj.toString(),
                    email,
                    name,
                    phone,
                    logFileData,
                    sysDiagnoseInfo,
                    ArrayList(attachmentsUri.map { it.toString() })
                )

                // Any result other than FeedbackSyncFailure counts as success; on failure the row
                // stored by submitFeedback is kept.
                when (result) {
                    is FeedbackSyncFailure -> {
                        DebugLogger.logDebug("AppticsFeedback - Failed to send feedback instantly.")
                        DebugLogger.logError("AppticsFeedback - $result")
                        callback?.invoke(false)
                    }
                    else -> {
                        DebugLogger.logDebug("AppticsFeedback - Feedback sent successfully.")
                        callback?.invoke(true)
                        // Runs after the callback, deleting the stored copy so it is not sent
                        // again later.
                        module.feedbackManager.removeFeedback(rowId)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun startFeedbackActivity(
        activity: Activity,
        source: String?,
        requestCode: Int
    ) {
        // The screen is addressed by class-name string, so renaming that activity class means
        // changing this literal too.
        val intent = Intent().setClassName(activity, "com.zoho.apptics.feedback.ui.IZAFeedbackActivity")

        // Falls back to an empty string when the module has no current activity.
        intent.putExtra("previousScreenName", module.activity?.localClassName ?: "")
        // Sends the orientation as its numeric code converted to a string.
        intent.putExtra("orientation", module.getDeviceMetaInfo().orientation.code.toString())
        intent.putExtra("source", source)
        // The type extra is always "1" here, whatever the source.
        intent.putExtra("type", "1")

        activity.startActivity(
            intent
        )

        module.activity?.let {
        }

    }

    /**
     * Kinds of report a caller can tell apart.
     */
    enum class Type {
        FEEDBACK,
        BUG
    }

    //####################
    // Shakes
    //####################

    /**
     * Re-enables the shake-for-feedback popup.
     */
    @JvmStatic
    fun enableShakeForFeedback() {
        // Writes true under "dontShowShakePopUp" as the enabled state; disableShakeForFeedback
        // writes false under the same key.
        module.preferences.edit().putBoolean("dontShowShakePopUp",  true).apply()
        DebugLogger.logDebug("AppticsFeedback - Updated isShakeForFeedbackEnabled: ${module.preferences.getBoolean("dontShowShakePopUp", true)}")
    }

    /** Stops the shake popup (the dialog's "don't show again"). */
    @JvmStatic
    fun disableShakeForFeedback() {
        module.preferences.edit().putBoolean("dontShowShakePopUp",  false).apply()
    }

    //####################
    // Shakes
    //####################

    @JvmStatic
    fun captureScreenshot(activity: Activity): File? {
        // Any throwable in the block is logged and turns the result into null.
        return runCatching {

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            // The bitmap matches the display size at 4 bytes per pixel, so a 1080 by 2340 screen
            // takes about 10 MB.
            val screenShot: Bitmap = Bitmap.createBitmap(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(screenShot)
            // Draws the window's root view, including everything it contains, into the bitmap.
            val view = activity.window.decorView.rootView
            view.draw(canvas)

            // The file name is fixed, so each capture overwrites the previous one in the cache
            // directory.
            val filename = "ZohoAppticsReportBug.png"
            val file = File(module.context.cacheDir, filename)
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect.
            screenShot.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()

            file
        }.onFailure {
            DebugLogger.logErrorWithInstance("AppticsFeedback: \n${it.stackTraceToString()}")
        }.getOrNull()
    }

    /**
     * Suspends until the feedback manager's syncFeedbacks returns and passes its result through
     * unchanged.
     */
    suspend fun getPendingFeedbacks() =
        module.feedbackManager.syncFeedbacks()

}
