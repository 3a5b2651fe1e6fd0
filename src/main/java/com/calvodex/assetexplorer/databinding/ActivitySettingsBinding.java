/*
 * Wraps an inflated activity_settings layout in an object that holds twenty-four of its views in
 * final fields, plus the root. Both inflate overloads load the layout and hand the root to bind.
 * bind looks up each child by id in a fixed order, leaves its labelled block at the first lookup
 * that returns null, and throws naming that id. Only when every lookup succeeds does it call the
 * private constructor. That makes each public field non-null for the binding's lifetime, and
 * getRoot and parentLay return the same root LinearLayout.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvodex.assetexplorer.R;

/**
 * A view binding class for the activity_settings.xml layout file.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fabBlue through fabSkyBlue are five FloatingActionButton children, and each is required. If
   * any is absent, bind throws instead of leaving a field null.
   */
  @NonNull
  public final FloatingActionButton fabBlue;

  @NonNull
  public final FloatingActionButton fabPink;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final FloatingActionButton fabPurple;

  @NonNull
  public final FloatingActionButton fabSkyBlue;

  /**
   * layAbout through laySendFeedback are declared RelativeLayout. findChildViewById casts to the
   * type at the assignment, so if the layout changes one of these views to another class, bind
   * fails with ClassCastException rather than with the missing-id message.
   */
  @NonNull
  public final RelativeLayout layAbout;

  @NonNull
  public final RelativeLayout layEnhanceSecurity;

  @NonNull
  public final RelativeLayout layLicense;

  @NonNull
  public final RelativeLayout layLogout;

  @NonNull
  public final RelativeLayout layNightMode;

  @NonNull
  public final RelativeLayout layPrivacyPolicy;

  @NonNull
  public final RelativeLayout laySendFeedback;

  /**
   * These four are LinearLayout, unlike the RelativeLayout group above. Moving a view between the
   * groups in the layout also means changing its declared type here and in bind.
   */
  @NonNull
  public final LinearLayout layShareCrash;

  @NonNull
  public final LinearLayout layShareUsageStatistics;

  @NonNull
  public final LinearLayout layTheme;

  @NonNull
  public final LinearLayout layVibration;

  /**
   * Alias of rootView with the same type, exposed publicly because getRoot is the only other way
   * to reach the root.
   */
  @NonNull
  public final LinearLayout parentLay;

  /**
   * The four SwitchMaterial fields follow the same rule: each must exist in the layout as that
   * class or a subclass.
   */
  @NonNull
  public final SwitchMaterial swNightMode;

  @NonNull
  public final SwitchMaterial swShareCrash;

  @NonNull
  public final SwitchMaterial swShareStatistics;

  @NonNull
  public final SwitchMaterial swVibration;

  /**
   * tvCopyRights, tvName and tvServerUrl are TextView children. Any subclass of TextView in the
   * layout still satisfies the cast.
   */
  @NonNull
  public final TextView tvCopyRights;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServerUrl;

  /**
   * Private, so the only route to an instance is bind. Arguments arrive in the same alphabetical
   * order as the fields, and the root is passed twice, as rootView and as parentLay.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabBlue, @NonNull FloatingActionButton fabPink,
      @NonNull FloatingActionButton fabPrimary, @NonNull FloatingActionButton fabPurple,
      @NonNull FloatingActionButton fabSkyBlue, @NonNull RelativeLayout layAbout,
      @NonNull RelativeLayout layEnhanceSecurity, @NonNull RelativeLayout layLicense,
      @NonNull RelativeLayout layLogout, @NonNull RelativeLayout layNightMode,
      @NonNull RelativeLayout layPrivacyPolicy, @NonNull RelativeLayout laySendFeedback,
      @NonNull LinearLayout layShareCrash, @NonNull LinearLayout layShareUsageStatistics,
      @NonNull LinearLayout layTheme, @NonNull LinearLayout layVibration,
      @NonNull LinearLayout parentLay, @NonNull SwitchMaterial swNightMode,
      @NonNull SwitchMaterial swShareCrash, @NonNull SwitchMaterial swShareStatistics,
      @NonNull SwitchMaterial swVibration, @NonNull TextView tvCopyRights, @NonNull TextView tvName,
      @NonNull TextView tvServerUrl) {
    this.rootView = rootView;
    this.fabBlue = fabBlue;
    this.fabPink = fabPink;
    this.fabPrimary = fabPrimary;
    this.fabPurple = fabPurple;
    this.fabSkyBlue = fabSkyBlue;
    this.layAbout = layAbout;
    this.layEnhanceSecurity = layEnhanceSecurity;
    this.layLicense = layLicense;
    this.layLogout = layLogout;
    this.layNightMode = layNightMode;
    this.layPrivacyPolicy = layPrivacyPolicy;
    this.laySendFeedback = laySendFeedback;
    this.layShareCrash = layShareCrash;
    this.layShareUsageStatistics = layShareUsageStatistics;
    this.layTheme = layTheme;
    this.layVibration = layVibration;
    this.parentLay = parentLay;
    this.swNightMode = swNightMode;
    this.swShareCrash = swShareCrash;
    this.swShareStatistics = swShareStatistics;
    this.swVibration = swVibration;
    this.tvCopyRights = tvCopyRights;
    this.tvName = tvName;
    this.tvServerUrl = tvServerUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root comes back unattached, and the layout root's own layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned and bound. A
    // non-null parent is still used to build layout params. If attachToParent is true, the caller
    // must pass a parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id before calling findChildViewById, so when a break lands after the
    // block, id identifies the view that was missing.
    missingId: {
      // Lookups run in field order, and only the first failure is reported. If both fab_pink and
      // tv_name were absent, the message would name fab_pink.
      id = R.id.fab_blue;
      FloatingActionButton fabBlue = ViewBindings.findChildViewById(rootView, id);
      if (fabBlue == null) {
        break missingId;
      }

      id = R.id.fab_pink;
      FloatingActionButton fabPink = ViewBindings.findChildViewById(rootView, id);
      if (fabPink == null) {
        break missingId;
      }

      id = R.id.fab_primary;
      FloatingActionButton fabPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fabPrimary == null) {
        break missingId;
      }

      id = R.id.fab_purple;
      FloatingActionButton fabPurple = ViewBindings.findChildViewById(rootView, id);
      if (fabPurple == null) {
        break missingId;
      }

      id = R.id.fab_sky_blue;
      FloatingActionButton fabSkyBlue = ViewBindings.findChildViewById(rootView, id);
      if (fabSkyBlue == null) {
        break missingId;
      }

      id = R.id.lay_about;
      RelativeLayout layAbout = ViewBindings.findChildViewById(rootView, id);
      if (layAbout == null) {
        break missingId;
      }

      id = R.id.lay_enhance_security;
      RelativeLayout layEnhanceSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layEnhanceSecurity == null) {
        break missingId;
      }

      id = R.id.lay_license;
      RelativeLayout layLicense = ViewBindings.findChildViewById(rootView, id);
      if (layLicense == null) {
        break missingId;
      }

      id = R.id.lay_logout;
      RelativeLayout layLogout = ViewBindings.findChildViewById(rootView, id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.lay_night_mode;
      RelativeLayout layNightMode = ViewBindings.findChildViewById(rootView, id);
      if (layNightMode == null) {
        break missingId;
      }

      id = R.id.lay_privacy_policy;
      RelativeLayout layPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lay_send_feedback;
      RelativeLayout laySendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (laySendFeedback == null) {
        break missingId;
      }

      id = R.id.lay_share_crash;
      LinearLayout layShareCrash = ViewBindings.findChildViewById(rootView, id);
      if (layShareCrash == null) {
        break missingId;
      }

      id = R.id.lay_share_usage_statistics;
      LinearLayout layShareUsageStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layShareUsageStatistics == null) {
        break missingId;
      }

      id = R.id.lay_theme;
      LinearLayout layTheme = ViewBindings.findChildViewById(rootView, id);
      if (layTheme == null) {
        break missingId;
      }

      id = R.id.lay_vibration;
      LinearLayout layVibration = ViewBindings.findChildViewById(rootView, id);
      if (layVibration == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks below
      // the given view, not at the view itself.
      LinearLayout parentLay = (LinearLayout) rootView;

      // The switches are looked up after parentLay only because fields are ordered alphabetically.
      // The order has no effect on the result unless a view is missing.
      id = R.id.sw_night_mode;
      SwitchMaterial swNightMode = ViewBindings.findChildViewById(rootView, id);
      if (swNightMode == null) {
        break missingId;
      }

      id = R.id.sw_share_crash;
      SwitchMaterial swShareCrash = ViewBindings.findChildViewById(rootView, id);
      if (swShareCrash == null) {
        break missingId;
      }

      id = R.id.sw_share_statistics;
      SwitchMaterial swShareStatistics = ViewBindings.findChildViewById(rootView, id);
      if (swShareStatistics == null) {
        break missingId;
      }

      id = R.id.sw_vibration;
      SwitchMaterial swVibration = ViewBindings.findChildViewById(rootView, id);
      if (swVibration == null) {
        break missingId;
      }

      id = R.id.tv_copy_rights;
      TextView tvCopyRights = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRights == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_server_url;
      TextView tvServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUrl == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views, so no field of the new
      // binding is ever null.
      return new ActivitySettingsBinding((LinearLayout) rootView, fabBlue, fabPink, fabPrimary,
          fabPurple, fabSkyBlue, layAbout, layEnhanceSecurity, layLicense, layLogout, layNightMode,
          layPrivacyPolicy, laySendFeedback, layShareCrash, layShareUsageStatistics, layTheme,
          layVibration, parentLay, swNightMode, swShareCrash, swShareStatistics, swVibration,
          tvCopyRights, tvName, tvServerUrl);
    }
    // The name has the package:type/entry form, for example ending in :id/lay_theme when that row
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
