/*
 * Builds and runs the settings screen. onCreate first sets up the base activity and the
 * saved-state holder, then inflates the layout and checks that every expected child view is
 * present. It wraps the views it keeps in a SettingsBinding and fills the rows from stored
 * preferences and the analytics tracking state. It also restores the night-mode toggle and
 * attaches listeners only after the first values are set, so setup does not trigger them.
 * Dependencies come through a Hilt activity component manager that is built lazily under a lock,
 * and inject copies providers into fields once. onResume refreshes the visibility of a language
 * row, and onDestroy releases the saved-state holder.
 */
package com.calvodex.sdp.settings

import androidx.viewbinding.ViewBinding
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.feedback.AppticsHelper
import android.app.LocaleManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.appcompat.app.ActionBar
import app.sdp.common.SdpBaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.calvodex.sdp.utils.AppDelegate
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatDelegate
import app.core.ActivityComponentImpl
import app.core.EncryptedAppPreferences
import app.core.SdpUtil
import app.core.ShortcutPublisher
import app.core.ConstantsHolder
import app.camera.SettingsBinding
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import javax.inject.Inject
import kotlin.reflect.KClass
import app.camera.SettingItemBinding
import app.core.PermissionHelper
import app.forms.UiHelper
import app.handlers.SettingSeekBarListener
import app.handlers.DispatchingClickListener
import app.handlers.SettingModeListener
import app.handlers.SettingCheckedListener

/**
 * Implements GeneratedComponentManager itself, so generatedComponent() can hand out the activity
 * component that componentManager() builds.
 */
