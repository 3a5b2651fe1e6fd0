/*
 * Hosts an asset screen. onCreate first injects through Hilt, then inflates the layout, checks
 * that each required child view exists, installs the toolbar as the action bar and places a new
 * AssetActionsFragment in the container. The binding field is filled only in onCreate, and
 * getViewBinding throws until then. The options menu's settings item opens SettingActivity. The
 * Hilt component manager is created lazily and shared by generatedComponent and inject, and
 * onDestroy clears the saved-state holder that inject obtained.
 */
package com.calvodex.sdp.base;


import app.inject.ActivityMembersInjector;

import androidx.viewbinding.ViewBindings;

import app.forms.DispatchClickListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import app.asset.AssetActionsFragment;

import com.calvodex.sdp.settings.SettingActivity;

import com.calvodex.sdp.databinding.ActivityAssetDashboardBinding;

import app.sdp.common.SdpBaseActivity;

import app.camera.TaggedHolder;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AssetDashboardActivity extends SdpBaseActivity implements GeneratedComponentManager {
    public static final int DEFAULT_STATE = 0;

    /**
     * Set once in onCreate after all required views are found; every reader throws an
     * uninitialized-property exception if it is still null.
     */
    public ActivityAssetDashboardBinding binding;

    /**
     * Stays null when the Application is not a Hilt component manager, because inject skips the
     * holder then; onDestroy checks for that.
     */
    public SavedStateHandleHolder delegate;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager that another
     * thread has already published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public AssetDashboardActivity() {
        // The listener runs when the context becomes available, which ComponentActivity dispatches
        // during super.onCreate, so it fires inside inject.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 19));
    }

    /**
     * Base-class hook for the binding; it throws rather than returning null if called before
     * onCreate has built it.
     */
    @Override // app.remote.SdpBaseActivity
    public final ViewBinding getViewBinding() {
        ActivityAssetDashboardBinding emptyStateBinding = this.binding;
        if (emptyStateBinding != null) {
            return emptyStateBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        // Must stay first: it calls super.onCreate, which also triggers the injector listener,
        // before any view work.
        inject(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(2131492911, null, false);
        // i always holds the id being looked up, so a failed lookup leaves that id in i for the
        // exception at the end. For example, a missing toolbar leaves i at the toolbar id, and the
        // message carries its resource name.
        int i = 2131296534;
        // This child is only checked for presence; the binding keeps just the root, the container
        // and the toolbar.
        if (((ConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296534)) != null) {
            i = 2131296570;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(viewInflate, 2131296570);
            if (fragmentContainerView != null) {
                i = 2131296987;
                View viewFindView = ViewBindings.findChildViewById(viewInflate, 2131296987);
                if (viewFindView != null) {
                    i = 2131297001;
                    View viewFindView2 = ViewBindings.findChildViewById(viewInflate, 2131297001);
                    if (viewFindView2 != null) {
                        TaggedHolder.bind(viewFindView2);
                        i = 2131297619;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, 2131297619);
                        if (toolbar != null) {
                            this.binding = new ActivityAssetDashboardBinding((ConstraintLayout) viewInflate, fragmentContainerView, toolbar);
                            setContentView((ConstraintLayout) viewInflate);
                            ActivityAssetDashboardBinding emptyStateBinding = this.binding;
                            if (emptyStateBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Toolbar toolbar2 = emptyStateBinding.toolbar;
                            // The toolbar must be the support action bar before
                            // getSupportActionBar can return it; the title is set only when an
                            // action bar exists.
                            setSupportActionBar(toolbar2);
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setTitle(getString(2131886921));
                            }
                            toolbar2.setNavigationOnClickListener(new DispatchClickListener(this, 20));
                            AssetActionsFragment assetActionsFragment = new AssetActionsFragment();
                            ActivityAssetDashboardBinding emptyStateBinding2 = this.binding;
                            if (emptyStateBinding2 != null) {
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                androidx.fragment.app.FragmentTransaction fragmentTransactionBuilder = supportFragmentManager.beginTransaction();
                                // replace needs a non-zero container id, so a container view
                                // without an id is rejected here before the transaction runs.
                                int id = emptyStateBinding2.container.getId();
                                if (id == 0) {
                                    throw new IllegalArgumentException("Must use non-zero containerViewId");
                                }
                                // replace removes whatever fragment is already in the container,
                                // so after a configuration change a restored fragment is swapped
                                // for a fresh AssetActionsFragment rather than stacked.
                                fragmentTransactionBuilder.replace(id, assetActionsFragment, null);
                                fragmentTransactionBuilder.commit();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached only when some required view is absent; i names the first one that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(2131623950, menu);
        return true;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Null when inject skipped the holder.
        SavedStateHandleHolder activityDelegate = this.delegate;
        if (activityDelegate != null) {
            activityDelegate.clear();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the settings item is handled, and the method returns false for every item,
        // including that one.
        if (item.getItemId() == 2131297178) {
            startActivity(new Intent(this, (Class<?>) SettingActivity.class));
        }
        return false;
    }

    /**
     * Double-checked locking: once a manager exists the lock is skipped, and the second check
     * under the lock keeps two racing threads from creating two managers.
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
        // Wraps the default factory with Hilt's activity factory, so view models obtained through
        // this activity get their injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs as the first step of onCreate. It calls super.onCreate and then, only when the
     * Application is a Hilt component manager, fetches the saved-state holder. If the holder has
     * no valid extras yet, it receives the activity's default creation extras.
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
}
