package com.calvodex.sdp.settings.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.R;
import com.calvodex.sdp.ui.DotAnimation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.authentication.model.AppAuthenticatorResult;
import com.zoho.authentication.util.AppAuthenticator;

import app.core.SessionHelper;
import app.inject.ActivityMembersInjector;
import app.lock.AppLockManager;
import app.sdp.common.SdpBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The lock screen shown when the app comes back after the auto-lock delay: it asks for the PIN
 * (secondary authentication) and returns RESULT_OK once it is given. Back returns result code 95,
 * which sends the app to the background; signing out ends the session instead.
 */
public final class AppLockActivity extends SdpBaseActivity implements GeneratedComponentManager<Object> {
    /** Request code of the PIN prompt. */
    public static final int STABLE = 96;

    /** Result code for "leave the app locked" (back on the lock screen). */
    public static final int RESULT_STAY_LOCKED = 95;

    public boolean injected = false;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    public AppLockManager sdpAppLockUtils;

    private View root;

    private DotAnimation progress;

    private MaterialTextView messageView;

    public AppLockActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityMembersInjector(this, 4));
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ViewBinding getViewBinding() {
        return () -> root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
        root = getLayoutInflater().inflate(R.layout.activity_app_lock, null, false);
        setContentView(root);
        progress = root.findViewById(R.id.appLockProgress);
        messageView = root.findViewById(R.id.appLockMessage);
        MaterialButton unlockButton = root.findViewById(R.id.appLockUnlockButton);
        MaterialButton signOutButton = root.findViewById(R.id.appLockSignOutButton);
        unlockButton.setOnClickListener(v -> requestUnlock());
        signOutButton.setOnClickListener(v -> confirmSignOut());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(RESULT_STAY_LOCKED);
                finish();
            }
        });
        if (savedInstanceState == null) {
            requestUnlock();
        }
    }

    /** Opens the PIN prompt; its answer comes back in onActivityResult under {@link #STABLE}. */
    public final void requestUnlock() {
        messageView.setText(R.string.app_lock_message);
        sdpAppLockUtils.showSecondaryAuthDialog(this, STABLE);
    }

    public final void confirmSignOut() {
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.app_lock_sign_out)
                .setMessage(R.string.app_lock_sign_out_message)
                .setPositiveButton(R.string.app_lock_sign_out, (dialog, which) -> SessionHelper.Companion.logout(getSdpUtil(), this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void showProgress(String message) {
        progress.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public final void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != STABLE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            sdpAppLockUtils.setAppLocked(false);
            sdpAppLockUtils.refreshAutoLockTimeout();
            setResult(RESULT_OK);
            finish();
        } else if (data != null) {
            AppAuthenticatorResult result = AppAuthenticator.Companion.getAppAuthenticatorResult(data);
            String message = result.getMessage();
            if (message != null && !message.trim().isEmpty() && !message.equals("null")) {
                messageView.setText(message.trim());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
