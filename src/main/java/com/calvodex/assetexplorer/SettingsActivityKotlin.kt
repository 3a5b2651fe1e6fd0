/*
 * Runs the settings screen as a fragment whose host must be MainActivityKotlin. It reads saved
 * preferences from the AssetApplication singleton to set the switches, text fields and theme
 * ticks, then writes user changes back through that same singleton. Turning night mode on or off,
 * or picking a colour swatch, calls the host's refreshSettings so the screen is rebuilt with the
 * new look. The other rows open activities, a bottom sheet, the feedback screen or a logout
 * confirmation. viewBinding is assigned in onViewCreated, and every helper that touches a view
 * depends on that having happened.
 */
package com.calvodex.assetexplorer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.AssetApplication.AE_APP_THEMES
import com.calvodex.assetexplorer.basesetup.BaseFragmentKotlin
import com.calvodex.assetexplorer.databinding.ActivitySettingsBinding
import com.calvodex.assetexplorer.enhancesecurity.EnhanceSecurityActivity
import com.zoho.apptics.feedback.AppticsFeedback

/**
 * Implementation of settings screen
 */

class SettingsActivityKotlin : BaseFragmentKotlin(R.layout.activity_settings) {

    /**
     * Assigned only in onViewCreated. Reading it earlier, for example from a helper called before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivitySettingsBinding

    companion object {
        private const val PRIVACY_POLICY_URL = "https://www.vendor.example/privacy.html"
    }

    /**
     * Sends the Up arrow through the back dispatcher so it acts like the system back button. It
     * still returns the superclass result rather than consuming the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = ActivitySettingsBinding.bind(view)
        // Read once here and used only in the day-mode branch below.
        val themeId = AssetApplication.instance.appThemeColorCode
        // The checked state is set before the listener is attached, so this first assignment does
        // not call toggleNightMode or trigger a refresh.
        viewBinding.swNightMode.isChecked = AssetApplication.instance.isNightModeEnabled
        // Both casts assume the host is MainActivityKotlin; any other host throws
        // ClassCastException. requireNotNull throws IllegalArgumentException if the host has no
        // support action bar.
        requireNotNull((requireNotNull(activity) as MainActivityKotlin).supportActionBar).title =
            activity?.getString(R.string.settings)
        requireNotNull((activity as MainActivityKotlin).supportActionBar).show()

        viewBinding.swNightMode.setOnCheckedChangeListener { _, isChecked: Boolean ->
            AssetApplication.instance.toggleNightMode(isChecked)
            // Refreshes right after the change so the host redraws with the new mode.
            refreshSettingsActivity()
        }

        setCopyRightText()

        viewBinding.fabPurple.setOnClickListener { togglePurpleColor() }
        viewBinding.fabBlue.setOnClickListener { toggleBlueColor() }
        viewBinding.fabPink.setOnClickListener { togglePinkColor() }
        viewBinding.fabSkyBlue.setOnClickListener { toggleSkyBlueColor() }
        viewBinding.fabPrimary.setOnClickListener { toggleGreenColor() }
        viewBinding.layEnhanceSecurity.setOnClickListener { openEnhanceSecurityActivity() }
        viewBinding.layPrivacyPolicy.setOnClickListener { onPrivacyPolicyClicked() }
        viewBinding.layLicense.setOnClickListener { onLicenseClicked() }
        viewBinding.layAbout.setOnClickListener { onAboutClicked() }
        viewBinding.laySendFeedback.setOnClickListener { onSendFeedbackClicked() }
        viewBinding.layLogout.setOnClickListener{ onLogoutClicked() }

        // With night mode on, the blue tick is shown whatever colour is saved, and layTheme is not
        // made visible here. For example, a saved PINK with night mode on shows the tick on
        // fabBlue.
        if (AssetApplication.instance.isNightModeEnabled) {
            changeTheme(color = AE_APP_THEMES.BLUE)
        } else {
            // The stored code is compared with enum ordinals. Any value other than GREEN, PURPLE,
            // PINK or SKY_BLUE, including BLUE's own ordinal, falls to else and ticks blue.
            when (themeId) {
                AE_APP_THEMES.GREEN.ordinal -> {
                    changeTheme(color = AE_APP_THEMES.GREEN)
                }
                AE_APP_THEMES.PURPLE.ordinal -> {
                    changeTheme(color = AE_APP_THEMES.PURPLE)
                }
                AE_APP_THEMES.PINK.ordinal -> {
                    changeTheme(color = AE_APP_THEMES.PINK)
                }
                AE_APP_THEMES.SKY_BLUE.ordinal -> {
                    changeTheme(color = AE_APP_THEMES.SKY_BLUE)
                }

                else -> {
                    changeTheme(color = AE_APP_THEMES.BLUE)
                }
            }

            viewBinding.layTheme.visibility = View.VISIBLE
        }

        // As with night mode, the saved value is applied before the listener exists, so setting up
        // the screen does not write the preference again.
        viewBinding.swVibration.isChecked = AssetApplication.instance.isVibratingEnabled
        viewBinding.swVibration.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            AssetApplication.instance.setVibratingEnabled(isChecked)
        }

        viewBinding.tvName.text = AssetApplication.instance.technicianName
        viewBinding.tvServerUrl.text = AssetApplication.instance.serverUrl
        viewBinding.swShareCrash.isChecked = AssetApplication.instance.isCrashReportingEnabled
        viewBinding.swShareCrash.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            AssetApplication.instance.changeCrashReportingStatus(isChecked)
        }
        viewBinding.swShareStatistics.isChecked = AssetApplication.instance.isZanalyticsTrackingEnabled
        viewBinding.swShareStatistics.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            AssetApplication.instance.changeAnalyticsTrackingStatus(isChecked)
        }
    }

    private fun openEnhanceSecurityActivity() {
        startActivity(Intent(context, EnhanceSecurityActivity::class.java))
    }

    /**
     * The !! throws NullPointerException if the fragment is no longer attached when a listener
     * fires.
     */
    private fun refreshSettingsActivity() {
        (activity as MainActivityKotlin?)!!.refreshSettings()
    }

