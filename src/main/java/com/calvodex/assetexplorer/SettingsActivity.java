/*
 * Backs the settings screen. It inflates the settings layout and lets the binding class fill the
 * annotated view fields and route clicks. In onViewCreated it then syncs the switches and theme
 * ticks from the shared AssetApplication.instance state. Switch changes and theme button taps
 * write straight back to that application object, and theme or night-mode changes ask the hosting
 * MainActivity to refresh. The remaining rows open the about sheet, the feedback screen, a logout
 * confirmation, the open-source license list and the privacy page.
 */
package com.calvodex.assetexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseFragment;
import com.zoho.apptics.feedback.AppticsFeedback;

import java.util.Objects;

public class SettingsActivity extends BaseFragment {

    /**
     * Passed to PrivacyActivity as the page to load when the privacy policy row is tapped.
     */
    private static final String PRIVACY_POLICY_URL = "https://www.company.example/privacy.html";
    /**
     * These fields stay null until onCreateView binds them and are nulled again by unbind in
     * onDestroyView, so they are only usable between those two callbacks.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_server_url)
    TextView tvServerUrl;
    @BindView(R.id.sw_share_statistics)
    SwitchMaterial swShareStatistics;
    @BindView(R.id.sw_share_crash)
    SwitchMaterial swShareCrash;
    @BindView(R.id.sw_night_mode)
    SwitchMaterial swNightMode;
    @BindView(R.id.sw_vibration)
    SwitchMaterial swVibration;
    @BindView(R.id.fab_blue)
    FloatingActionButton fabBlue;
    @BindView(R.id.fab_primary)
    FloatingActionButton fabPrimary;
    @BindView(R.id.fab_purple)
    FloatingActionButton fabPurple;
    @BindView(R.id.fab_pink)
    FloatingActionButton fabPink;
    @BindView(R.id.fab_sky_blue)
    FloatingActionButton fabSkyBlue;
    @BindView(R.id.lay_theme)
    LinearLayout layTheme;
    @BindView(R.id.lay_license)
    RelativeLayout layLicense;
    @BindView(R.id.lay_share_usage_statistics)
    LinearLayout layShareUsageStatistics;
    @BindView(R.id.lay_send_feedback)
    RelativeLayout laySendFeedback;
    /**
     * Returned by the bind call and released in onDestroyView; it must be unbound exactly once,
     * since a second unbind throws IllegalStateException.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar Up arrow is treated as a back press; the item is still passed to super and
        // its result is returned.
        if (itemId == android.R.id.home) {
            Objects.requireNonNull(getActivity()).getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme is stored as an ordinal of AE_APP_THEMES, so it is compared against ordinal()
        // values below.
        int theme = AssetApplication.instance.appThemeColorCode;
        // Each switch is set from saved state before its listener is attached, so this initial
        // sync does not fire toggleNightMode or a refresh. The same order is kept for vibration
        // and both sharing switches.
        swNightMode.setChecked(AssetApplication.instance.isNightModeEnabled);

        // Assumes the host is MainActivity with an action bar; any other host fails the cast or
        // the null check.
        Objects.requireNonNull(((MainActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getActivity().getString(R.string.settings));
        Objects.requireNonNull(((MainActivity) getActivity()).getSupportActionBar()).show();
        swNightMode.setOnCheckedChangeListener((compoundButton, b) -> {
            AssetApplication.instance.toggleNightMode(b);
            // A night-mode change rebuilds the screen through the host so the new theme takes
            // effect.
            refreshSettingsActivity();
        });

        // In night mode the blue button gets the tick whatever color is saved, and layTheme is not
        // made visible here.
        if (AssetApplication.instance.isNightModeEnabled) {
            changeTheme(false, true, false, false, false);
        } else {
            // Maps the saved ordinal to one ticked button. For example, a PINK ordinal calls
            // changeTheme(false, false, false, true, false), which ticks fabPink. Any other value,
            // BLUE included, falls to the last branch and ticks fabBlue.
            if (theme == AssetApplication.AE_APP_THEMES.GREEN.ordinal()) {
                changeTheme(true, false, false, false, false);
            } else if (theme == AssetApplication.AE_APP_THEMES.PURPLE.ordinal()) {
                changeTheme(false, false, true, false, false);
            } else if (theme == AssetApplication.AE_APP_THEMES.PINK.ordinal()) {
                changeTheme(false, false, false, true, false);
            } else if (theme == AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal()) {
                changeTheme(false, false, false, false, true);
            } else {
                changeTheme(false, true, false, false, false);
            }
            layTheme.setVisibility(View.VISIBLE);
        }
        swVibration.setChecked(AssetApplication.instance.isVibratingEnabled());

        swVibration.setOnCheckedChangeListener((compoundButton, isChecked) -> AssetApplication.instance.setVibratingEnabled(isChecked));

        tvName.setText(AssetApplication.instance.technicianName);
        tvServerUrl.setText(AssetApplication.instance.getServerUrl());

        swShareCrash.setChecked(AssetApplication.instance.isCrashReportingEnabled);
        swShareCrash.setOnCheckedChangeListener((compoundButton, b) -> AssetApplication.instance.changeCrashReportingStatus(b));

        swShareStatistics.setChecked(AssetApplication.instance.isZanalyticsTrackingEnabled);
        swShareStatistics.setOnCheckedChangeListener((compoundButton, b) -> AssetApplication.instance.changeAnalyticsTrackingStatus(b));
    }

    @OnClick(R.id.fab_purple)
    void togglePurpleColor() {
        // Nothing to do when this theme is already active in day mode
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.PURPLE.ordinal() && !AssetApplication.instance.isNightModeEnabled) {
            return;
        }
        // Choosing a color also leaves night mode, so tapping purple while night mode is on saves
        // purple and switches to day mode.
        AssetApplication.instance.setAppThemeColorCode(AssetApplication.AE_APP_THEMES.PURPLE.ordinal());
        if (AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false);
        }
        refreshSettingsActivity();
    }

    /**
     * Delegates to MainActivity.refreshSettings, so the fragment must be attached to a
     * MainActivity.
     */
    private void refreshSettingsActivity() {
        ((MainActivity) Objects.requireNonNull(getActivity())).refreshSettings();
    }

