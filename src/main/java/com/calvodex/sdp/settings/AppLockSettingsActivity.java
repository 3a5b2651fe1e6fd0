/*
 * A screen with two switches and a list of timeout labels, all read from and written to
 * AppLockManager. The switch for secondary authentication controls the biometric switch under it.
 * AppLockManager holds the real state: onCreate, updateSwitches and the last branch of
 * onActivityResult all set the switches from it rather than trusting what the switches show. A
 * label string passed to onError becomes a minute count that is stored as the alive period, and
 * onCreate turns the stored period back into the selected label. onActivityResult acts on the
 * request code; pendingLockCheck, set in onStop, decides how one cancelled result is handled
 * there.
 */
package com.calvodex.sdp.settings;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.ActionBar;
import app.handlers.ResourceHandler;
import app.inject.ActivityMembersInjector;
import app.lock.AppLockManager;
import kotlin.LazyKt;
import app.assets.picker.PickStringItemAdapter;
import com.zoho.authentication.util.AuthenticationMode;
import app.core.SessionHelper;
import app.core.StatusListener;
import app.forms.UiHelper;
import app.layouts.AppLockSettingsBinding;
import app.sdp.common.SdpBaseActivity;
import com.zoho.authentication.util.AppAuthenticator;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.viewbinding.ViewBindings;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.base.GeneralViewModel;

import kotlin.Lazy;

import java.util.ArrayList;

