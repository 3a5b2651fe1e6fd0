/*
 * Runs the feedback screen. The user picks a sender identity from a spinner, writes a message,
 * attaches images, chooses whether logs and diagnostic info go along, and sends it all through
 * AppticsFeedbackViewModel. The account list, selected index, attachments and recording flags are
 * stored on the view model, not on the activity. Both adapters read those lists directly, so any
 * change to them must be followed by notifyDataSetChanged or updateAttachmentsView. Results from
 * the image picker, the annotation screen and the system account chooser return through
 * onActivityResult under three request codes. onResume and onStop use the view model's recording
 * flags to decide whether to save a draft or reset the module.
 */
package com.zoho.apptics.feedback.ui

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.isNetworkAvailable
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import com.zoho.quartz.Quartz
import com.zoho.quartz.core.exception.ErrorCode
import com.zoho.quartz.core.model.RecordingResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
* FeedbackActivity
*/
internal class IZAFeedbackActivity : AppCompatActivity() {
//region lateinit var
    internal lateinit var viewModel: AppticsFeedbackViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarBackAction: ImageView
    private lateinit var mailLayout: AppCompatSpinner
    private lateinit var feedbackMessage: AppCompatEditText
    internal lateinit var attachmentHeader: TextView
    internal lateinit var attachmentsList: RecyclerView
    private lateinit var diagnosticInfoLayout: Group
    private lateinit var systemLogsLayout: Group
    private lateinit var systemLogsViewButton: TextView
    private lateinit var diagnosticViewButton: TextView
    private lateinit var systemLogsSwitch: SwitchCompat
    private lateinit var diagnosticInfoSwitch: SwitchCompat
    /**
     * Created together with the activity and passed to FeedbackViewModelFactory in onCreate, so
     * the view model is built around this action object.
     */
    private val feedbackAction = IZAFeedbackActionImpl()
//endregion

    init {
        // An init block runs at construction, before attachBaseContext and onCreate, so the module
        // companion is prepared before any lifecycle callback reads AppticsModule settings.
        AppticsModule.ensureCompanionReady()
    }

//region override methods
    override fun attachBaseContext(newBase: Context) {
        // The base context is replaced by whatever LocaleContextWrapper.Companion.wrap returns, so
        // every resource and string this activity loads is read through that wrapper.
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so that it applies to
        // the inflated layout. A themeRes of 0 means no theme was configured, and
        // AppticsSettings.init() runs in its place. Dynamic colors are layered on only when a
        // theme exists and isEnabled is true.
        with(AppticsModule) {
            if (themeRes != 0) {
                setTheme(themeRes)
                if (isEnabled) {
                    DynamicColors.applyToActivityIfAvailable(this@IZAFeedbackActivity)
                }
            } else {
                AppticsSettings.init()
            }
        }

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.zuia_activity_feedback)

        // ViewModelProvider returns the same view model across configuration changes. This is why
        // the account list, attachments and selection survive rotation here even though the
        // activity is recreated.
        viewModel = ViewModelProvider(this, FeedbackViewModelFactory(feedbackAction))
            .get(AppticsFeedbackViewModel::class.java)

        val coroutineScope = lifecycleScope
        // Shows the anonymous alert when no user is signed in and the alert is enabled by default.
        coroutineScope.launch {
            // getUserName runs on the IO dispatcher. The check after it resumes on the main
            // thread, because lifecycleScope dispatches on Main, and showAnonymousAlert needs that
            // thread.
            val currentUser = withContext(Dispatchers.IO) {
                viewModel.getUserName()
            }
            // The preference defaults to false, so this alert appears only when the flag was
            // stored as true and no user name came back.
            if (AppticsFeedback.module.preferences
                    .getBoolean("anonymousAlertByDefault", false) && currentUser == null
            ) {
                showAnonymousAlert()
            }
        }
        val layout = findViewById<View>(R.id.clAppticsFeedback)!!
        toolbar = findViewById(R.id.toolbar)!!
        val mainHeader = findViewById<TextView>(R.id.toolbar_title)
        toolbarBackAction = findViewById(R.id.toolbar_back_action)!!
        mailLayout = findViewById<AppCompatSpinner>(R.id.mailLayout)!!
        feedbackMessage = findViewById<AppCompatEditText>(R.id.feedbackMessage)!!
        attachmentHeader = findViewById<TextView>(R.id.attachmentHeader)!!
        attachmentsList = findViewById<RecyclerView>(R.id.attachments_list)!!
        diagnosticInfoLayout = findViewById<Group>(R.id.diagnosticInfoLayout)!!
        systemLogsViewButton = findViewById<TextView>(R.id.systemLogsViewButton)!!
        diagnosticViewButton = findViewById<TextView>(R.id.diagnosticViewButton)!!
        systemLogsSwitch = findViewById<SwitchCompat>(R.id.systemLogsSwitch)!!
        diagnosticInfoSwitch = findViewById<SwitchCompat>(R.id.diagnosticInfoSwitch)!!
        systemLogsLayout = findViewById<Group>(R.id.systemLogsLayout)!!

