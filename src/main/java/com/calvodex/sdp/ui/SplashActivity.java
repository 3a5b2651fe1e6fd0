/*
 * Splash screen that decides where a launch goes. onCreate installs the splash screen, runs
 * initOnCreate, binds the layout and loads the product logo, then routes the user. A logged-in
 * user goes to openDashboard or to the app-lock prompt; anyone else goes to login, except that a
 * first-launch store install first starts an install-referrer connection. The component manager is
 * created lazily under componentLock and supplies the saved-state holder that initOnCreate sets up
 * and onDestroy clears.
 */
package com.calvodex.sdp.ui;

import app.lock.AppLockManager;

import app.inject.ActivityMembersInjector;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.base.AssetDashboardActivity;
import com.calvodex.sdp.login.LoginActivity;

import app.sdp.common.SdpBaseActivity;

import app.camera.ImageBinding;

import app.network.ConnectivityChecker;

import app.feedback.AppticsHelper;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import kotlin.text.StringsKt;

import androidx.core.splashscreen.SplashScreen;

import com.android.installreferrer.api.InstallReferrerClient;

import androidx.viewbinding.ViewBindings;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends SdpBaseActivity implements GeneratedComponentManager<Object> {
    public static final int $stable;

    public boolean injected = false;

    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ImageBinding binding;

    public AppticsHelper appticsHandler;

    public AppLockManager sdpAppLockUtils;

    public ConnectivityChecker networkHelper;

    static {
        $stable = 0;
    }

    /**
     * Create a new {@link SplashActivity} instance.
     */
    public SplashActivity() {
        super();
        this.componentLock = new Object();
        // The listener runs when the context becomes available, which happens inside
        // super.onCreate, so it has run before onCreate goes past initOnCreate.
        this.addOnContextAvailableListener(new ActivityMembersInjector(this, 5));
    }

    /**
     * Starts login and finishes this activity, so Back does not return to the splash.
     */
    public static void openLogin(SplashActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final ViewBinding getViewBinding() {
        return this.binding;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 95 is handled here. Any result code except 95 opens the dashboard,
        // while a result of 95 opens nothing. super is called in every case.
        if (requestCode == 95 && resultCode != 95) {
            openDashboard();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An "add_asset" action extra sends the user straight to the asset scanner in add mode; any
     * other value, or none, opens the dashboard. Both paths start the next screen in a new,
     * cleared task.
     */
    public final void openDashboard() {
        final String actionName = this.getIntent().getStringExtra("action_name");
        if (actionName != null && actionName.equals("add_asset")) {
            this.finish();
            Intent intent2 = new Intent(this, AssetScannerActivity.class);
            intent2.putExtra("scan_view_mode", "add_asset");
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent2);
        } else {
            Intent intent = new Intent(this, AssetDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                String requestId = uri.getQueryParameter("request_id");
                // Portal id and name are forwarded only when the link carries a request_id, and
                // either may be put as null. For example, a link with request_id=7 and no
                // portal_name gives the dashboard a null portal_name extra.
                if (requestId != null) {
                    intent.putExtra("request_id", requestId);
                    Uri uri2 = this.getIntent().getData();
                    String str3 = uri2 != null ? uri2.getQueryParameter("portal_id") : null;
                    intent.putExtra("portal_id", str3);
                    Uri uri3 = this.getIntent().getData();
                    str3 = uri3 != null ? uri3.getQueryParameter("portal_name") : null;
                    intent.putExtra("portal_name", str3);
                }
            }
            this.startActivity(intent);
            this.finish();
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keep install before initOnCreate, which is where super.onCreate runs. API 31 and later
        // use the platform splash path, older versions the compat one.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        this.initOnCreate(savedInstanceState);
        // A condition that is always false lets the splash go as soon as the first frame draws.
        // The exit listener removes the splash view without an exit animation.
        splashScreen.setKeepOnScreenCondition(() -> false);
        splashScreen.setOnExitAnimationListener(provider -> provider.remove());
        View view = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        // missingId holds the view being looked up next, and each view that is found advances it.
        // If imageView is absent, the chain stops with missingId at R.id.imageView, and the
        // exception below names that resource.
        int missingId = R.id.button;
        if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.button) != null) {
            missingId = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.otpDotContainer;
                if ((DotAnimation) ViewBindings.findChildViewById(view, R.id.otpDotContainer) != null) {
                    // The root is cast to ConstraintLayout and bound together with the image view.
                    // The button, dot container and text view are only checked for presence.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView) != null) {
                        this.binding = new ImageBinding(layout, imageView);
                        this.setContentView(layout);
                        this.getUiUtils().loadProductLogo(this.binding.imageView, false);
                        if (this.getSharedPreference().isLoggedIn()) {
                            // The dashboard opens directly only when the app lock is off or not
                            // due now and isErrorLogOut is false. Every other logged-in case asks
                            // for app-lock authentication instead.
                            if (!this.sdpAppLockUtils.isSecondaryAuthEnabled() || !this.sdpAppLockUtils.getShouldLockApp()) {
                                if (!this.getSharedPreference().isErrorLogOut()) {
                                    this.openDashboard();
                                    return;
                                }
                            }
                            this.sdpAppLockUtils.requestAppLockAuth(this);
                        } else {
                            // Only a first launch with a network transport can reach the
                            // install-referrer path; every other not-logged-in case falls through
                            // to login.
                            if (this.getSharedPreference().isFirstLaunch() && this.networkHelper.hasNetworkTransport()) {
                                // Update checks run only for installs that came through Google Play.
                                boolean installedFromStore;
                                try {
                                    String installerPackageName = this.getApplication().getPackageManager()
                                            .getInstallerPackageName("com.calvodex.assetexplorer");
                                    // The match is case-sensitive because contains is called with
                                    // ignoreCase false. A null installer name, or any exception
                                    // from the lookup, counts as not installed from the store.
                                    installedFromStore = installerPackageName != null
                                            && (StringsKt.contains(installerPackageName, "google", false)
                                            || StringsKt.contains(installerPackageName, "com.android.vending", false));
                                } catch (Exception e) {
                                    installedFromStore = false;
                                }
                                if (installedFromStore) {
                                    try {
                                        InstallReferrerClient appUpdateHelper = InstallReferrerClient.newBuilder(this).build();
                                        // After startConnection, onCreate returns without opening
                                        // any screen itself; what happens next depends on the
                                        // listener passed in.
                                        appUpdateHelper.startConnection(new AppLockManager(15, appUpdateHelper, this));
                                        return;
                                    } catch (Exception e) {
                                        // If building or connecting the client throws, the
                                        // exception is reported and login opens instead.
                                        AppticsHelper.reportException(e);
                                        openLogin(this);
                                        return;
                                    }
                                }
                            }
                            openLogin(this);
                        }
                        return;
                    }
                    missingId = R.id.textView;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached when any of the four checked views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The holder stays null when the application was not a component manager, so the check
        // covers that case.
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Runs super.onCreate and, when the application is a component manager, fetches the
     * saved-state holder. An invalid holder is given the default view-model creation extras.
     */
    public final void initOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
}