import java.util.Arrays;
import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AppLockSettingsActivity extends SdpBaseActivity implements StatusListener, dagger.hilt.internal.GeneratedComponentManager<Object> {
    public static final int DEFAULT_RESULT_CODE;
    /**
     * Set in onStop while secondary auth is enabled, and cleared only in onActivityResult. It
     * decides whether RESULT_CANCELED for request 96 sends the task to the background or reverts
     * the lock switch.
     */
    public boolean pendingLockCheck;
    /**
     * Hilt saved-state holder captured in inject. It stays null when the application is not a
     * GeneratedComponentManager, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder lockHelper;
    /**
     * Read only through getSdpAppLockUtils, which throws if this field was never assigned.
     */
    public AppLockManager sdpAppLockUtils;
    /**
     * Assigned in onCreate only after every required child view has been found.
     */
    public AppLockSettingsBinding binding;
    /**
     * The picker adapter is built on the first getValue call; onCreate and onError share that one
     * instance.
     */
    public final Lazy adapterLazy;
    /**
     * Resolves GeneralViewModel from this activity's store on the first getValue call, using the
     * Hilt-wrapped factory from getDefaultViewModelProviderFactory.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        DEFAULT_RESULT_CODE = 0;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return binding;
    }

    /**
     * Created lazily by componentManager(). It is volatile so the double-checked creation there
     * publishes a fully built instance.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Monitor used only for that double-checked creation.
     */
    public final Object componentLock = new Object();

    public boolean isInjected = false;

    public AppLockSettingsActivity() {
        // Listeners added this way run when ComponentActivity.onCreate dispatches context
        // availability. The registered injector has therefore run by the time inject's
        // super.onCreate returns.
        this.addOnContextAvailableListener(new ActivityMembersInjector(this, 1));
        adapterLazy = LazyKt.lazy(() -> new PickStringItemAdapter(this, getUiUtils()));
        // Passed as a producer, so the factory is fetched only when the view model is first
        // resolved.
        kotlin.jvm.functions.Function0<ViewModelProvider.Factory> ownerProducer = this::getDefaultViewModelProviderFactory;
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(GeneralViewModel.class),
                this::getViewModelStore,
                ownerProducer,
                this::getDefaultViewModelCreationExtras
        );
    }

    /**
     * Maps one of the four label strings to a minute count of 0, 1, 5 or 10 and stores minutes *
     * 60000 as the alive period; for example, the string that maps to 5 stores 300000. Any other
     * string also stores 0. The picker selection changes only when the string is an entry of the
     * array that onCreate feeds the adapter, so an unknown string resets the period without moving
     * the selection.
     */
    @Override
    public final void onError(String message) {
        long delay;
        if (message.equals(getString(2131886185))) {
            delay = 0L;
        } else if (message.equals(getString(2131886183))) {
            delay = 1L;
        } else if (message.equals(getString(2131886184))) {
            delay = 5L;
        } else if (message.equals(getString(2131886182))) {
            delay = 10L;
        } else {
            delay = 0L;
        }

        getSdpAppLockUtils().setAlivePeriod(delay * 60000);
        // The same array that onCreate submits to the adapter.
        String[] options = getResources().getStringArray(2130903041);

        // A match replaces the whole selection with that single label and redraws every row.
        for (String item : options) {
            if (message.equals(item)) {
                ((PickStringItemAdapter) adapterLazy.getValue()).setSelectedItems(
                        new ArrayList(Arrays.asList(message))
                );
                ((PickStringItemAdapter) adapterLazy.getValue()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Acts on the request code: 92 and 96 can flip the lock switch, and 93 with a non-OK result
     * flips the biometric switch. Every other pair, including 93 with RESULT_OK, goes to the last
     * branch, which resets both switches from AppLockManager and clears pendingLockCheck.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        AppLockSettingsBinding binding = this.binding;
        // Cast once here and shared by every branch below.
        SwitchMaterial lockSwitch = (SwitchMaterial) binding.lockSwitch;
        if (requestCode == 92) {


            if (resultCode == RESULT_OK) {
                updateSwitches(lockSwitch.isChecked());
            } else {
                // The toggled state is only the lockEnabled argument that sets visibility;
                // updateSwitches then sets the checked state back to isSecondaryAuthEnabled
                // itself.
                lockSwitch.toggle();
                updateSwitches(lockSwitch.isChecked());
            }
        } else if (requestCode == 93 && resultCode != RESULT_OK) {


            // Only a non-OK result gets here. The biometric switch is flipped without calling
            // updateSwitches, so visibility is left unchanged.
            SwitchMaterial biometricToggle = (SwitchMaterial) binding.biometricSwitch;
            biometricToggle.toggle();
        } else if (requestCode == 96) {

            switch (resultCode) {
                case RESULT_OK:
                    // The manager's timeout is refreshed before updateSwitches reads the switch
                    // states back from it.
                    getSdpAppLockUtils().refreshAutoLockTimeout();

                    updateSwitches(lockSwitch.isChecked());

                    break;

                // Result code 94 is neither RESULT_OK (-1) nor RESULT_CANCELED (0); it only shows
                // the message dialog.
                case 94:

                    SessionHelper.showMessageDialog(getSdpUtil(), this, false, null, true);
                    break;
                case RESULT_CANCELED:


                    // Both conditions must hold: onStop ran while auth was enabled, and the
                    // manager still asks to lock. On this path the switch is reset to the stored
                    // state, the task moves to the back, and pendingLockCheck stays true.
                    if (pendingLockCheck && getSdpAppLockUtils().getShouldLockApp()) {


                        lockSwitch.setChecked(getSdpAppLockUtils().isSecondaryAuthEnabled());
                        moveTaskToBack(true);


                    } else {
                        // Otherwise the flag is cleared and the switch is flipped, followed by the
                        // same visibility update as request 92's non-OK path.
                        pendingLockCheck = false;
                        lockSwitch.toggle();
                        updateSwitches(lockSwitch.isChecked());
                    }


                    break;
                // Any other result code for request 96 removes every key from this preferences
                // file; apply writes that asynchronously. A snackbar and the message dialog
                // follow.
                default:
                    getSharedPreference().getPrefs().edit().clear().apply();

                    UiHelper uiHelper = getUiUtils();

                    AppLockSettingsBinding binding1 = this.binding;
                    String message = getString(2131887664);
                    uiHelper.showSnackbar((ConstraintLayout) binding1.rootLayout, message, null, null, 60);
                    SessionHelper.showMessageDialog(getSdpUtil(), this, false, null, true);


            }
        } else {


            // Fallback for all remaining request and result pairs: both switches come only from
            // AppLockManager.
            lockSwitch.setChecked(getSdpAppLockUtils().isSecondaryAuthEnabled());
            ((SwitchMaterial) binding.biometricSwitch).setChecked(getSdpAppLockUtils().isBiometricsEnabled());
            pendingLockCheck = false;
        }

    }

    /**
     * Does by hand what a generated view binding does. Each required child is looked up in turn,
     * and i holds the id being checked, so the exception at the end names whichever view was
     * missing. Only when every lookup succeeds is the binding built, the content view set and the
     * screen filled in.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);

        // Inflated without a parent or attaching, so the returned view is the layout's own root,
        // later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(2131492899, null, false);
        int i = 2131296487;
        // This lookup and the AppBarLayout lookup only check that the view exists; neither view is
        // kept in the binding.
        if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131296487) != null) {
            i = 2131296490;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131296490);
            if (cardView != null) {
                i = 2131296949;
                if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131296949) != null) {
                    i = 2131297396;
                    RecyclerView view1 = (RecyclerView) ViewBindings.findChildViewById(view, 2131297396);
                    if (view1 != null) {
                        i = 2131297540;
                        SwitchMaterial lockSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131297540);
                        if (lockSwitch != null) {
                            i = 2131297541;
                            SwitchMaterial lockSwitchBiometric = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131297541);
                            if (lockSwitchBiometric != null) {
                                i = 2131297619;
                                Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(view, 2131297619);
                                if (toolBar != null) {
                                    i = 2131297859;
                                    MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297859);
                                    if (textView != null) {
                                        i = 2131297929;
                                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297929);
                                        if (materialTextView != null) {
                                            this.binding = new AppLockSettingsBinding((ConstraintLayout) view, cardView, view1, lockSwitch, lockSwitchBiometric, toolBar, textView, materialTextView);

                                            setContentView(view);
                                            AppLockSettingsBinding binding = this.binding;
                                            setSupportActionBar((Toolbar) binding.toolbar);

                                            ActionBar supportActionBar = getSupportActionBar();
                                            if (supportActionBar != null) {

                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                supportActionBar.setHomeAsUpIndicator(getDrawable(2131230939));
                                                supportActionBar.setTitle(getString(2131886117));
                                            }


                                            // Both the switch and the visibility come from the
                                            // stored lock state, not from savedInstanceState.
                                            boolean lockEnabled = getSdpAppLockUtils().isSecondaryAuthEnabled();

                                            ((SwitchMaterial) binding.lockSwitch).setChecked(lockEnabled);

                                            updateSwitches(lockEnabled);


                                            ((RecyclerView) binding.recyclerView).setAdapter((PickStringItemAdapter) adapterLazy.getValue());

                                            ((PickStringItemAdapter) adapterLazy.getValue()).submitList(ArraysKt.toList(getResources().getStringArray(2130903041)));


                                            // Integer division of the stored period. 300000 gives
                                            // 5 and selects the label that maps to 5. 90000 rounds
                                            // down to 1. 120000 gives 2, which matches none of 0,
                                            // 1, 5 or 10, so the same label as 0 is selected.
                                            long timeout = getSdpAppLockUtils().getAlivePeriod() / 60000;

                                            String selectedText;

                                            if (timeout == 0) {

                                                selectedText = getString(2131886185);

                                            } else if (timeout == 1) {

                                                selectedText = getString(2131886183);

                                            } else if (timeout == 5) {

                                                selectedText = getString(2131886184);

                                            } else if (timeout == 10) {

                                                selectedText = getString(2131886182);

                                            } else {
                                                selectedText = getString(2131886185);
                                            }

                                            ((PickStringItemAdapter) adapterLazy.getValue()).setSelectedItems(new ArrayList(Arrays.asList(selectedText)));

                                            ((GeneralViewModel) viewModelLazy.getValue()).liveData.observe(this, new ResourceHandler(this, 0)::invoke);

                                            // Listeners are attached last, so the setChecked calls
                                            // above run before any listener is registered and do
                                            // not reach one.
                                            AppLockSettingsBinding binding1 = this.binding;
                                            ((SwitchMaterial) binding1.lockSwitch).setOnCheckedChangeListener(new AppLockSwitchListener(this, 0));

                                            ((SwitchMaterial) binding1.biometricSwitch).setOnCheckedChangeListener(new AppLockSwitchListener(this, 1));

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns i into the missing view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Clears the holder only when inject got far enough to assign it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (lockHelper != null) {
            lockHelper.clear();
        }
    }

    /**
     * The home button finishes the activity, but super is still called and its result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets pendingLockCheck whenever auth is enabled at stop time; this method never clears it.
     */
    @Override
    public final void onStop() {
        super.onStop();

        if (getSdpAppLockUtils().isSecondaryAuthEnabled()) {
            pendingLockCheck = true;
        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The unsynchronized read skips the lock once the manager exists, and
     * the second read inside the lock stops two threads from both creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Wraps the default factory in Hilt's activity factory; viewModelLazy reaches this method
     * through its producer.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws, so throw null is never
     * reached; it only ends the branch for the compiler.
     */
    public final AppLockManager getSdpAppLockUtils() {
        AppLockManager appLockManager = sdpAppLockUtils;
        if (appLockManager != null) {
            return appLockManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sdpAppLockUtils");
            throw null;
        }
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call it again. Returns early when the
     * application does not implement GeneratedComponentManager, which leaves lockHelper null.
     */
    public final void inject(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {

            return;
        }
        // When Hilt's holder reports itself invalid, it is given the activity's default creation
        // extras here, before viewModelLazy is first read later in onCreate.
        SavedStateHandleHolder delegate = componentManager().getSavedStateHandleHolder();

        lockHelper = delegate;
        if (delegate.isInvalid()) {
            delegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Both switches are always re-read from AppLockManager, whatever lockEnabled says; the
     * argument only decides visibility. With false, the biometric switch, label, note and header
     * card are all hidden. With true, the label, note and card are shown, and the biometric switch
     * is shown only when AppAuthenticator lists BIOMETRICS among its supported modes.
     */
    public final void updateSwitches(boolean lockEnabled) {
        AppLockSettingsBinding binding = this.binding;

        boolean enabled = getSdpAppLockUtils().isSecondaryAuthEnabled();
        ((SwitchMaterial) binding.lockSwitch).setChecked(enabled);
        SwitchMaterial biometricSwitch = (SwitchMaterial) binding.biometricSwitch;
        enabled = getSdpAppLockUtils().isBiometricsEnabled();
        biometricSwitch.setChecked(enabled);

        MaterialCardView cardHeader = (MaterialCardView) binding.cardHeader;
        MaterialTextView biometricLabel = (MaterialTextView) binding.biometricLabel;
        MaterialTextView biometricNote = (MaterialTextView) binding.biometricNote;

        if (lockEnabled) {


            // Only checks that the lock utils have been injected.
            getSdpAppLockUtils();
            AppAuthenticator scannerResultBinding = AppAuthenticator.dINSTANCE;
            ArrayList authModes = scannerResultBinding.getSupportedAuthModes();

            enabled = authModes.contains(AuthenticationMode.BIOMETRICS);

            if (enabled) {
                biometricSwitch.setVisibility(View.VISIBLE);
            } else {
                biometricSwitch.setVisibility(View.GONE);
            }

            biometricNote.setVisibility(View.VISIBLE);
            biometricLabel.setVisibility(View.VISIBLE);
            cardHeader.setVisibility(View.VISIBLE);

        } else {
            biometricSwitch.setVisibility(View.GONE);
            biometricNote.setVisibility(View.GONE);
            biometricLabel.setVisibility(View.GONE);
            cardHeader.setVisibility(View.GONE);

        }
    }
}
