package com.calvodex.sdp.settings.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.R;
import com.calvodex.sdp.base.GeneralViewModel;
import com.calvodex.sdp.ui.DotAnimation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core.SessionHelper;
import app.handlers.ResourceHandler;
import app.inject.ActivityMembersInjector;
import app.inject.FragmentAttachListener;
import app.lock.AppLockManager;
import app.pin.AppLockStateSupplier;
import app.sdp.common.SdpBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Reflection;

/**
 * The lock screen shown when the app comes back after the auto-lock delay: it asks for the PIN
 * (secondary authentication) and returns RESULT_OK once it is given. Back returns result code 95,
 * which sends the app to the background. Signing out (asked for, or forced once the PIN is wiped
 * after too many wrong entries) goes through the alert sheet, whose confirmation logs out on the
 * server through this screen's GeneralViewModel, then ends the session.
 */
public final class AppLockActivity extends SdpBaseActivity implements GeneratedComponentManager<Object> {
    /** Request code of the PIN prompt. */
    public static final int STABLE = 96;

    /** Request code of the biometric prompt, asked for first once biometrics are set up. */
    public static final int BIOMETRIC_REQUEST = 97;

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

    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GeneralViewModel.class),
            new AppLockStateSupplier(this, 1), new AppLockStateSupplier(this, 0), new AppLockStateSupplier(this, 2));

    public AppLockActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityMembersInjector(this, 4));
    }

    public final GeneralViewModel getViewModel() {
        return (GeneralViewModel) viewModelLazy.getValue();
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
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 1));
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
        getViewModel().liveData.observe(this, new ResourceHandler(this, 2)::invoke);
        if (savedInstanceState == null) {
            requestUnlock();
        }
    }

    /**
     * Opens the biometric prompt when biometrics are set up, else the PIN prompt; their answers come
     * back in onActivityResult under {@link #BIOMETRIC_REQUEST} and {@link #STABLE}.
     */
    public final void requestUnlock() {
        messageView.setText(R.string.app_lock_message);
        if (sdpAppLockUtils.isBiometricsEnabled()) {
            sdpAppLockUtils.getAuthenticator().loginWithBiometrics(this, BIOMETRIC_REQUEST, sdpAppLockUtils.getFingerprintKeyTag(),
                    sdpAppLockUtils.biometricPrompt(this, getString(R.string.app_lock_use_pin)));
        } else {
            sdpAppLockUtils.showSecondaryAuthDialog(this, STABLE);
        }
    }

    public final void confirmSignOut() {
        SessionHelper.Companion.showMessageDialog(getSdpUtil(), this, true, getString(R.string.app_lock_sign_out_message), true);
    }

    public final void showProgress(String message) {
        progress.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public final void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * The prompts' answers: RESULT_OK unlocks and returns RESULT_OK; a biometric prompt that did not
     * unlock falls back to the PIN. For the PIN, a cancel leaves the app locked (back on this
     * screen); result 94 and any other failure (the PIN wiped after too many wrong entries) ask to
     * sign in again, as the app-lock settings do.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BIOMETRIC_REQUEST && resultCode != RESULT_OK) {
            sdpAppLockUtils.showSecondaryAuthDialog(this, STABLE);
            return;
        }
        if (requestCode != STABLE && requestCode != BIOMETRIC_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK) {
            sdpAppLockUtils.setAppLocked(false);
            sdpAppLockUtils.refreshAutoLockTimeout();
            setResult(RESULT_OK);
            finish();
        } else if (resultCode != RESULT_CANCELED) {
            SessionHelper.Companion.showMessageDialog(getSdpUtil(), this, false, resultCode == 94 ? null : getString(2131887664), true);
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
