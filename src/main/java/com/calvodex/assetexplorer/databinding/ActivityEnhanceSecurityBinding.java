/*
 * Gives typed access to the views of the activity_enhance_security layout, so callers reach its
 * toolbar, two switches, four timing rows and their labels without doing their own lookups. Either
 * inflate overload builds the view tree and passes it to bind. bind finds each required child by
 * id in a fixed order and builds the binding from the results, or throws if any child is absent.
 * Every field is final and set only by the private constructor, so a binding is complete and
 * unchanging once it exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.assetexplorer.R;

/**
 * Each public field holds a view that bind has already confirmed is present. The iv, lay and tv
 * fields come in matching sets for the immediately, 1, 5 and 10 minute rows.
 */
public final class ActivityEnhanceSecurityBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAfter10Minute;

  @NonNull
  public final AppCompatImageView ivAfter1Minute;

  @NonNull
  public final AppCompatImageView ivAfter5Minute;

  @NonNull
  public final AppCompatImageView ivImmediately;

  @NonNull
  public final RelativeLayout layAfter10Minute;

  @NonNull
  public final RelativeLayout layAfter1Minute;

  @NonNull
  public final RelativeLayout layAfter5Minute;

  @NonNull
  public final RelativeLayout layEnableAppLock;

  @NonNull
  public final RelativeLayout layImmediately;

  @NonNull
  public final MaterialCardView laySetWaitTime;

  @NonNull
  public final RelativeLayout layUseBiometric;

  /**
   * bind sets this by casting the root itself, not by an id search, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final SwitchCompat switchBiometric;

  @NonNull
  public final SwitchCompat switchEnableAppLock;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAfter10Minute;

  @NonNull
  public final TextView tvAfter1Minute;

  @NonNull
  public final TextView tvAfter5Minute;

  @NonNull
  public final TextView tvEnableAppLock;

  @NonNull
  public final TextView tvImmediately;

  @NonNull
  public final TextView tvSetWaitTime;

  @NonNull
  public final TextView tvUseBiometric;

  @NonNull
  public final TextView tvWaitTimeDescription;

  /**
   * Private so that every instance comes through bind, which has already checked each argument;
   * the constructor only stores references and runs no checks of its own.
   */
  private ActivityEnhanceSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAfter10Minute, @NonNull AppCompatImageView ivAfter1Minute,
      @NonNull AppCompatImageView ivAfter5Minute, @NonNull AppCompatImageView ivImmediately,
      @NonNull RelativeLayout layAfter10Minute, @NonNull RelativeLayout layAfter1Minute,
      @NonNull RelativeLayout layAfter5Minute, @NonNull RelativeLayout layEnableAppLock,
      @NonNull RelativeLayout layImmediately, @NonNull MaterialCardView laySetWaitTime,
      @NonNull RelativeLayout layUseBiometric, @NonNull LinearLayout parentLayout,
      @NonNull SwitchCompat switchBiometric, @NonNull SwitchCompat switchEnableAppLock,
      @NonNull Toolbar toolbar, @NonNull TextView tvAfter10Minute,
      @NonNull TextView tvAfter1Minute, @NonNull TextView tvAfter5Minute,
      @NonNull TextView tvEnableAppLock, @NonNull TextView tvImmediately,
      @NonNull TextView tvSetWaitTime, @NonNull TextView tvUseBiometric,
      @NonNull TextView tvWaitTimeDescription) {
    this.rootView = rootView;
    this.ivAfter10Minute = ivAfter10Minute;
    this.ivAfter1Minute = ivAfter1Minute;
    this.ivAfter5Minute = ivAfter5Minute;
    this.ivImmediately = ivImmediately;
    this.layAfter10Minute = layAfter10Minute;
    this.layAfter1Minute = layAfter1Minute;
    this.layAfter5Minute = layAfter5Minute;
    this.layEnableAppLock = layEnableAppLock;
    this.layImmediately = layImmediately;
    this.laySetWaitTime = laySetWaitTime;
    this.layUseBiometric = layUseBiometric;
    this.parentLayout = parentLayout;
    this.switchBiometric = switchBiometric;
    this.switchEnableAppLock = switchEnableAppLock;
    this.toolbar = toolbar;
    this.tvAfter10Minute = tvAfter10Minute;
    this.tvAfter1Minute = tvAfter1Minute;
    this.tvAfter5Minute = tvAfter5Minute;
    this.tvEnableAppLock = tvEnableAppLock;
    this.tvImmediately = tvImmediately;
    this.tvSetWaitTime = tvSetWaitTime;
    this.tvUseBiometric = tvUseBiometric;
    this.tvWaitTimeDescription = tvWaitTimeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no LayoutParams from a
   * container; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityEnhanceSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static ActivityEnhanceSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent, and bind receives the right view. The parent only supplies LayoutParams; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_enhance_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, such as the one inflate produces. The root
   * must be a LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityEnhanceSecurityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block used as a jump: any failed lookup breaks to the error code after the block,
    // and success returns from inside it. Lookups after the first failure never run; for example,
    // if lay_set_wait_time is absent, the nine lookups before it succeed and id is left as
    // R.id.lay_set_wait_time.
    missingId: {
      id = R.id.iv_after_10_minute;
      AppCompatImageView ivAfter10Minute = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter10Minute == null) {
        break missingId;
      }

      id = R.id.iv_after_1_minute;
      AppCompatImageView ivAfter1Minute = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter1Minute == null) {
        break missingId;
      }

      id = R.id.iv_after_5_minute;
      AppCompatImageView ivAfter5Minute = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter5Minute == null) {
        break missingId;
      }

      id = R.id.iv_immediately;
      AppCompatImageView ivImmediately = ViewBindings.findChildViewById(rootView, id);
      if (ivImmediately == null) {
        break missingId;
      }

      id = R.id.lay_after_10_minute;
      RelativeLayout layAfter10Minute = ViewBindings.findChildViewById(rootView, id);
      if (layAfter10Minute == null) {
        break missingId;
      }

      id = R.id.lay_after_1_minute;
      RelativeLayout layAfter1Minute = ViewBindings.findChildViewById(rootView, id);
      if (layAfter1Minute == null) {
        break missingId;
      }

      id = R.id.lay_after_5_minute;
      RelativeLayout layAfter5Minute = ViewBindings.findChildViewById(rootView, id);
      if (layAfter5Minute == null) {
        break missingId;
      }

      id = R.id.lay_enable_app_lock;
      RelativeLayout layEnableAppLock = ViewBindings.findChildViewById(rootView, id);
      if (layEnableAppLock == null) {
        break missingId;
      }

      id = R.id.lay_immediately;
      RelativeLayout layImmediately = ViewBindings.findChildViewById(rootView, id);
      if (layImmediately == null) {
        break missingId;
      }

      id = R.id.lay_set_wait_time;
      MaterialCardView laySetWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (laySetWaitTime == null) {
        break missingId;
      }

      id = R.id.lay_use_biometric;
      RelativeLayout layUseBiometric = ViewBindings.findChildViewById(rootView, id);
      if (layUseBiometric == null) {
        break missingId;
      }

      // No lookup here; the root doubles as this field.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.switch_biometric;
      SwitchCompat switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.switch_enable_app_lock;
      SwitchCompat switchEnableAppLock = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableAppLock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_after_10_minute;
      TextView tvAfter10Minute = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter10Minute == null) {
        break missingId;
      }

      id = R.id.tv_after_1_minute;
      TextView tvAfter1Minute = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter1Minute == null) {
        break missingId;
      }

      id = R.id.tv_after_5_minute;
      TextView tvAfter5Minute = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter5Minute == null) {
        break missingId;
      }

      id = R.id.tv_enable_app_lock;
      TextView tvEnableAppLock = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAppLock == null) {
        break missingId;
      }

      id = R.id.tv_immediately;
      TextView tvImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediately == null) {
        break missingId;
      }

      id = R.id.tv_set_wait_time;
      TextView tvSetWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_use_biometric;
      TextView tvUseBiometric = ViewBindings.findChildViewById(rootView, id);
      if (tvUseBiometric == null) {
        break missingId;
      }

      id = R.id.tv_wait_time_description;
      TextView tvWaitTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTimeDescription == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. rootView is passed twice: once as the private
      // root and once as parentLayout.
      return new ActivityEnhanceSecurityBinding((LinearLayout) rootView, ivAfter10Minute,
          ivAfter1Minute, ivAfter5Minute, ivImmediately, layAfter10Minute, layAfter1Minute,
          layAfter5Minute, layEnableAppLock, layImmediately, laySetWaitTime, layUseBiometric,
          parentLayout, switchBiometric, switchEnableAppLock, toolbar, tvAfter10Minute,
          tvAfter1Minute, tvAfter5Minute, tvEnableAppLock, tvImmediately, tvSetWaitTime,
          tvUseBiometric, tvWaitTimeDescription);
    }
    // Converts the numeric id into its full resource name, so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding ever exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