        // Content is drawn behind the system bars. The two insets listeners below then pad the
        // views back by hand, with light status bar icons turned off and, from API 29, no forced
        // status bar contrast scrim.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, layout).apply {
            isAppearanceLightStatusBars = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
        }
        // The root view is padded on the left, right and bottom by the larger of the navigation
        // bar and keyboard insets combined as one type mask. This keeps the message field above
        // the soft keyboard, since the window no longer fits system windows.
        ViewCompat.setOnApplyWindowInsetsListener(layout) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())
            view.updatePadding(left = bars.left, right = bars.right, bottom = bars.bottom)
            insets
        }
        // Only the toolbar takes the status bar height as top padding, so the toolbar background
        // extends under the status bar while its contents stay below it.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        // The back icon gets FeedbackClickListener with 0. The log and diagnostic view buttons at
        // the end of onCreate get the same listener class with 1 and 2.
        toolbarBackAction.setOnClickListener(FeedbackClickListener(this, 0))

        setSupportActionBar(toolbar)
        // The action bar's own title is hidden because the layout has its own toolbar_title
        // TextView.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // loadFeedbackState returns the draft written by saveFeedbackState in onStop, or null if
        // there is none. Each list is cleared before it is refilled, so restoring twice into the
        // same view model cannot duplicate accounts or attachments.
        AppticsFeedbackViewModel.loadFeedbackState()?.let { state ->
            setFeedbackMessage(state.subject)
            systemLogsSwitch.isChecked = state.includeScreenshot
            diagnosticInfoSwitch.isChecked = state.includeLogs
            viewModel.selectedIndex = state.priority
            viewModel.accountsList.clear()
            viewModel.guestAccountsList.clear()
            viewModel.accountsList.addAll(state.accounts as List<String>)
            viewModel.guestAccountsList.addAll(state.guestAccounts as List<String>)
            viewModel.attachments.clear()
            viewModel.attachments.addAll(state.attachments as List<IZAFeedbackAttachment>)
        }

        // The account list is built only when it is still empty, so a restored list is kept as is.
        // For example, with diagnostics on, user name "a@b" and log file on, the list becomes
        // Anonymous, a@b, Support team. With diagnostics off, no user name and log file off, it
        // stays empty and the activity finishes.
        coroutineScope.launch {
            val userName = withContext(Dispatchers.IO) {
                viewModel.getUserName()
            }
            if (viewModel.accountsList.isEmpty()) {
                val isDiagnosticsEnabled = AppticsFeedback.isDiagnosticsEnabled
                if (isDiagnosticsEnabled) {
                    viewModel.accountsList.add(getString(R.string.zuia_anonymous))
                    // isNullOrEmpty and isBlank together reject null, "" and whitespace-only
                    // names, so only a real name becomes a spinner entry.
                    if (!userName.isNullOrEmpty() && !userName.isBlank()) {
                        viewModel.accountsList.add(userName)
                    }
                } else {
                    if (!userName.isNullOrEmpty() && !userName.isBlank()) {
                        viewModel.accountsList.add(userName)
                    } else {
                        if (!AppticsFeedback.isLogFileEnabled) {
                            if (viewModel.accountsList.isEmpty()) {
                                finish()
                            }
                        }
                    }

                }
                if (AppticsFeedback.isLogFileEnabled) {
                    // The support-team entry is always appended last. The spinner listener treats
                    // the last position as the trigger for the account chooser whenever
                    // isLogFileEnabled is true.
                    viewModel.accountsList.add(getString(R.string.zuia_support_team))
                }
            }
            // The adapter is attached only after the list is final, because AccountsAdapter reads
            // viewModel.accountsList live for its count and items.
            mailLayout.adapter = AccountsAdapter()
            mailLayout.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Skips the anonymous alert for the initial selection made by the spinner.
                private var isInitialized = false

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is the anonymous entry when diagnostics are on. The alert fires
                    // only for a later user selection, only when the anonymousAlertPopup
                    // preference (default true) allows it, and only if the anonymous string is
                    // actually in the list.
                    if (position == 0 && isInitialized) {
                        if (AppticsFeedback.module.preferences
                                .getBoolean("anonymousAlertPopup", true)
                        ) {
                            if (viewModel.accountsList.contains(getString(R.string.zuia_anonymous))) {
                                showAnonymousAlert()
                            }
                        }
                    }
                    isInitialized = true
                    // Picking the last entry launches the system account chooser for accounts of
                    // type com.google instead of changing the selection. selectedIndex keeps its
                    // old value, so a cancelled chooser can restore the previous choice.
                    if (position == viewModel.accountsList.size - 1 && AppticsFeedback.isLogFileEnabled) {
                        startActivityForResult(
                            AccountManager.newChooseAccountIntent(
                                null,
                                null,
                                arrayOf("com.google"),
                                null,
                                null,
                                null,
                                null
                            ),
                            ANONYMOUS_SIGNIN
                        )
                    } else {
                        viewModel.selectedIndex = position
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // An index of -1 means nothing was restored. A non-negative index came from a saved
            // draft or an earlier pass and is reapplied as is.
            if (viewModel.selectedIndex != -1) {
                mailLayout.setSelection(viewModel.selectedIndex)
            } else {
                // Defaults to the signed-in user when one is listed. With diagnostics on, a
                // three-entry list (Anonymous, user, Support team) selects 1, and a two-entry list
                // without the support team (Anonymous, user) also selects 1. Every other case,
                // including diagnostics off, selects 0.
                viewModel.selectedIndex = 0
                if (!AppticsFeedback.isDiagnosticsEnabled) {
                    viewModel.selectedIndex = 0
                } else if (viewModel.accountsList.size == 3) {
                    viewModel.selectedIndex = 1
                } else if (viewModel.accountsList.size == 2 && !viewModel.accountsList.contains(
                        getString(R.string.zuia_support_team)
                    )
                ) {
                    viewModel.selectedIndex = 1
                } else {
                    viewModel.selectedIndex = 0
                }
                mailLayout.setSelection(viewModel.selectedIndex)
            }
        }


        // This runs on the first pass, before the coroutine above finishes, so a restored draft's
        // attachments appear immediately.
        updateAttachmentsView(attachmentHeader, attachmentsList)
        intent.getStringExtra("defaultFeedbackMessage")?.let {
            setFeedbackMessage(it)
        }

        // The thumbnail lookup runs on IO inside lifecycleScope. The extra is removed right after
        // the launch so later reads of this Intent instance no longer see the recording result.
        intent.getParcelableExtra<RecordingResult>("recordingResult")
            ?.let { result ->
                coroutineScope.launch {
                    val thumbnailResult = withContext(Dispatchers.IO) {
                        Quartz.getVideoThumbnail(this@IZAFeedbackActivity, result)
                    }
                }
                intent.removeExtra("recordingResult")
            }
        // The default of -2 separates a missing extra from an explicit -1. Only -1, which means a
        // new annotated image, is handled here, and the extra is then removed from the Intent.
        if (intent.getIntExtra("attachmentPosition", -2) == -1) {
            handleAttachmentIntent(intent, attachmentHeader, attachmentsList)
            intent.removeExtra("attachmentPosition")
        }
        // Each switch group is shown only when AppticsLogs reports that logs or diagnostics exist.
        // If hidden, the switch stays in its default or restored state.
        systemLogsLayout.isVisible = AppticsLogs.hasLogs()
        diagnosticInfoLayout.isVisible = AppticsLogs.hasDiagnostics()
        systemLogsViewButton.setOnClickListener(FeedbackClickListener(this, 1))
        diagnosticViewButton.setOnClickListener(FeedbackClickListener(this, 2))
    }
    //endregion

    //region onCreateOptionsMenu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Both menu icons are tinted with the resolved zuia_toolbar_text_color. SRC_ATOP keeps
        // each icon's shape and replaces its color, so the icons match the toolbar text in any
        // theme.
        menuInflater.inflate(R.menu.menu_fb, menu)
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.zuia_toolbar_text_color, typedValue, true)
        val iconColor = typedValue.data
        menu?.findItem(R.id.addAttachmentFeedback)?.icon.apply {
            this?.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        }
        menu?.findItem(R.id.sendFeedback)?.icon.apply {
            this?.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        }

        return super.onCreateOptionsMenu(menu)
    }
    //endregion

    //region onOptionsItemSelected
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // These locals copy the lateinit fields so the submit coroutine and its callback capture
        // these exact view references.
        val mailLayout = mailLayout
        val feedbackMessage = feedbackMessage
        val includeSystemLogs = systemLogsSwitch
        val includeDiagnostics = diagnosticInfoSwitch
        when (item.itemId) {
            android.R.id.home -> finish()

            R.id.addAttachmentFeedback -> {

                // ACTION_GET_CONTENT with an image MIME type and EXTRA_ALLOW_MULTIPLE lets the
                // picker return either one URI in data or several in clipData. onActivityResult
                // handles both forms under PICK_IMAGE.
                val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
                photoPickerIntent.setDataAndType(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    "image/*"
                )
                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                val choser = Intent.createChooser(photoPickerIntent, "Select Picture")
                startActivityForResult(photoPickerIntent, PICK_IMAGE)
            }

            R.id.sendFeedback -> {
                // Network availability is checked against the app context before anything else.
                // Without a connection, a toast is shown and nothing is submitted.
                if (!isNetworkAvailable(AppticsCoreGraph.getAppContext())) {
                    showToast(getString(R.string.apptics_network_error))
                    return true
                }
                val message = feedbackMessage.text.toString()
                // A blank message stops the send with a dialog. The Material dialog is tried
                // first. If its class cannot be loaded at runtime (NoClassDefFoundError), the
                // AppCompat AlertDialog shows the same text instead.
                if (message.isBlank()) {
                    try {
                        MaterialAlertDialogBuilder(this, 0).apply {
                            setMessage(getString(R.string.zuia_feedback_message_cannot_empty))
                            setPositiveButton(getString(R.string.zuia_ok)) { _, _ -> }
                            create().show()
                        }
                    } catch (ex: NoClassDefFoundError) {
                        DebugLogger.logErrorWithInstance("AppticsFeedback:\n " + ex.stackTraceToString())
                        AlertDialog.Builder(this).apply {
                            setMessage(getString(R.string.zuia_feedback_message_cannot_empty))
                            setPositiveButton(getString(R.string.zuia_ok)) { _, _ -> }
                            create().show()
                        }
                    }
                    return true
                }
                lifecycleScope.launch {
                    // The dialog text depends on the attachments. "Preparing attachments" is kept
                    // when any video is attached. Otherwise it is replaced with the processing
                    // message before being shown. Either way it cannot be cancelled, because
                    // createProgressDialog disables cancelling.
                    var dialog: AlertDialog = createProgressDialog(
                        this@IZAFeedbackActivity,
                        R.string.zuia_preparing_attachments
                    )
                    val hasVideoAttachment =
                        viewModel.attachments.any { it is IZAFeedbackAttachment.VideoAttachment }
                    if (hasVideoAttachment) {
                        dialog.show()
                    } else {
                        dialog = createProgressDialog(
                            this@IZAFeedbackActivity,
                            R.string.zuia_processing_feedback_dialog_description
                        )
                        dialog.show()
                    }
                    // Each missing Intent extra falls back to a fixed default: "0" for orientation
                    // and type, "" for the previous screen, and "1" for source. These become the
                    // DeviceMeta sent with the feedback.
                    val orientation = intent.getStringExtra("orientation") ?: "0"
                    val previousScreenName =
                        intent.getStringExtra("previousScreenName") ?: ""
                    val typeString = intent.getStringExtra("type") ?: "0"
                    val source = intent.getStringExtra("source") ?: "1"

                    val deviceMeta = DeviceMeta(orientation, previousScreenName, typeString, source)
                    // The spinner and both switches are passed as views, so submitFeedback reads
                    // the selected account and toggles itself. Its callback may arrive off the
                    // main thread, which is why the result handling is relaunched on
                    // Dispatchers.Main.
                    viewModel.submitFeedback(
                        deviceMeta,
                        message,
                        mailLayout,
                        includeSystemLogs,
                        includeDiagnostics,
                        null
                    ) { isStored ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            // In both outcomes the dialog is dismissed. Only a stored result
                            // closes the screen; on failure the user stays with the draft intact
                            // and can retry.
                            if (isStored) {
                                dialog.dismiss()
                                showToast(getString(R.string.apptics_thank_you))
                                finish()
                            } else {
                                dialog.dismiss()
                                showToast(getString(R.string.apptics_something_went_wrong))
                            }
                        }
                    }
                }
            }
        }
        // Every branch, including the ones handled above, still falls through to the base
        // implementation's return value.
        return super.onOptionsItemSelected(item)
    }
    //endregion

    override fun onResume() {
        super.onResume()
        // isAwaitingRecording becomes true on every resume unless a recording has started. onStop
        // reads it to tell a screen left for good apart from one left on purpose.
        if (!viewModel.isRecordingStarted) {
            viewModel.isAwaitingRecording = true
        }
    }

    override fun onStop() {
        super.onStop()
        // With isAwaitingRecording false and a recording started, the draft is saved so it can be
        // restored later. With isAwaitingRecording true, the shared module state is reset. With
        // both flags false, nothing happens. The attachment click handlers clear
        // isAwaitingRecording before leaving the screen.
        if (!viewModel.isAwaitingRecording) {
            if (viewModel.isRecordingStarted) {
                viewModel.saveFeedbackState(
                    feedbackMessage.text.toString(),
                    systemLogsSwitch.isChecked,
                    diagnosticInfoSwitch.isChecked
                )
            }

        } else {
            AppticsFeedbackViewModel.resetModule()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val attachmentHeader = attachmentHeader
        val attachmentsList = attachmentsList
        val mailLayout = mailLayout
        // Only RESULT_OK results are processed per request code. Any other result matters only for
        // the account chooser, handled in the else branch below.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PICK_IMAGE -> {
                    if (data == null) return
                    // Five attachments is the cap for picked images. A full list rejects the whole
                    // result before any URI is read.
                    if (viewModel.attachments.size >= 5) {
                        showToast(getString(R.string.apptics_attachment_limit_exceeded))
                        return
                    }
                    if (data.clipData != null) {
                        val count = data.clipData!!.itemCount
                        // A multi-select is accepted or rejected as a whole. For example, 3
                        // existing plus 3 picked gives 6, which is over 5, so none are added. 3
                        // plus 2 is accepted.
                        if (viewModel.attachments.size + count > 5) {
                            showToast(getString(R.string.apptics_attachment_limit_exceeded))
                            return
                        }
                        for (i in 0 until data.clipData!!.itemCount) {
                            val uri = data.clipData!!.getItemAt(i).uri
                            // Null URIs are skipped, and addAttachment can still reject an item
                            // with a toast. The final count may therefore be lower than itemCount,
                            // and the view is refreshed once after the loop.
                            if (uri != null) addAttachment(uri)
                        }
                        updateAttachmentsView(attachmentHeader, attachmentsList)
                    } else {
                        if (viewModel.attachments.size + 1 > 5) {
                            showToast(getString(R.string.apptics_attachment_limit_exceeded))
                            return
                        }
                        data.data?.apply { addAttachment(this) }
                        updateAttachmentsView(attachmentHeader, attachmentsList)
                    }
                }

                IMAGE_ANNOTATION -> {
                    data?.let {
                        // The annotation screen returns the edited image URI with its position, so
                        // handleAttachmentIntent either updates that attachment or adds a new one.
                        handleAttachmentIntent(data, attachmentHeader, attachmentsList)
                    }
                }

                ANONYMOUS_SIGNIN -> {
                    val authAccount = data!!.getStringExtra("authAccount")
                    // A null account name with diagnostics off closes the screen when at most one
                    // entry is listed, since there is then no sender to choose.
                    if (authAccount == null) {
                        if (!AppticsFeedback.isDiagnosticsEnabled) {
                            if (viewModel.accountsList.size <= 1) {
                                finish()
                            }
                        }
                    } else {
                        // An account that is already listed is just selected again. lastIndexOf
                        // finds the latest copy if the same name appears more than once.
                        val accountIndex = viewModel.accountsList.lastIndexOf(authAccount)
                        if (accountIndex != -1) {
                            viewModel.selectedIndex = accountIndex
                            mailLayout.setSelection(viewModel.selectedIndex)
                        } else {
                            // A new account is inserted just before the last entry, so the
                            // support-team entry stays last and keeps triggering the chooser. For
                            // example, Anonymous, Support team becomes Anonymous, x@y, Support
                            // team, with index 1 selected.
                            viewModel.accountsList.add(
                                viewModel.accountsList.size - 1,
                                authAccount
                            )
                            viewModel.selectedIndex = viewModel.accountsList.indexOf(authAccount)
                            if (mailLayout.adapter is AccountsAdapter) {
                                (mailLayout.adapter as AccountsAdapter).notifyDataSetChanged()
                                // The selection is posted so it runs on a later pass of the main
                                // thread, after the spinner has processed notifyDataSetChanged and
                                // knows about the new count.
                                mailLayout.post {
                                    mailLayout.setSelection(viewModel.selectedIndex)
                                }
                            }
                            // guestAccountsList records only accounts added through the chooser.
                            // It is saved and restored with the draft next to accountsList.
                            viewModel.guestAccountsList.add(authAccount)
                        }
                    }
                }
            }
        } else {
            if (requestCode == ANONYMOUS_SIGNIN) {
                if (!AppticsFeedback.isDiagnosticsEnabled) {
                    if (viewModel.accountsList.size <= 1) {
                        finish()
                    }
                }
                // Picking the last entry never changed selectedIndex, so setting it again moves
                // the spinner back from the chooser entry to the previous account.
                mailLayout.setSelection(viewModel.selectedIndex)
            }
        }
    }
