/*
 * Runs a scanner screen that returns the scanned text to its caller. onCreate injects, inflates
 * and checks the layout, records an analytics event, sets the toolbar title from the
 * scanning_field_name extra, adds a configured ScannerFragment and sets up the mode-switch button.
 * This activity is the fragment's ScannerListener. onScanResult either returns the raw value or,
 * for one particular field, parses it and shows an error snackbar when it is invalid. returnResult
 * is the exit that sets RESULT_OK with scanned_code and field_key and finishes, while
 * onScannerModeChanged keeps scannerMode and the button in step.
 */
package com.calvodex.sdp.base;

import app.inject.ActivityMembersInjector;
import app.inject.OnBackPressedHandler;

import kotlin.text.StringsKt;

import app.core.SessionHelper;

import com.google.android.material.snackbar.Snackbar;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.scanner.ScannerListener;
import app.scanner.ScannerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import app.asset.ScannerClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

import app.remote.ActivityClickListener;
import app.sdp.common.SdpBaseActivity;

import app.feedback.AppticsHelper;


import com.calvodex.sdp.databinding.ActivityScannerBinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.scanner.ScanResult;


import kotlin.jvm.internal.Intrinsics;

public final class ScannerActivity extends SdpBaseActivity implements ScannerListener, GeneratedComponentManager {
    public static final int DEFAULT_STATE = 0;

    /**
     * At most one error snackbar is kept; returnResult dismisses it before finishing.
     */
    public Snackbar snackbar;

    public ActivityScannerBinding binding;

    /**
     * 1 when the show_only_one_scan_mode extra is BARCODE_SCANNER, and 2 for any other value and
     * by default. onScannerModeChanged overwrites it with the mode it receives.
     */
    public int scannerMode;

    public AppticsHelper appticsHandler;

    public SavedStateHandleHolder delegate;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public ScannerActivity() {
        // The injector listener fires during super.onCreate, which inject calls at the start of
        // onCreate.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 20));
        this.scannerMode = 2;
    }

    @Override // app.scanner.ScannerListener
    public final void onScannerReady() {
    }