class SettingActivity : SdpBaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    lateinit var binding: SettingsBinding
    /**
     * Set in initPresenter only when the application is a Hilt component manager. Otherwise it
     * stays null and onDestroy skips the clear.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null
    @Volatile
    var activityComponent: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    /**
     * Set before the provider reads, so any later call to inject returns at once, even if an
     * earlier call threw partway through.
     */
    var injected = false
    val lock = Any()

    @Inject
    lateinit var appticsHandler: AppticsHelper

    @Inject
    lateinit var appDelegate: AppDelegate

    @Inject
    lateinit var shortcutUtils: ShortcutPublisher



    /**
     * Returns the lateinit binding, so calling this before onCreate assigns binding throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewBinding(): ViewBinding {
        return binding
    }

    fun initPresenter(savedInstanceState: Bundle?){
        // SdpBaseActivity's onCreate runs here, before the presenter is resolved and before any view
        // is inflated, because onCreate calls this first.
        super.onCreate(savedInstanceState)
        // The check is made on the application object, not on this activity. For any other
        // application type, no holder is taken.
        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                // savedStateHandleHolder keeps the holder while this activity lives; onDestroy
                // clears it.
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Both casts throw ClassCastException if get() returns an object of another type.
            val singletonComponent = (generatedComponent() as ActivityComponentImpl).singletonComponent
            sharedPreference = singletonComponent.sharedPreferences.get() as EncryptedAppPreferences
            sdpUtil = singletonComponent.sdpUtilProvider.get() as SdpUtil
            uiUtils = singletonComponent.parserProvider.get() as UiHelper
            singletonComponent.uiProvider.get() as ConstantsHolder
            singletonComponent.appStateProvider.get() as PermissionHelper
            appticsHandler = singletonComponent.analyticsProvider.get() as AppticsHelper
            appDelegate = singletonComponent.appDelegateProvider.get() as AppDelegate
            shortcutUtils = singletonComponent.cacheProvider.get() as ShortcutPublisher
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initPresenter(savedInstanceState)
        // Inflated without a parent and left unattached. setContentView attaches it later through
        // binding.rootLayout.
        val rootView = layoutInflater.inflate(2131492925, null, false)

        // Resolves a required child view, failing with the missing view's resource name
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Lookups whose result is not kept still throw when the view is absent, so the layout must
        // contain every ID listed here.
        val faqText = requiredView<MaterialTextView>(2131296366)
        requiredView<MaterialCardView>(2131296367)
        val appVersionRow = SettingItemBinding.bind(requiredView<View>(2131296368))
        requiredView<MaterialCardView>(2131296380)
        val fontScaleSeekBar = requiredView<AppCompatSeekBar>(2131296384)
        val hiddenCard = requiredView<MaterialCardView>(2131296400)
        requiredView<MaterialCardView>(2131296543)
        requiredView<MaterialButton>(2131296602)
        requiredView<MaterialCardView>(2131296764)
        requiredView<MaterialCardView>(2131296946)
        requiredView<AppBarLayout>(2131296949)
        requiredView<ConstraintLayout>(2131296999)
        requiredView<MaterialCardView>(2131297107)
        val userNameRow = SettingItemBinding.bind(requiredView<View>(2131297109))
        requiredView<MaterialButton>(2131297244)
        requiredView<AppCompatTextView>(2131297256)
        requiredView<MaterialCardView>(2131297325)
        requiredView<MaterialCardView>(2131297336)
        requiredView<MaterialCardView>(2131297350)
        val crashTrackingSwitch = requiredView<SwitchMaterial>(2131297443)
        val domainRow = SettingItemBinding.bind(requiredView<View>(2131297448))
        val portalRow = SettingItemBinding.bind(requiredView<View>(2131297449))
        val usageTrackingSwitch = requiredView<SwitchMaterial>(2131297467)
        requiredView<SwitchMaterial>(2131297539)
        val optInSwitch = requiredView<SwitchCompat>(2131297542)
        requiredView<SwitchMaterial>(2131297543)
        requiredView<MaterialButton>(2131297549)
        val themeToggleGroup = requiredView<MaterialButtonToggleGroup>(2131297550)
        requiredView<MaterialCardView>(2131297599)
        val toolbar = requiredView<Toolbar>(2131297619)
        val termsText = requiredView<MaterialTextView>(2131297639)
        requiredView<AppCompatTextView>(2131297643)
        requiredView<MaterialTextView>(2131297669)
        val fontScaleText = requiredView<MaterialTextView>(2131297670)
        requiredView<MaterialTextView>(2131297671)
        val hiddenText = requiredView<MaterialTextView>(2131297676)
        val changelogText = requiredView<AppCompatTextView>(2131297687)
        val followText = requiredView<MaterialTextView>(2131297697)
        val copyrightText = requiredView<AppCompatTextView>(2131297706)
        val rateText = requiredView<MaterialTextView>(2131297733)
        requiredView<MaterialTextView>(2131297740)
        val appLockText = requiredView<MaterialTextView>(2131297753)
        val languageChangeText = requiredView<MaterialTextView>(2131297754)
        requiredView<AppCompatTextView>(2131297755)
        requiredView<MaterialTextView>(2131297762)
        requiredView<AppCompatTextView>(2131297767)
        requiredView<MaterialTextView>(2131297781)
        val privacyText = requiredView<MaterialTextView>(2131297800)
        requiredView<MaterialTextView>(2131297810)
        val logsText = requiredView<MaterialTextView>(2131297811)
        requiredView<MaterialTextView>(2131297824)
        val shareText = requiredView<MaterialTextView>(2131297825)
        val feedbackText = requiredView<MaterialTextView>(2131297830)
        requiredView<MaterialTextView>(2131297831)
        val languageText = requiredView<MaterialTextView>(2131297838)
        requiredView<MaterialTextView>(2131297851)
        val logoutText = requiredView<MaterialTextView>(2131297860)
        requiredView<AppCompatTextView>(2131297871)
        requiredView<MaterialTextView>(2131297880)
        requiredView<MaterialTextView>(2131297894)

        // Arguments are positional and must follow the SettingsBinding constructor order. The cast
        // requires the inflated root to be a ConstraintLayout.
        binding = SettingsBinding(
            rootView as ConstraintLayout, faqText, appVersionRow,
            fontScaleSeekBar, hiddenCard, userNameRow, crashTrackingSwitch, domainRow, portalRow,
            usageTrackingSwitch, optInSwitch, themeToggleGroup, toolbar,
            termsText, fontScaleText, hiddenText, changelogText, followText,
            copyrightText, rateText, privacyText, logsText, shareText,
            feedbackText, languageText, logoutText
        )
        setContentView(binding.rootLayout)
        setSupportActionBar(binding.toolbar)
        // When supportActionBar is null, the back arrow, icon and title are skipped.
        supportActionBar?.let { supportActionBar: ActionBar ->
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeAsUpIndicator(getDrawable(2131230939))
            supportActionBar.setTitle(getString(2131886117))
        }
        binding.secondSettingItem.run {
            (labelText as MaterialTextView).setText(2131887007)
            val preferences = appPreferences.prefs
            // Typed preference read; only the String branch applies to the user name
            val valueType: KClass<*> = String::class
            // Because valueType is fixed to String, the when always reaches the getString branch,
            // which falls back to the empty default when no name is stored.
            val userName: String = when (valueType) {
                Boolean::class -> preferences.getBoolean("logged_user_name", "" as Boolean) as String
                Float::class -> preferences.getFloat("logged_user_name", "" as Float) as String
                Int::class -> preferences.getInt("logged_user_name", "" as Int) as String
                Long::class -> preferences.getLong("logged_user_name", "" as Long) as String
                String::class -> preferences.getString("logged_user_name", "") as String
                else -> ""
            }
            (valueText as MaterialTextView).text = userName
        }
        binding.thirdSettingItem.run {
            (labelText as MaterialTextView).setText(2131887518)
            val domainName = appPreferences.getDomainName()

            (valueText as MaterialTextView).apply {
                text = domainName
                // Resolves a single theme attribute to a colour, using 0 if it is not set. The
                // TypedArray is recycled before the colour is applied.
                val typedArray = context.obtainStyledAttributes(TypedValue().data, intArrayOf(2130968893))
                val color = typedArray.getColor(0, 0)
                typedArray.recycle()
                setTextColor(color)
                // Unlike the later rows, this listener also receives the text view itself along
                // with the activity.
                setOnClickListener(SettingClickListener(this@SettingActivity, this))
            }
        }
        binding.fourthSettingItem.run {
            (labelText as MaterialTextView).setText(2131887522)
            (valueText as MaterialTextView).text = appPreferences.getLoggedPortal().toString()
        }
        // Clearing the listener before setting isChecked keeps the stored opt-in value from being
        // handled as a user change.
        binding.compatSwitch.let {binding ->
            binding.setOnCheckedChangeListener(null)
            binding.isChecked = appPreferences.isTenantOptedIn()

        }

        // Both flags are set inside the try blocks below and stay false when reading the tracking
        // state throws.
        var isUsageTracking = false
        var isCrashTracking = false
        // Reading the handler fails early when it has not been injected
        appticsHandler
        binding.secondarySwitch.let {
            it.isChecked = try {
                val consent = AppticsSettings.getTrackingState()
                // For example, ONLY_CRASH_TRACKING_WITHOUT_PII leaves this usage switch off, while
                // the crash switch below turns on.
                isUsageTracking = if(consent == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
                    consent == AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII){true}
                else {false}
                isUsageTracking

            } catch (e: Exception) {
                // Any failure is reported and the switch is shown as off, rather than stopping the
                // screen from opening.
                AppticsHelper.reportException(e)
                false
            }
        }

        appticsHandler
        binding.primarySwitch.let {
            it.isChecked = try {
                val consent = AppticsSettings.getTrackingState()
                isCrashTracking = if(consent == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
                    consent == AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII){true}
                else {false}
                isCrashTracking

            } catch (e: Exception) {
                AppticsHelper.reportException(e)
                false
            }
        }

        // Attached only after both isChecked assignments, so the initial state does not reach the
        // listeners. The two listeners share one class and differ only by the code 0 or 1.
        binding.secondarySwitch.setOnCheckedChangeListener(SettingCheckedListener(this, binding, 0))

        binding.primarySwitch.setOnCheckedChangeListener(SettingCheckedListener(this, binding, 1))

        // This bare property read evaluates the getter and discards the result, as the bare
        // appticsHandler reads above do.
        appPreferences
        // The label and progress are fixed values, not read from preferences. The listener is
        // attached afterwards, so setting progress here does not notify it.
        binding.labelTwo.text = 25.toString()
        binding.seekBar.progress = 20
        binding.seekBar.setOnSeekBarChangeListener(SettingSeekBarListener(binding, this))

        binding.firstSettingItem.let {
            (it.labelText as MaterialTextView).text = getString(2131886931)
            (it.valueText as MaterialTextView).text = "3.6.4"
        }
        val copyright = String.format(getString(2131886452), 2026)

        binding.valueTwo.text = copyright

        // Both views are hidden on every create, whatever the preferences hold.
        binding.labelThree.visibility = View.GONE
        binding.settingsCard.visibility = View.GONE

        // Example: a stored -1 on API 28 becomes 3 and falls to the else branch. A stored 2 checks
        // the second button. getThemeMode is read again for the non-default case.
        val mode = appDelegate.sharedPreference.getThemeMode()
        // -1 follows the system; 3 follows battery saver on API 28 and below
        val savedMode = if (mode != -1) {
            appDelegate.sharedPreference.getThemeMode()
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                3
            } else {
                -1
            }
        }

        // 1 is night mode off, 2 is night mode on
        when (savedMode) {
            1 -> {
                binding.toggleGroup.check(2131296602)
            }
            2 -> {
                binding.toggleGroup.check(2131297244)
            }
            else -> {
                // Covers -1, 3 and any other stored value, for example -1 on API 29 and later, or
                // 3 from the fallback on API 28 and earlier.
                binding.toggleGroup.check(2131297549)
            }
        }

        // Added after check(), so restoring the saved mode does not notify SettingModeListener.
        binding.toggleGroup.addOnButtonCheckedListener(SettingModeListener(this))
        // Each row passes its own integer code. The action for each code is chosen inside
        // SettingClickListener.
        binding.titleText.setOnClickListener(SettingClickListener(this, 6))
        binding.labelSeven.setOnClickListener(SettingClickListener(this, 7))
        binding.labelNine.setOnClickListener(SettingClickListener(this, 8))
        binding.labelOne.setOnClickListener(SettingClickListener(this, 9))
        binding.labelSix.setOnClickListener(SettingClickListener(this, 10))
        binding.labelEleven.setOnClickListener(SettingClickListener(this, 1))
        binding.labelEight.setOnClickListener(SettingClickListener(this, 2))
        binding.labelFive.setOnClickListener(SettingClickListener(this, 3))
        binding.labelFour.setOnClickListener(SettingClickListener(this, 4))
        binding.valueOne.setOnClickListener(SettingClickListener(this, 5))
        appLockText.setOnClickListener(SettingClickListener(this, 11))
        languageChangeText.setOnClickListener(SettingClickListener(this, 12))
        // Uses DispatchingClickListener, and is the same row whose visibility onResume toggles.
        binding.labelTen.setOnClickListener(DispatchingClickListener(0, this, binding))

        // Shortcuts are published only when the activity is recreated from saved state, not on a
        // fresh launch.
        if (savedInstanceState != null)
            shortcutUtils.createShortcuts()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131623957, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. It is skipped when initPresenter did not take a holder.
        savedStateHandleHolder?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches still fall through to super, whose result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else if (item.itemId == 2131297164) {
            appticsHandler.showFeedback(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // On API 33 and later the platform LocaleManager holds per-app locales. Earlier versions
        // use AppCompatDelegate. In both cases an empty tag list means no custom language is set.
        val isCustomLangSelected = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags().isNotEmpty()
        } else {
            AppCompatDelegate.getApplicationLocales().toLanguageTags().isNotEmpty()
        }

        // Re-evaluated on every resume, so the row updates after the user returns from a language
        // change made elsewhere.
        binding.labelTen.visibility = if (isCustomLangSelected) View.VISIBLE else View.GONE
    }

    /**
     * Wraps the default factory so Hilt can supply injected view models for this activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /** The stored preferences; Java callers read them through getAppPreferences(). */
    val appPreferences: EncryptedAppPreferences
        get() = getSharedPreference()

    /**
     * Lets other classes show a toast through the base activity.
     */
    fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Property initializers and init blocks run in declaration order. So listener 0 is registered
     * first, then activityLauncher, then listener 1.
     */
    init {
        addOnContextAvailableListener(ContextReadyListener(this, 0))
    }

    /**
     * registerForActivityResult must be called before the activity starts, and as a property
     * initializer it runs during construction. Results are delivered to ResultCallback with code
     * 4.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 4))

    init {
        addOnContextAvailableListener(ContextReadyListener(this, 1))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Uses double-checked locking: the second null check under the lock stops two threads from
     * each building a manager. The !! relies on activityComponent never being reset to null.
     */
    fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        return activityComponent!!
    }
}