    @OnClick(R.id.fab_primary)
    void toggleGreenColor() {
        // Returns early only when green is already the active color in day mode; in night mode the
        // tap still runs, choosing green and turning night mode off.
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.GREEN.ordinal() && !AssetApplication.instance.isNightModeEnabled) {
            return;
        }
        if (AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false);
        }
        AssetApplication.instance.setAppThemeColorCode(AssetApplication.AE_APP_THEMES.GREEN.ordinal());
        refreshSettingsActivity();
    }

    @OnClick(R.id.fab_blue)
    void toggleBlueColor() {
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.BLUE.ordinal() && !AssetApplication.instance.isNightModeEnabled) {
            return;
        }
        AssetApplication.instance.setAppThemeColorCode(AssetApplication.AE_APP_THEMES.BLUE.ordinal());
        if (AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false);
        }
        refreshSettingsActivity();
    }

    @OnClick(R.id.fab_sky_blue)
    void toggleSkyBlueColor() {
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal() && !AssetApplication.instance.isNightModeEnabled) {
            return;
        }
        AssetApplication.instance.setAppThemeColorCode(AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal());
        if (AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false);
        }
        refreshSettingsActivity();
    }

    @OnClick(R.id.fab_pink)
    void togglePinkColor() {
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.PINK.ordinal() && !AssetApplication.instance.isNightModeEnabled) {
            return;
        }
        AssetApplication.instance.setAppThemeColorCode(AssetApplication.AE_APP_THEMES.PINK.ordinal());
        if (AssetApplication.instance.isNightModeEnabled) {
            AssetApplication.instance.toggleNightMode(false);
        }
        refreshSettingsActivity();
    }

    /**
     * Parameter order differs from the field order: isPrimary drives fabPrimary, the green choice,
     * and isBlue drives fabBlue. Callers pass exactly one true, so one button shows the tick.
     */
    private void changeTheme(boolean isPrimary, boolean isBlue, boolean isPurple, boolean isPink, boolean isSkyBlue) {
        setButtonColor(fabBlue, isBlue);
        setButtonColor(fabPrimary, isPrimary);
        setButtonColor(fabPurple, isPurple);
        setButtonColor(fabPink, isPink);
        setButtonColor(fabSkyBlue, isSkyBlue);
    }

    /**
     * Selection is shown only by the tick icon; an unselected button has its image cleared rather
     * than swapped.
     */
    private void setButtonColor(FloatingActionButton button, boolean isSelected) {
        if (isSelected) {
            button.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.ic_tick_icon));
        } else {
            button.setImageDrawable(null);
        }
    }

    @OnClick(R.id.lay_about)
    void onAboutClicked() {
        AboutBottomSheetFragmentKotlin aboutFragment = new AboutBottomSheetFragmentKotlin();
        aboutFragment.show(getChildFragmentManager(), aboutFragment.getTag());
    }

    @OnClick(R.id.lay_send_feedback)
    void onSendFeedbackClicked() {
        // requireActivity throws IllegalStateException if the fragment is detached when the row is
        // tapped.
        AppticsFeedback.openFeedback(requireActivity());
    }

    @OnClick(R.id.lay_logout)
    void onLogoutClicked() {
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // choose yes or no.
        new MaterialAlertDialogBuilder(Objects.requireNonNull(getContext())).setMessage(R.string.logout_message)
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // Only the yes path reaches logoutUser, called with 2000 once the dialog is
                    // closed.
                    logoutUser(2000);
                }).setNegativeButton(android.R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                .setCancelable(false)
                .show();
    }

    @OnClick(R.id.lay_license)
    void onLicenseClicked() {
        // The title is set statically before the license screen starts, so it applies to this
        // launch.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.settings_open_source_license));
        startActivity(new Intent(getActivity(), OssLicensesMenuActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields and detaches the click listeners, so this
        // fragment no longer holds the destroyed view hierarchy.
        unbinder.unbind();
    }

    @OnClick(R.id.lay_privacy_policy)
    void onPrivacyPolicyClicked() {
        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
        // The title and page address travel as extras under the keys webview_title and
        // webview_url.
        intent.putExtra("webview_title", getString(R.string.settings_privacy_policy));
        intent.putExtra("webview_url", PRIVACY_POLICY_URL);
        startActivity(intent);
    }
}