//endregion


    //region AccountsAdapter
    private inner class AccountsAdapter :
        ArrayAdapter<Any>(this@IZAFeedbackActivity, R.layout.zuia_spinner_account) {
        /**
         * 16dp is converted to pixels once per adapter. It is applied only to drop-down rows, so
         * the closed spinner keeps the layout's own padding.
         */
        private val horizontalPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
                .toInt()

        /**
         * The ArrayAdapter is created with no backing list. Count and items come straight from
         * viewModel.accountsList, so the list must be changed only on the main thread and followed
         * by notifyDataSetChanged.
         */
        override fun getCount(): Int = viewModel.accountsList.size

        override fun getItem(position: Int): Any = viewModel.accountsList[position]

        /**
         * Int.hashCode returns the value itself, so each id equals its position. This matches the
         * hasStableIds claim only while entries do not move, and the chooser insert does move
         * entries.
         */
        override fun getItemId(position: Int): Long = position.hashCode().toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return bindView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = bindView(position, convertView, parent)
            val top = view.paddingTop
            val bottom = view.paddingBottom
            view.setPadding(horizontalPadding, top, horizontalPadding, bottom)
            return view
        }

        private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
            // convertView is reused when the spinner offers one. Otherwise a row is inflated
            // without attaching, because the spinner adds it itself.
            val view = convertView ?: LayoutInflater.from(this@IZAFeedbackActivity)
                .inflate(R.layout.zuia_spinner_account, parent, false)

            view.findViewById<TextView>(R.id.tvAccount)!!.run {
                text = viewModel.accountsList[position]
            }

            return view
        }

        override fun hasStableIds(): Boolean = true
    }
    //endregion

    //region AttachmentAdapter
    private inner class AttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.attachments.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The cast always succeeds because onCreateViewHolder only creates
            // AttachmentViewHolder.
            viewHolder as AttachmentViewHolder
            val attachment = viewModel.attachments[position]
            with(viewHolder.itemView) {
                findViewById<ImageView>(R.id.ivAttachmentThumbnail)!!.setImageBitmap(attachment.thumbnail)
                findViewById<TextView>(R.id.tvAttachmentName)!!.text = attachment.name
                findViewById<TextView>(R.id.tvAttachmentSize)!!.text = attachment.size
                findViewById<View>(R.id.clAttachmentAction).run {
                    // The action area is hidden for image attachments and shown for every other
                    // type. Only videos get a click handler (mode 0), which routes to
                    // onVideoAttachmentClick.
                    isVisible = attachment !is IZAFeedbackAttachment.ImageAttachment
                    if (attachment is IZAFeedbackAttachment.VideoAttachment) {
                        setOnClickListener(AttachmentActionClickListener(this@IZAFeedbackActivity, attachment, 0))
                    }
                }
                // Tapping the row previews the attachment, and the bound position lets image
                // previews reach openImageAnnotation. The remove icon uses
                // AttachmentActionClickListener in mode 1.
                setOnClickListener(AttachmentPreviewClickListener(this@IZAFeedbackActivity, attachment, position))
                findViewById<ImageView>(R.id.ivRemoveAttachment)!!.setOnClickListener(AttachmentActionClickListener(this@IZAFeedbackActivity, attachment, 1))
            }

        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.zuia_item_attachment, viewGroup, false)
            return AttachmentViewHolder(view)
        }
    }
    //endregion

    private fun addAttachment(uri: Uri) {
        // The catch order matters: the two custom exceptions are caught before IOException, and
        // Exception is caught last. Each failure is logged and mapped to its own toast, so one bad
        // URI never stops the others in a multi-select loop.
        try {
            val attachment = prepareAttachmentFromUri(uri)
            viewModel.attachments.add(attachment)
        } catch (ex: NotAnImageException) {
            DebugLogger.logError(
                "AppticsFeedback", ex
            )
            showToast(getString(R.string.apptics_invalid_file_format))
        } catch (ex: FileTooBigException) {
            DebugLogger.logError(
                "AppticsFeedback", ex
            )
            showToast(getString(R.string.apptics_max_file_size))
        } catch (ex: IOException) {
            DebugLogger.logError(
                "AppticsFeedback", ex
            )
            showToast(getString(R.string.apptics_invalid_file))
        } catch (ex: Exception) {
            DebugLogger.logError(
                "AppticsFeedback", ex
            )
            showToast(getString(R.string.apptics_something_went_wrong))
        }
    }

    private fun decodeBitmap(uri: Uri): Bitmap? {
        // The descriptor is opened read-only and is closed on both the success and the failure
        // path. If openFileDescriptor returns null, the non-null assertion throws before the try.
        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")!!
        val fd = fileDescriptor.fileDescriptor
        val maxSize = resources.getDimensionPixelSize(R.dimen.zuia_feedback_thumbnail_size)
        return try {
            // Reading the bounds decodes only the header and fills outHeight and outWidth. The
            // second call then decodes pixels at the chosen sample size from the same descriptor.
            val rect = Rect(-1, -1, -1, -1)
            val options = BitmapFactory.Options()
            var scaleFactor = 1
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fd, rect, options)
            val picHeight = options.outHeight
            val picWidth = options.outWidth

            if (picHeight > maxSize || picWidth > maxSize) {
                val halfPicHeight = picHeight / 2
                val halfPicWidth = picWidth / 2
                // inSampleSize doubles while both halved dimensions still reach maxSize. For
                // example, with maxSize 200 and a 1000x800 image the halves are 500x400, the
                // factor goes from 1 to 2 to 4, and stops at 125, giving about 250x200. Images
                // within maxSize keep factor 1.
                while (halfPicHeight / scaleFactor >= maxSize && halfPicWidth / scaleFactor >= maxSize) {
                    scaleFactor *= 2
                }
            }

            options.inSampleSize = scaleFactor
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFileDescriptor(fd, rect, options)
            fileDescriptor.close()
            bitmap
        } catch (ex: Exception) {
            DebugLogger.logErrorWithInstance("AppticsFeedback:\n " + ex.stackTraceToString())
            fileDescriptor.close()
            null
        }
    }

    fun updateAttachmentsView(
        attachmentHeader: TextView?,
        attachmentList: RecyclerView?
    ) {
        // The header text is filled with the attachment count through the apptics_attachments
        // format string. When the list is empty, the header and the list are both hidden.
        if (viewModel.attachments.size > 0) {
            attachmentHeader?.isVisible = true
            attachmentList?.isVisible = true
            attachmentHeader?.run {
                text = String.format(
                    getString(R.string.apptics_attachments),
                    viewModel.attachments.size
                )
            }
            // The layout manager and adapter are created lazily on the first non-empty call. Later
            // calls only notify, because the adapter reads viewModel.attachments directly.
            if (attachmentList?.adapter == null) {
                attachmentList?.layoutManager = LinearLayoutManager(this)
                attachmentList?.adapter = AttachmentAdapter()
            } else {
                (attachmentList?.adapter as AttachmentAdapter).notifyDataSetChanged()
            }
        } else {
            attachmentHeader?.isVisible = false
            attachmentList?.isVisible = false
        }
    }

    //region prepareAttachmentFromUri
    private fun prepareAttachmentFromUri(uri: Uri): IZAFeedbackAttachment.ImageAttachment {
        // The thumbnail is decoded first, so a URI that is not an image is rejected before any
        // query or copy happens.
        val thumbnail = decodeBitmap(uri) ?: throw NotAnImageException()
        val fileName: String
        val size: String

        contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            null,
            null,
            null,
            null
        )!!.use {
            // The cursor is moved to its first row. The stored name is built from the current time
            // in milliseconds plus a fixed suffix, so two picks in the same millisecond would
            // share one name.
            it.moveToNext()
            fileName = System.currentTimeMillis()
                .toString() + "-apptics-attachment.png"
            val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)
            // A null SIZE column yields "". The check below turns that into IllegalStateException,
            // which addAttachment reports with the generic error toast.
            size = if (!it.isNull(sizeIndex)) {
                it.getString(sizeIndex)
            } else {
                ""
            }
            it.close()
        }

        if (size.isNullOrEmpty() || size.isBlank()) {
            throw IllegalStateException()
        }


        // The copy goes into the app cache directory under the generated name. The attachment's
        // uri points to this file, and the original content URI is kept as its last argument.
        val attachmentFile = File(cacheDir, fileName)

        val inputStream: InputStream = contentResolver.openInputStream(uri)!!
        val buffer = ByteArray(1024)

        // Copies the picked image into the cache directory in the background.
        lifecycleScope.launch(Dispatchers.IO) {
            val output = FileOutputStream(attachmentFile)
            var bytesRead = inputStream.read(buffer)
            // read returns -1 at end of stream, so the loop stops at -1 or at any zero-length
            // read.
            while (bytesRead > 0) {
                output.write(buffer, 0, bytesRead)
                bytesRead = inputStream.read(buffer)
            }
            inputStream.close()
            output.close()
        }
        val attachmentUri = Uri.fromFile(attachmentFile)
        // The raw byte count string is passed to formatSize, which produces the size text shown in
        // the attachment row.
        val formattedSize = AppticsFeedbackViewModel.formatSize(size)
        return IZAFeedbackAttachment.ImageAttachment(
            attachmentUri,
            fileName,
            formattedSize,
            thumbnail,
            uri
        )
    }
    //endregion

    //region setFeedbackMessage
    private fun setFeedbackMessage(feedback: String?) {
        // Null, empty and whitespace-only text is ignored, so a saved or default message never
        // clears what the user typed. Otherwise the field is focused with the caret placed after
        // the last character.
        feedback?.run {
            if (!feedback.isNullOrEmpty() && !feedback.isBlank()) {
                feedbackMessage.setText(feedback)
                feedbackMessage.requestFocus()
                feedbackMessage.setSelection(feedback.length)

            }
        }
    }

