/*
 * Connects SettingsActivity to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the matching field of target. For clickable views it also installs a
 * DebouncingOnClickListener that forwards the tap to the named handler. Views that carry a handler
 * are kept in this class's own View fields so unbind can detach their listeners later. unbind
 * reverses everything once: it drops target, nulls the fields it set on target, then clears each
 * listener. Construction and use are marked for the UI thread.
 */
package com.calvodex.assetexplorer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SettingsActivity target;

  /**
   * Each of these fields keeps a view that got a click listener so unbind can remove it; views
   * bound only as fields are not kept here.
   */
  private View view7f09011d;

  private View view7f090120;

  private View view7f090121;

  private View view7f09011f;

  private View view7f090122;

  private View view7f090186;

  private View view7f09018e;

  private View view7f09016d;

  private View view7f090188;

  private View view7f09018b;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the layout lacks
    // the id, so a renamed id shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.fab_blue, "field 'fabBlue' and method 'toggleBlueColor'");
    // castView checks that the found view is a FloatingActionButton before storing it, reusing the
    // id and field name in its error.
    target.fabBlue = Utils.castView(view, R.id.fab_blue, "field 'fabBlue'", FloatingActionButton.class);
    view7f09011d = view;
    // The debouncing listener drops a click that arrives right after an earlier one, so a quick
    // double tap runs toggleBlueColor once. Each clickable view below gets its own listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBlueColor();
      }
    });
    // Views with no click handler are only looked up and type-checked with findRequiredViewAsType
    // and are not kept in this class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvServerUrl = Utils.findRequiredViewAsType(source, R.id.tv_server_url, "field 'tvServerUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_primary, "field 'fabPrimary' and method 'toggleGreenColor'");
    target.fabPrimary = Utils.castView(view, R.id.fab_primary, "field 'fabPrimary'", FloatingActionButton.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleGreenColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_purple, "field 'fabPurple' and method 'togglePurpleColor'");
    target.fabPurple = Utils.castView(view, R.id.fab_purple, "field 'fabPurple'", FloatingActionButton.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePurpleColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_pink, "field 'fabPink' and method 'togglePinkColor'");
    target.fabPink = Utils.castView(view, R.id.fab_pink, "field 'fabPink'", FloatingActionButton.class);
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePinkColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sky_blue, "field 'fabSkyBlue' and method 'toggleSkyBlueColor'");
    target.fabSkyBlue = Utils.castView(view, R.id.fab_sky_blue, "field 'fabSkyBlue'", FloatingActionButton.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSkyBlueColor();
      }
    });
    // These switches are bound without listeners here; SettingsActivity attaches their change
    // listeners itself in onViewCreated.
    target.swShareStatistics = Utils.findRequiredViewAsType(source, R.id.sw_share_statistics, "field 'swShareStatistics'", SwitchMaterial.class);
    target.swShareCrash = Utils.findRequiredViewAsType(source, R.id.sw_share_crash, "field 'swShareCrash'", SwitchMaterial.class);
    target.swNightMode = Utils.findRequiredViewAsType(source, R.id.sw_night_mode, "field 'swNightMode'", SwitchMaterial.class);
    view = Utils.findRequiredView(source, R.id.lay_license, "field 'layLicense' and method 'onLicenseClicked'");
    target.layLicense = Utils.castView(view, R.id.lay_license, "field 'layLicense'", RelativeLayout.class);
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenseClicked();
      }
    });
    target.layTheme = Utils.findRequiredViewAsType(source, R.id.lay_theme, "field 'layTheme'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_send_feedback, "field 'laySendFeedback' and method 'onSendFeedbackClicked'");
    target.laySendFeedback = Utils.castView(view, R.id.lay_send_feedback, "field 'laySendFeedback'", RelativeLayout.class);
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackClicked();
      }
    });
    target.layShareUsageStatistics = Utils.findRequiredViewAsType(source, R.id.lay_share_usage_statistics, "field 'layShareUsageStatistics'", LinearLayout.class);
    target.swVibration = Utils.findRequiredViewAsType(source, R.id.sw_vibration, "field 'swVibration'", SwitchMaterial.class);
    // The about, logout and privacy rows have handlers but no fields in SettingsActivity, so they
    // are only looked up and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.lay_about, "method 'onAboutClicked'");
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_logout, "method 'onLogoutClicked'");
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_privacy_policy, "method 'onPrivacyPolicyClicked'");
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this instance holds no reference to the fragment
    // afterward.
    this.target = null;

    // Nulls every view field the constructor set on target, so the fragment no longer refers to
    // the destroyed views.
    target.fabBlue = null;
    target.tvName = null;
    target.tvServerUrl = null;
    target.fabPrimary = null;
    target.fabPurple = null;
    target.fabPink = null;
    target.fabSkyBlue = null;
    target.swShareStatistics = null;
    target.swShareCrash = null;
    target.swNightMode = null;
    target.layLicense = null;
    target.layTheme = null;
    target.laySendFeedback = null;
    target.layShareUsageStatistics = null;
    target.swVibration = null;

    // Each kept view loses its listener, which referred to target, and is then forgotten.
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
  }
}