    /**
     * Ignores null or blank values and results that arrive before the binding exists. When
     * scanning_field_name differs from the compared string resource, the value is returned as is.
     * For that one field, the value goes through SessionHelper.parseServerUrl, and only a valid,
     * non-blank parsed URL is returned. Otherwise an error snackbar is shown and the screen stays
     * open for another scan.
     */
    @Override // app.scanner.ScannerListener
    public final void onScanResult(ScanResult scanResult) {
        String scannedValue;
        if (this.binding == null || (scannedValue = scanResult.value) == null || StringsKt.isBlank(scannedValue)) {
            return;
        }
        if (!Intrinsics.areEqual(getIntent().getStringExtra("scanning_field_name"), getString(2131887518))) {
            returnResult(scannedValue);
            return;
        }
        hideKeyboard();
        // The pair holds the validity flag first and the parsed URL second, and the URL may be
        // null.
        kotlin.Pair parsedUrl = SessionHelper.parseServerUrl(scannedValue);
        boolean isValid = ((Boolean) parsedUrl.getFirst()).booleanValue();
        String serverUrl = (String) parsedUrl.getSecond();
        if (!isValid || serverUrl == null || StringsKt.isBlank(serverUrl)) {
            String string = getString(2131886725);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            if (this.binding != null) {
                Snackbar baseSnackbar = this.snackbar;
                if (baseSnackbar != null) {
                    // A snackbar already queued to show next also counts.
                    boolean isShown = baseSnackbar.isShownOrQueued();
                    // Leave the snackbar that is already showing in place
                    if (isShown) {
                        return;
                    }
                }
                ActivityScannerBinding scannerResultBinding = this.binding;
                if (scannerResultBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // -1 is Snackbar.LENGTH_SHORT. Keeping the snackbar lets later invalid scans be
                // skipped while it is showing or queued instead of stacking new ones.
                Snackbar actionSnackbar = Snackbar.make(scannerResultBinding.getRoot(), string, -1);
                this.snackbar = actionSnackbar;
                actionSnackbar.setAction(getString(2131886515), new ScannerClickListener(1));
                actionSnackbar.show();
            }
        } else {
            // The parsed URL, not the raw scan, goes back to the caller.
            returnResult(serverUrl);
        }
    }

    /**
     * Throws until onCreate has set the binding.
     */
    @Override // app.remote.SdpBaseActivity
    public final ViewBinding getViewBinding() {
        ActivityScannerBinding scannerResultBinding = this.binding;
        if (scannerResultBinding != null) {
            return scannerResultBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Scanner errors are ignored and the activity stays open.
     */
    @Override // app.scanner.ScannerListener
    public final void onError(Exception exc) {
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        // Must stay first so super.onCreate and member injection happen before anything reads
        // injected state.
        inject(savedInstanceState);
        // Back presses go to OnBackPressedHandler; the home button reaches the same dispatcher
        // through onOptionsItemSelected.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 10));
        View viewInflate = getLayoutInflater().inflate(2131492923, null, false);
        // As on the asset screen, i tracks the id being looked up, so the final exception names
        // the first missing view.
        int i = 2131296725;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(viewInflate, 2131296725);
        if (floatingActionButton != null) {
            i = 2131296759;
            if (((FragmentContainerView) ViewBindings.findChildViewById(viewInflate, 2131296759)) != null) {
                i = 2131296949;
                if (((AppBarLayout) ViewBindings.findChildViewById(viewInflate, 2131296949)) != null) {
                    i = 2131297282;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131297282);
                    if (constraintLayout != null) {
                        i = 2131297619;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, 2131297619);
                        if (toolbar != null) {
                            this.binding = new ActivityScannerBinding((CoordinatorLayout) viewInflate, floatingActionButton, constraintLayout, toolbar);
                            setContentView((CoordinatorLayout) viewInflate);
                            AppticsHelper appticsHelper = this.appticsHandler;
                            if (appticsHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
                                throw null;
                            }
                            AppticsHelper.trackEvent("Assets", "ScanAssets");
                            ActivityScannerBinding scannerResultBinding = this.binding;
                            if (scannerResultBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Toolbar toolbar2 = scannerResultBinding.toolbar;
                            setSupportActionBar(toolbar2);
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setDisplayHomeAsUpEnabled(true);
                                actionBar.setHomeAsUpIndicator(getDrawable(2131230939));
                                String stringExtra = getIntent().getStringExtra("scanning_field_name");
                                // For the compared field the title is a fixed string. Otherwise
                                // the field name fills a format string, so a missing extra is
                                // formatted as the text null.
                                actionBar.setTitle(Intrinsics.areEqual(stringExtra, getString(2131887518)) ? getString(2131887353) : String.format(getString(2131887454), Arrays.copyOf(new Object[]{stringExtra}, 1)));
                            }
                            toolbar2.setNavigationOnClickListener(new ActivityClickListener(this, 1));
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction fragmentTransactionBuilder = supportFragmentManager.beginTransaction();
                            String string = getString(2131886187);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String string2 = getString(2131886908);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            ScannerFragment scannerFragment = new ScannerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("shadeOuterBoundaryOfQR", true);
                            bundle.putString("applicationName", string);
                            bundle.putString("permissionDeniedMsg", string2);
                            bundle.putBoolean("qrCodeAsDefault", true);
                            bundle.putBoolean("showFlash", true);
                            bundle.putBoolean("scanImageFile", false);
                            bundle.putBoolean("enableZoom", true);
                            scannerFragment.setArguments(bundle);
                            // On recreation the FragmentManager restores the earlier fragment
                            // itself, so adding again would put a second scanner in the container;
                            // the freshly built fragment is simply dropped then.
                            if (savedInstanceState == null) {
                                fragmentTransactionBuilder.add(2131296759, scannerFragment, null);
                                fragmentTransactionBuilder.addToBackStack(null);
                                fragmentTransactionBuilder.commit();
                            }
                            String stringExtra2 = getIntent().getStringExtra("show_only_one_scan_mode");
                            // Without a single-mode request, the button stays visible and gets the
                            // mode-switch click listener. With one, the button is hidden and the
                            // mode is fixed.
                            if (stringExtra2 == null || StringsKt.isBlank(stringExtra2)) {
                                ActivityScannerBinding scannerResultBinding2 = this.binding;
                                if (scannerResultBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ActivityClickListener activityClickListener = new ActivityClickListener(this, 0);
                                scannerResultBinding2.fab.setOnClickListener(activityClickListener);
                                return;
                            }
                            ActivityScannerBinding scannerResultBinding3 = this.binding;
                            if (scannerResultBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            scannerResultBinding3.fab.setVisibility(8);
                            // BARCODE_SCANNER gives mode 1; any other non-blank value gives 2.
                            this.scannerMode = !stringExtra2.equals("BARCODE_SCANNER") ? 2 : 1;
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Null when inject skipped the holder because the Application is not a Hilt component
        // manager.
        SavedStateHandleHolder activityDelegate = this.delegate;
        if (activityDelegate != null) {
            activityDelegate.clear();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up button acts as back, yet the method still returns the superclass result.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Double-checked locking: the volatile read skips the lock once a manager exists, and the
     * recheck under the lock keeps racing threads from creating two.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so view models created here
        // receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Calls super.onCreate, then, only for a Hilt Application, stores the saved-state holder and
     * gives it the default creation extras when its own are not valid.
     */
    public final void inject(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder activityDelegate = getComponentManager().getSavedStateHandleHolder();
            this.delegate = activityDelegate;
            if (activityDelegate.isInvalid()) {
                this.delegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Clears any snackbar and dialog, then puts scanned_code and the field_key copied from the
     * launching intent (null if absent) into the result. It sets result code -1 (RESULT_OK) and
     * finishes.
     */
    public final void returnResult(String scannedCode) {
        Snackbar baseSnackbar = this.snackbar;
        if (baseSnackbar != null) {
            baseSnackbar.dismiss();
        }
        dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("scanned_code", scannedCode);
        intent.putExtra("field_key", getIntent().getStringExtra("field_key"));
        setResult(-1, intent);
        finish();
    }

    @Override // app.scanner.ScannerListener
    public final void onScannerModeChanged(int i) {
        if (i == 0) kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "currentScannerMode");
        ActivityScannerBinding scannerResultBinding = this.binding;
        if (scannerResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FloatingActionButton floatingActionButton = scannerResultBinding.fab;
        String stringExtra = getIntent().getStringExtra("show_only_one_scan_mode");
        // 8 is GONE and 0 is VISIBLE. The button is hidden when a single mode was requested or the
        // camera permission is not granted (status not 0), and it is recomputed on every mode
        // change.
        floatingActionButton.setVisibility(((stringExtra != null && !StringsKt.isBlank(stringExtra)) || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) ? 8 : 0);
        this.scannerMode = i;
        // Mode 1 gives index 0 and the first drawable, and mode 2 gives index 1 and the second.
        // Any other mode leaves the button's current icon unchanged.
        int iconIndex = i - 1;
        Integer icon = iconIndex != 0 ? iconIndex != 1 ? null : Integer.valueOf(2131230941) : Integer.valueOf(2131231075);
        if (icon != null) {
            ActivityScannerBinding scannerResultBinding2 = this.binding;
            if (scannerResultBinding2 != null) {
                scannerResultBinding2.fab.setImageResource(icon.intValue());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