    /**
     * Returns early only when purple is already saved and night mode is off. If purple is saved
     * with night mode on, the same tap still runs: it saves purple again, turns night mode off and
     * refreshes.
     */
    private fun togglePurpleColor() {
        if (AssetApplication.instance.appThemeColorCode == AE_APP_THEMES.PURPLE.ordinal &&
            !AssetApplication.instance.isNightModeEnabled
        )
            return
        AssetApplication.instance.setAppThemeColorCode(AE_APP_THEMES.PURPLE.ordinal)
        if(AssetApplication.instance.isNightModeEnabled) {
             AssetApplication.instance.toggleNightMode(false)
        }
        refreshSettingsActivity()
    }

    /**
     * Follows the same rule as the other swatches, except that night mode is switched off before
     * the colour code is saved; the other four save the colour first.
     */
    private fun toggleGreenColor() {
        if (AssetApplication.instance.appThemeColorCode == AE_APP_THEMES.GREEN.ordinal &&
            !AssetApplication.instance.isNightModeEnabled
        )
            return
        if(AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false)
        }
        AssetApplication.instance.setAppThemeColorCode(AE_APP_THEMES.GREEN.ordinal)

        refreshSettingsActivity()
    }

    /**
     * Tapping the current colour in day mode does nothing. In night mode it saves blue, leaves
     * night mode and refreshes.
     */
    private fun toggleBlueColor() {
        if (AssetApplication.instance.appThemeColorCode == AE_APP_THEMES.BLUE.ordinal &&
            !AssetApplication.instance.isNightModeEnabled
        )
            return
        AssetApplication.instance.setAppThemeColorCode(AE_APP_THEMES.BLUE.ordinal)
        if(AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false)
        }
        refreshSettingsActivity()
    }

    /**
     * Uses the same early return and night-mode exit as the other swatches, but for SKY_BLUE.
     */
    private fun toggleSkyBlueColor() {
        if (AssetApplication.instance.appThemeColorCode == AE_APP_THEMES.SKY_BLUE.ordinal &&
            !AssetApplication.instance.isNightModeEnabled
        )
            return
        AssetApplication.instance.setAppThemeColorCode(AE_APP_THEMES.SKY_BLUE.ordinal)
        if(AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false)
        }
        refreshSettingsActivity()
    }

    /**
     * Uses the same early return and night-mode exit as the other swatches, but for PINK.
     */
    private fun togglePinkColor() {
        if (AssetApplication.instance.appThemeColorCode == AE_APP_THEMES.PINK.ordinal &&
            !AssetApplication.instance.isNightModeEnabled
        )
            return
        AssetApplication.instance.setAppThemeColorCode(AE_APP_THEMES.PINK.ordinal)
        if(AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false)
        }
        refreshSettingsActivity()
    }

    /**
     * Exactly one of the five swatch buttons gets the tick and the other four are cleared, so
     * calling this again removes any earlier tick. Identity comparison is enough because enum
     * constants are singletons.
     */
    private fun changeTheme(color: AE_APP_THEMES) {
        if (color === AE_APP_THEMES.BLUE) {
            setButtonColor(viewBinding.fabBlue, true)
        } else setButtonColor(viewBinding.fabBlue, false)

        if (color === AE_APP_THEMES.GREEN) {
            setButtonColor(viewBinding.fabPrimary, true)
        } else setButtonColor(viewBinding.fabPrimary, false)

        if (color === AE_APP_THEMES.PURPLE) {
            setButtonColor(viewBinding.fabPurple, true)
        } else setButtonColor(viewBinding.fabPurple, false)

        if (color === AE_APP_THEMES.PINK) {
            setButtonColor(viewBinding.fabPink, true)
        } else setButtonColor(viewBinding.fabPink, false)

        if (color === AE_APP_THEMES.SKY_BLUE) {
            setButtonColor(viewBinding.fabSkyBlue, true)
        } else setButtonColor(viewBinding.fabSkyBlue, false)
    }

    /**
     * A null button is skipped through the safe call. requireActivity throws IllegalStateException
     * if the fragment is detached when the drawable is loaded.
     */
    private fun setButtonColor(fab: FloatingActionButton?, isChecked: Boolean) {
        if (isChecked) {
            fab?.setImageDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.ic_tick_icon))
        } else {
            fab?.setImageDrawable(null)
        }

    }

    private fun onAboutClicked() {
        val aboutSheet = AboutBottomSheetFragmentKotlin()
        // Shown with childFragmentManager so the sheet belongs to this fragment. A fragment that
        // has not been added yet has a null tag, so the sheet is shown without a tag.
        aboutSheet.show(childFragmentManager, aboutSheet.tag)
    }

    private fun onSendFeedbackClicked() {
        // The cast throws if the fragment has no activity at the moment of the click.
        AppticsFeedback.openFeedback(activity as Activity)
    }

    /**
     * Because the dialog is not cancelable, only Yes or No can close it. Yes dismisses the dialog
     * first and then passes 2000 to logoutUser.
     */
    private fun onLogoutClicked() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.logout_message)
            .setPositiveButton((android.R.string.yes)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                logoutUser(2000)

            }
            .setNegativeButton((android.R.string.no)) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .setCancelable(false).show()
    }

    private fun onLicenseClicked() {
        // The title is set before startActivity so the launched license screen uses it.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.settings_open_source_license))
        startActivity(Intent(activity, OssLicensesMenuActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onPrivacyPolicyClicked() {
        // The network check comes first. When offline, a snackbar appears on parentLay and no
        // activity is started.
        if (isNetworkAvailable()) {
            startActivity(Intent(activity, PrivacyActivityKotlin::class.java).apply {
                // The extras use literal string keys, so the receiving activity must read them
                // under exactly these names.
                putExtra("webview_title", getString(R.string.settings_privacy_policy))
                putExtra("webview_url", PRIVACY_POLICY_URL)
            })
        } else {
            showSnackBar(
                viewBinding.parentLay, getString(R.string.network_unavailable)
            )
        }
    }

    private fun setCopyRightText() {
        // Fills the placeholder in settings_copyright with a fixed integer, so the text stays the
        // same at runtime.
        viewBinding.tvCopyRights.text = String.format(getString(R.string.settings_copyright), 2022)
    }
}