//endregion

    //region showAnonymousAlert
    private fun showAnonymousAlert() {
            // Same fallback as the blank-message dialog. If MaterialAlertDialogBuilder cannot be
            // loaded, the plain AppCompat dialog shows the same sign-in hint.
            try {
                val alertDialog = MaterialAlertDialogBuilder(this, 0)
                alertDialog.setMessage(getString(R.string.zuia_anonymous_sign_in_for_add_mail))
                alertDialog.setPositiveButton(getString(R.string.zuia_ok)) { _, _ -> }
                alertDialog.create().show()
            } catch (ex: NoClassDefFoundError) {
                DebugLogger.logErrorWithInstance("AppticsFeedback:\n " + ex.stackTraceToString())
                AlertDialog.Builder(this).apply {
                    setMessage(getString(R.string.zuia_anonymous_sign_in_for_add_mail))
                    setPositiveButton(
                        getString(R.string.zuia_ok)
                    ) { _, _ -> }
                }.create().show()
            }

    }
//endregion

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }


    private fun handleAttachmentIntent(data: Intent, attachmentHeader: TextView?, attachmentsList: RecyclerView?) {
        // The method returns early without a URI or when the image cannot be decoded, so the
        // attachment list is left untouched in those cases.
        if (data.data == null) return
        val thumbnail = decodeBitmap(data.data!!) ?: return
        val attachmentPosition = data.getIntExtra("attachmentPosition", -1)
        var attachmentObject: IZAFeedbackAttachment? = null
        // Position -1, which is also the default when the extra is missing, adds a new image
        // attachment. The fileName extra is required and asserted non-null. A missing fileSize is
        // formatted from -1.
        if (attachmentPosition == -1) {
            val attachment = IZAFeedbackAttachment.ImageAttachment(
                data.data!!,
                data.getStringExtra("fileName")!!,
                AppticsFeedbackViewModel.formatSize(data.getLongExtra("fileSize", -1).toString()),
                thumbnail,
                data.data!!
            )
            viewModel.attachments.add(attachment)
            updateAttachmentsView(attachmentHeader, attachmentsList)
        } else {
            // Any other position replaces the thumbnail and size of the attachment in that slot,
            // in place. The view is refreshed only if that slot holds an ImageAttachment.
            attachmentObject = viewModel.attachments[attachmentPosition]
            (attachmentObject as? IZAFeedbackAttachment.ImageAttachment)?.run {
                this.thumbnail = thumbnail
                this.size = AppticsFeedbackViewModel.formatSize(data.getLongExtra("fileSize", -1).toString())
                updateAttachmentsView(attachmentHeader, attachmentsList)
            }
        }
    }


    private fun createProgressDialog(context: IZAFeedbackActivity, messageId: Int): AlertDialog {
        // The Material layout and dialog are tried first, with the track color taken from
        // zuiaLoadTrackColor. Any exception falls back to the legacy layout, which uses a plain
        // ProgressBar tinted with the same attribute.
        try {
            return context.layoutInflater.inflate(R.layout.zuia_progress_dialog, null)
                .apply {
                    findViewById<TextView>(R.id.tvAppticsProgressDialog)!!.setText(messageId)
                    findViewById<CircularProgressIndicator>(R.id.cpAppticsProgress)!!.apply {
                        val temp = TypedValue()
                        context.theme.resolveAttribute(R.attr.zuiaLoadTrackColor, temp, true)
                        this.setTrackColor(temp.data)
                    }
                }
                .let {
                    val builder = MaterialAlertDialogBuilder(context, 0)
                    builder.setView(it)
                    // Both variants are non-cancelable, so only the submit callback's dismiss can
                    // close the dialog.
                    builder.setCancelable(false)
                    builder.create()
                }
        } catch (ex: Exception) {
            DebugLogger.logErrorWithInstance("AppticsFeedback:\n " + ex.stackTraceToString())
            return context.layoutInflater.inflate(R.layout.zuia_progress_dialog_legacy, null)
                .apply {
                    findViewById<TextView>(R.id.tvAppticsProgressDialog)!!.setText(messageId)
                    findViewById<ProgressBar>(R.id.cpAppticsProgress)!!.apply {
                        val temp = TypedValue()
                        context.theme.resolveAttribute(R.attr.zuiaLoadTrackColor, temp, true)
                        this.progressTintList = ColorStateList.valueOf(temp.data)
                    }
                }.let {
                    val builder = AlertDialog.Builder(context)
                    builder.setView(it)
                    builder.setCancelable(false)
                    builder.create()
                }
        }
    }

    //region StaticElements
    internal companion object {
        /**
         * Request codes for the image picker, the annotation screen and the account chooser.
         * onActivityResult branches on these three values.
         */
        private const val PICK_IMAGE = 500
        private const val IMAGE_ANNOTATION = 501
        private const val ANONYMOUS_SIGNIN = 502
    }
    //endregion

    //region AttachmentViewHolder
    internal class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Tapping a video's action area clears isAwaitingRecording before the screen is left. */
            @JvmStatic
            fun onVideoAttachmentClick(activity: IZAFeedbackActivity, attachment: IZAFeedbackAttachment) {
                activity.viewModel.isAwaitingRecording = false
            }

            @JvmStatic
            fun openImageAnnotation(activity: IZAFeedbackActivity, attachment: IZAFeedbackAttachment, position: Int) {
                // The flag is cleared before the annotation screen starts so the next onStop does
                // not reset the module. Only image attachments open it, and the result comes back
                // under IMAGE_ANNOTATION with its position.
                activity.viewModel.isAwaitingRecording = false
                if (attachment is IZAFeedbackAttachment.ImageAttachment) {
                    val annotationIntent =
                        Intent(activity, IZAImageAnnotationActivity::class.java)
                    annotationIntent.data = attachment.uri
                    annotationIntent.putExtra("attachmentPosition", position)
                    annotationIntent.putExtra("fileName", attachment.name)
                    activity.startActivityForResult(annotationIntent, IMAGE_ANNOTATION)
                }
            }
        }
    }
    //endregion

    interface QuartzResult {

        /**
         * Carries an optional feedback link when a recording result is successful.
         */
        data class Success(val feedbackLink: String?) :
            QuartzResult

        class Failed(val error: ErrorCode) :
            QuartzResult {


            /**
             * Two Failed results are equal exactly when their error codes are equal, and hashCode
             * uses the same field, so they behave like values in sets and comparisons.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failed) return false
                return error == other.error
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            override fun toString(): String {
                return "Failed(error=$error)"
            }
        }
    }




    //region FileTooBigException
    inner class FileTooBigException : Exception()
    //endregion
    //region NotAnImageException
    inner class NotAnImageException : Exception()
    //endregion
}
