/*
 * Holds the state of a feedback screen and turns it into a queued submission. The constructor
 * takes its lists, selected index and attachments from an IZAFeedbackAction. saveFeedbackState
 * writes these, with the message and switch values, as JSON under the "feed_state" preference, and
 * loadFeedbackState rebuilds an IZFeedbackState from that JSON. submitFeedback reads the spinner
 * and switches, chooses which identity values to send, and passes everything to
 * AppticsFeedback.formatAndEnqueue.
 */
package com.zoho.apptics.feedback.ui

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.IZFeedbackState
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment.ImageAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class AppticsFeedbackViewModel(val appticsFeedbackAction: IZAFeedbackAction) : ViewModel() {
    /**
     * The cast does not copy, so this is the same list instance the action holds. A value that is
     * not an ArrayList throws ClassCastException at construction.
     */
    val accountsList: ArrayList<String> = appticsFeedbackAction.images as ArrayList<String>
    val guestAccountsList: ArrayList<String> = appticsFeedbackAction.videos as ArrayList<String>
    var selectedIndex: Int = appticsFeedbackAction.index
    /**
     * Shares its instance with the action in the same way as accountsList. Only ImageAttachment
     * entries survive saving and submitting.
     */
    @JvmField val attachments: ArrayList<IZAFeedbackAttachment> = appticsFeedbackAction.attachments as ArrayList<IZAFeedbackAttachment>

    var isRecordingStarted = false
        private set

    var isAwaitingRecording: Boolean = true
        /**
         * Starts true and is set to false by the collector in init. The setter is public.
         */
        set

    init {
        // Stop waiting once a screen recording session has started
        viewModelScope.launch(Dispatchers.Main) {
            // Collects on the main thread until viewModelScope is cancelled. Each
            // RecordingSessionStarted event sets both flags, and the filter drops all other event
            // types.
            AppticsFeedbackModuleImpl.screenRecordingEventBus.events
                .filterIsInstance<ScreenRecordingEventBus.ZAQEvents.RecordingSessionStarted>()
                .collect {
                    markRecordingStarted()
                    isAwaitingRecording = false
                }
        }
    }

    /**
     * When the chosen email equals the first value, submitFeedback sends the second value as uid.
     * Only getUserName writes this.
     */
    private var currentUser: Pair<String, String?>? = null

    fun getUserName(): String? {
        // Signed-in users come from the user module (AppticsUser), which this build does not hold.
        val tempUser: Pair<String, String?>? = null

        if (tempUser != null) {
            currentUser = tempUser
        }

        return tempUser?.first
    }

    fun markRecordingStarted() {
        isRecordingStarted = true
    }

    companion object {
        @JvmStatic
        fun resetModule() {
            AppticsModule.ensureCompanionReady()
        }

        /**
         * Formats a digit string by cutting digits rather than dividing: "512" gives "512 B",
         * "2048" gives "2 KB" and "1500000" gives "1 MB". Among eight-digit strings only
         * "10000000" is accepted, giving "10 MB"; any other eight-digit string, or any longer one,
         * throws Exception.
         */
        fun formatSize(size: String): String =
            if (size.length <= 3) {
                "$size B"
            } else if (size.length <= 6) {
                "${size.substring(0, size.length - 3)} KB"
            } else if (size.length == 7) {
                "${size.substring(0, size.length - 6)} MB"
            } else if (size.length == 8) {
                if (size == "10000000") {
                    "10 MB"
                } else {
                    throw Exception()
                }
            } else {
                throw Exception()
            }

        /**
         * Returns null when nothing was saved. A missing key or malformed JSON makes the org.json
         * getters throw JSONException.
         */
        fun loadFeedbackState(): IZFeedbackState? {
            val savedState = AppticsFeedback.module.preferences.getString("feed_state", null)
            var feedbackState: IZFeedbackState? = null;
            if (savedState != null) {
                val json = JSONObject(savedState)

                val feedbackMessage = json.getString("feedbackMessage")
                val isLogsEnabled = json.getBoolean("isLogsEnabled")
                val isDiagnosticsEnabled = json.getBoolean("isDiagnosticsEnabled")

                val accounts = json.getJSONArray("accounts")
                val guestAccounts = json.getJSONArray("guestAccounts")
                val attachments = json.getJSONArray("attachments")

                val selectedIndex = json.getInt("selectedIndex")

                val accountsList = arrayListOf<String>()
                for (i in 0..<accounts.length()) {
                    accountsList.add(accounts.getString(i))
                }

                val guestAccountsList = arrayListOf<String>()
                for (i in 0..<guestAccounts.length()) {
                    guestAccountsList.add(guestAccounts.getString(i))
                }

                val attachmentsList = arrayListOf<IZAFeedbackAttachment>()
                for (i in 0..<attachments.length()) {
                    // Each entry is itself a JSON string written by saveFeedbackState. An entry
                    // that fromJson turns into null is skipped.
                    ImageAttachment.Companion.fromJson(attachments.getString(i))?.let {
                        attachmentsList.add(it)
                    }
                }

                feedbackState = IZFeedbackState(
                    feedbackMessage,
                    accountsList,
                    guestAccountsList,
                    selectedIndex,
                    isLogsEnabled,
                    isDiagnosticsEnabled,
                    attachmentsList
                )
            }
            return feedbackState
        }

    }

    fun saveFeedbackState(
        feedbackMessage: String,
        isLogsEnabled: Boolean,
        isDiagnosticsEnabled: Boolean
    ) {
        val feedbackState = IZFeedbackState(
            feedbackMessage,
            accountsList,
            guestAccountsList,
            selectedIndex,
            isLogsEnabled,
            isDiagnosticsEnabled,
            attachments
        )

        // The core-ktx edit block applies the change without blocking, and the new value replaces
        // any earlier value under the key.
        AppticsFeedback.module.preferences.edit {
            val json = JSONObject().apply {
                put("feedbackMessage", feedbackMessage)
                put("isLogsEnabled", isLogsEnabled)
                put("isDiagnosticsEnabled", isDiagnosticsEnabled)

                val accounts = JSONArray().apply {
                    accountsList.forEach {
                        put(it)
                    }
                }

                val guestAccounts = JSONArray().apply {
                    feedbackState.guestAccounts.forEach {
                        put(it)
                    }
                }

                val fileAttachments = JSONArray().apply {
                    feedbackState.attachments.forEach {
                        if (it is ImageAttachment) {
                            // Only ImageAttachment values are written, each as a nested JSON
                            // string, which is why loading reads them with getString.
                            put(
                                JSONObject().apply {
                                    put("uri", it.uri.toString())
                                    put("originalUri", it.originalUri.toString())

                                    put("imageSize", it.imageSize)
                                    put("imageName", it.imageName)
                                }.toString()
                            )
                        }
                    }
                }

                put("attachments", fileAttachments)
                put("accounts", accounts)
                put("guestAccounts", guestAccounts)

                // loadFeedbackState reads this key back with getInt.
                put("selectedIndex", feedbackState.priority)
            }.toString()

            putString("feed_state", json)
        }
    }

    fun submitFeedback(
        deviceMeta: DeviceMeta,
        feedbackMessage: String,
        mailLayout: AppCompatSpinner,
        systemLogsSwitch: SwitchCompat,
        diagnosticInfoSwitch: SwitchCompat,
        userFingerprint: String?,
        callback: (Boolean) -> Unit
    ) {
        val sentToPosition = mailLayout.selectedItemPosition
        // The spinner position indexes accountsList directly. A position outside the list,
        // including -1 when nothing is selected, throws IndexOutOfBoundsException.
        val email = accountsList[sentToPosition]

        val files = ArrayList(attachments.mapNotNull {
            if (it is ImageAttachment) {
                it.uri
            } else null
        })

        val sendDiagnostics = AppticsFeedback.isDiagnosticsEnabled
        // The email is dropped when diagnostics are on and the first entry is chosen, or when it
        // is a guest entry. For example, a guest entry gives newEmail null and sets guestId to
        // that entry.
        val discardCurrentUserCheck = (sendDiagnostics && sentToPosition == 0) || guestAccountsList.contains(email)

        val newEmail = if (discardCurrentUserCheck.not()) email else null

        val uid = if (email == currentUser?.first) currentUser?.second else null
        val guestId = if (guestAccountsList.contains(email)) email else null

        // Logs are sent only when the switch is on and AppticsLogs reports that logs exist, and
        // the same holds for diagnostics.
        val showLocalLogs = systemLogsSwitch.isChecked && AppticsLogs.hasLogs()
        val showDiagnostics = diagnosticInfoSwitch.isChecked && AppticsLogs.hasDiagnostics()

        AppticsFeedback.formatAndEnqueue(
            feedbackMessage,
            newEmail,
            uid,
            guestId,
            deviceMeta.orientation,
            deviceMeta.screenName,
            deviceMeta.type,
            deviceMeta.source,
            showLocalLogs,
            showDiagnostics,
            files,
            userFingerprint,
            callback
        )
    }
}
