/*
 * Hosts the asset listing screen: it builds a coordinator layout with a toolbar and a frame, and
 * fills the frame with AssetListFragment screens whose mode is tracked in currentFragmentTag as
 * "asset_list_fragment", "asset_search_fragment" or "asset_workstation_fragment". Mode changes go
 * through showFragment or showAllAssetsFragment, which push a back-stack entry named after the
 * tag, store the tag and call updateToolbar; the back callback pops an entry and reads the tag
 * back from the new top entry. updateToolbar sets menu visibility and the action bar title or
 * custom view from the tag, using the menu items that onCreateOptionsMenu stores. Most choices
 * branch on server build 7700: at or above it the product type selected in ProductTypesViewModel
 * drives titles and fragment arguments, and below it the tag alone does. The tag survives
 * recreation through the "fragment_tag" entry of the saved state.
 */
package com.calvodex.sdp.assets.listing;

import androidx.lifecycle.ViewModelLazy;

import com.google.gson.Gson;

import app.inject.ActivityMembersInjector;
import app.inject.FragmentAttachListener;
import androidx.activity.OnBackPressedCallback;


import androidx.viewbinding.ViewBindings;

import app.assets.picker.OfflineOptionsFragment;

import app.core.CachedItemStore;

import ui.ScannerResultBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.appcompat.app.ActionBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.ProductNetworkModel;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;

import app.zenderia.AllAssetsClickListener;
import app.zenderia.AllAssetsResourceObserver;
import app.zenderia.AllAssetsValueProvider;
import app.zenderia.AssetListFragment;

import app.producttype.ProductTypeUIModel;

import app.sdp.common.SdpBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import ui.EmptyStateBinding;


import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class AllAssetsActivity extends SdpBaseActivity implements CachedItemStore, GeneratedComponentManager {
    public static final int defaultIndex = 0;
    /**
     * The three menu items stay null until onCreateOptionsMenu runs, or if it gets a null menu, so
     * every use in updateToolbar checks for null first.
     */
    public MenuItem searchMenuItem;
    public MenuItem overflowMenuItem;
    public MenuItem editMenuItem;
    /**
     * Assigned in initializeComponent only when the application is a GeneratedComponentManager, so
     * it can stay null, and onDestroy checks for that before clearing it.
     */
    public SavedStateHandleHolder navigationHelper;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager once
     * another thread has set it.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set once in onCreate after every required view is found; getViewBinding throws if it is read
     * before then.
     */
    public ScannerResultBinding binding;
    /**
     * Rebuilt from a freshly inflated toolbar layout on each updateToolbar call in list mode on
     * build 7700 or later.
     */
    public EmptyStateBinding requestTemplateBinding;
    public final Object lock = new Object();
    public boolean isInitialized = false;
    /**
     * Built in the constructor; the view model is created on the first getProductTypesViewModel
     * call.
     */
    public final ViewModelLazy productTypesViewModelLazy;
    /**
     * Starts as "asset_list_fragment" and is also the name of each back-stack entry; after
     * recreation it is whatever the saved state held, which is null if the key was absent.
     */
    public String currentFragmentTag;

    @Override
    public final void storeItems(ArrayList items, String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        if (items.contains(getString(R.string.workstations)) && !Intrinsics.areEqual(currentFragmentTag, "asset_workstation_fragment")) {
            showFragment("asset_workstation_fragment");
        } else if (items.contains(getString(R.string.assets)) && !Intrinsics.areEqual(currentFragmentTag, "asset_search_fragment")) {
            showFragment("asset_search_fragment");
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        // Throws UninitializedPropertyAccessException when called before onCreate has set binding.
        ScannerResultBinding scannerResultBinding = this.binding;
        if (scannerResultBinding != null) {
            return scannerResultBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Registered before super.onCreate, which runs inside initializeComponent, and enabled
        // from the start, so it handles back presses for the whole life of the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back leaves the screen on top of the holder's back stack; from the first one it
                // closes the activity.
                FragmentManager fragmentManager = getSupportFragmentManager();
                // popBackStackImmediate runs the pop at once, which the next line needs so that it
                // reads the new top entry. For example, with entries list then search, the pop
                // leaves one entry and the tag becomes "asset_list_fragment".
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStackImmediate();
                    currentFragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
                    updateToolbar();
                } else {
                    finish();
                }
            }
        });
        // Added before initializeComponent, and so before super.onCreate, so the listener is
        // already in place when fragments attach during the super call.
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 9));
        // Must come before inflation and before any view model access, because it is where
        // super.onCreate runs.
        initializeComponent(bundle);
        // Manual view binding: i always holds the ID currently being checked, so the exception
        // thrown at the end names the first required view that is missing.
        View inflate = getLayoutInflater().inflate(R.layout.activity_asset_listing, null, false);
        int i = R.id.fl_asset_holder;
        FrameLayout flAssetHolder = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fl_asset_holder);
        if (flAssetHolder != null) {
            i = R.id.fl_toolbar_container;
            // The app bar is only checked for presence; it is not kept in the binding.
            if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.fl_toolbar_container)) != null) {
                i = R.id.incl_selected_view;
                View includeSelectedView = ViewBindings.findChildViewById(inflate, R.id.incl_selected_view);
                if (includeSelectedView != null) {
                    app.layouts.EmptyStateBinding inclSelectedView = app.layouts.EmptyStateBinding.bind(includeSelectedView);
                    CoordinatorLayout root = (CoordinatorLayout) inflate;
                    Toolbar toolbarAsset = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar_asset);
                    if (toolbarAsset != null) {
                        this.binding = new ScannerResultBinding(root, flAssetHolder, inclSelectedView, toolbarAsset, 25);
                        setContentView(root);
                        ScannerResultBinding scannerResultBinding = this.binding;
                        if (scannerResultBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Toolbar toolbarAsset2 = (Toolbar) scannerResultBinding.toolbar;
                        setSupportActionBar(toolbarAsset2);
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle(getString(R.string.assets));
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        toolbarAsset2.setNavigationOnClickListener(new AllAssetsClickListener(this, 0));
                        final LiveData assetsLiveData = getProductTypesViewModel().liveData;
                        assetsLiveData.observe(this, new AllAssetsResourceObserver(this, 0)::invoke);
                        getProductTypesViewModel().loaded = true;
                        // Only a fresh start chooses what to show. At build 7700 or later the
                        // product types are requested unless the live data already holds a value,
                        // and the screen waits for them; older servers get the list screen at
                        // once. On recreation the fragment manager restores the fragments and back
                        // stack itself, so only the tag is restored here.
                        if (bundle == null) {
                            if (getSharedPreference().getServerBuildNumber() >= 7700) {
                                if (getProductTypesViewModel().liveData.getValue() == null) {
                                    getProductTypesViewModel().loadProductTypes();
                                }
                            } else {
                                showAllAssetsFragment();
                            }
                        } else {
                            this.currentFragmentTag = bundle.getString("fragment_tag");
                        }
                        return;
                    }
                    i = R.id.toolbar_asset;
                }
            }
        }
        // Reached only when a required view is missing. For example, if the holder, app bar and
        // included view exist but toolbar_asset does not, i is R.id.toolbar_asset and the message
        // names that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cmdb_list, menu);
        // The items are stored for updateToolbar, which runs from onPrepareOptionsMenu each time
        // the menu is prepared.
        this.searchMenuItem = menu != null ? menu.findItem(R.id.action_search) : null;
        this.overflowMenuItem = menu != null ? menu.findItem(R.id.offline_overflow_menu) : null;
        this.editMenuItem = menu != null ? menu.findItem(R.id.asset_bulk_edit) : null;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.navigationHelper;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            showFragment("asset_search_fragment");
        } else if (itemId == R.id.offline_overflow_menu) {
            // Opens the offline options sheet with the localized assets and workstations labels,
            // the same two labels that storeItems matches and loadCachedItems returns, under the
            // field key "assets".
            String string = getString(R.string.hint_search);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ArrayList<String> options = CollectionsKt.arrayListOf(new String[]{getString(R.string.assets), getString(R.string.workstations)});
            OfflineOptionsFragment offlineOptionsFragment = new OfflineOptionsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", string);
            bundle.putStringArrayList("offline_options_string_list", options);
            bundle.putString("field_key", "assets");
            offlineOptionsFragment.setArguments(bundle);
            offlineOptionsFragment.show(getSupportFragmentManager(), null);
        } else if (itemId == R.id.asset_bulk_edit) {
            // Bulk edit acts only when the fragment in the holder is an AssetListFragment;
            // otherwise the tap does nothing beyond the super call.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_asset_holder);
            if (fragment instanceof AssetListFragment) {
                AssetListFragment assetListFragment = (AssetListFragment) fragment;
                ProductTypeUIModel productTypeUIModel = getProductTypesViewModel().selectedProductType;
                assetListFragment.getClass();
                Intent intent = new Intent(assetListFragment.getActivity(), EditAssetActivity.class);
                // The selected IDs are copied out, and each one is matched to the first asset in
                // the fragment's view model list with an equal ID; IDs with no match are dropped.
                // The scan is linear for each ID, so it costs selected times listed assets
                // comparisons.
                ArrayList selectedIds = new ArrayList();
                Iterable selection = assetListFragment.getMultiSelectTracker().getSelection();
                Intrinsics.checkNotNullExpressionValue(selection, "getSelection(...)");
                CollectionsKt.toCollection(selection, selectedIds);
                ArrayList selectedAssets = new ArrayList();
                Iterator it = selectedIds.iterator();
                while (it.hasNext()) {
                    String selectedId = (String) it.next();
                    Iterator it2 = assetListFragment.getViewModel().assets.iterator();
                    Object matchingAsset;
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            if (Intrinsics.areEqual(((AssetModel) next).getId(), selectedId)) {
                                matchingAsset = next;
                                break;
                            }
                        } else {
                            matchingAsset = null;
                            break;
                        }
                    }
                    AssetModel assetModel = (AssetModel) matchingAsset;
                    if (assetModel != null) {
                        selectedAssets.add(assetModel);
                    }
                }
                // With exactly one match, the editor gets that asset's ID and name, and its
                // product type is found in order: the asset's own type, then its product's type,
                // then its product's all-product type. The API name falls back from the type's API
                // name to its name, and every extra may be null when no type is found.
                if (selectedAssets.size() == 1) {
                    Object obj = selectedAssets.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    AssetModel assetModel2 = (AssetModel) obj;
                    intent.putExtra("asset_id", assetModel2.getId());
                    intent.putExtra("asset_name", assetModel2.getName());
                    ProductTypeNetworkModel productTypeNetworkModel = assetModel2.getProductType();
                    if (productTypeNetworkModel == null) {
                        ProductNetworkModel product = assetModel2.getProduct();
                        productTypeNetworkModel = product != null ? product.getProductType() : null;
                        if (productTypeNetworkModel == null) {
                            ProductNetworkModel product2 = assetModel2.getProduct();
                            productTypeNetworkModel = product2 != null ? product2.getAllProductType() : null;
                        }
                    }
                    String apiName = productTypeNetworkModel != null ? productTypeNetworkModel.getApiName() : null;
                    if (apiName == null) {
                        apiName = productTypeNetworkModel != null ? productTypeNetworkModel.getName() : null;
                    }
                    intent.putExtra("api_name", apiName);
                    intent.putExtra("api_plural_name", productTypeNetworkModel != null ? productTypeNetworkModel.getApiPluralName() : null);
                    intent.putExtra("api_plural_display_name", productTypeNetworkModel != null ? productTypeNetworkModel.getDisplayPluralName() : null);
                } else {
                    // Reached for zero or several matches: the matched assets go as a Gson JSON
                    // array, which is "[]" when nothing matched, and the names come from the
                    // selected product type with the defaults "asset_asset", "asset_assets" and
                    // the localized assets label.
                    intent.putExtra("edited_assets", new Gson().toJson(selectedAssets));
                    String apiName = productTypeUIModel != null ? productTypeUIModel.apiName : null;
                    if (apiName == null) {
                        apiName = "asset_asset";
                    }
                    intent.putExtra("api_name", apiName);
                    String apiPluralName = productTypeUIModel != null ? productTypeUIModel.apiPluralName : null;
                    if (apiPluralName == null) {
                        apiPluralName = "asset_assets";
                    }
                    intent.putExtra("api_plural_name", apiPluralName);
                    String pluralDisplayName = productTypeUIModel != null ? productTypeUIModel.displayPluralName : null;
                    if (pluralDisplayName == null) {
                        pluralDisplayName = assetListFragment.getString(R.string.assets);
                        Intrinsics.checkNotNullExpressionValue(pluralDisplayName, "getString(...)");
                    }
                    intent.putExtra("api_plural_display_name", pluralDisplayName);
                }
                // The fragment was found in this activity's holder, so its host is this activity,
                // and dispatching back here runs the back handling set up in onCreate: it pops the
                // top screen, or finishes this activity when only one entry is left, before the
                // edit screen starts.
                FragmentActivity hostActivity = assetListFragment.getActivity();
                if (hostActivity != null) {
                    OnBackPressedDispatcher dispatcher = hostActivity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                assetListFragment.startActivity(intent);
            }
        }
        // Returns the super result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs on every menu preparation so that item visibility follows the current tag.
        updateToolbar();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Read back in onCreate whenever it gets a non-null bundle.
        outState.putString("fragment_tag", this.currentFragmentTag);
    }

    // Double-checked lazy creation of the component manager
    public final ActivityComponentManager getComponentManager() {
        // The second null check inside the lock stops two threads that both saw null from building
        // two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in the Hilt activity factory, so view models obtained here,
        // including the lazy product types model, go through the Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ProductTypesViewModel getProductTypesViewModel() {
        // Each call returns the same instance once the lazy has resolved it.
        return (ProductTypesViewModel) this.productTypesViewModelLazy.getValue();
    }

    public final void initializeComponent(Bundle bundle) {
        // super.onCreate runs here, so onCreate must call this exactly once and before anything
        // that needs the activity to be created.
        super.onCreate(bundle);
        // The && short-circuits, so navigationHelper is assigned only when the application is a
        // GeneratedComponentManager, and extras are set only when the holder reports itself
        // invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (navigationHelper = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            navigationHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final void showAllAssetsFragment() {
        String apiPluralName;
        ProductTypeUIModel productTypeUIModel = getProductTypesViewModel().selectedProductType;
        // The plural name falls back to "assets" and the workstation flag falls back to false when
        // no product type is selected or the type has no plural name.
        if (productTypeUIModel == null || (apiPluralName = productTypeUIModel.apiPluralName) == null) {
            apiPluralName = "assets";
        }
        ProductTypeUIModel productTypeUIModel2 = getProductTypesViewModel().selectedProductType;
        boolean isWorkStation = productTypeUIModel2 != null ? productTypeUIModel2.isWorkStation : false;
        AssetListFragment assetListFragment = new AssetListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_tag", "asset_list_fragment");
        bundle.putString("asset_search_query", null);
        bundle.putBoolean("is_workstation", isWorkStation);
        bundle.putString("api_plural_name", apiPluralName);
        assetListFragment.setArguments(bundle);
        // Unlike showFragment, this pops when the list screen is current, so the new list replaces
        // the old list entry, while a search or workstation entry is kept below it. On a fresh
        // start the tag is "asset_list_fragment" and the stack is empty, so the pop finds nothing
        // to remove. The pop is queued before the commit below, so it runs first.
        if (!Intrinsics.areEqual(this.currentFragmentTag, "asset_search_fragment") && !Intrinsics.areEqual(this.currentFragmentTag, "asset_workstation_fragment")) {
            FragmentManager backStackManager = getSupportFragmentManager();
            backStackManager.popBackStack();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction fragmentTransactionBuilder = fragmentManager.beginTransaction();
        // Replace removes whatever the holder shows before adding the new list fragment.
        fragmentTransactionBuilder.replace(R.id.fl_asset_holder, assetListFragment, null);
        fragmentTransactionBuilder.addToBackStack("asset_list_fragment");
        fragmentTransactionBuilder.commit();
        this.currentFragmentTag = "asset_list_fragment";
        updateToolbar();
    }

    public final void updateToolbar() {
        // Does nothing when no action bar has been set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(getDrawable(R.drawable.ic_back));
            // The bulk edit item is hidden in every mode here.
            MenuItem menuItem = this.editMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
            // List mode shows search and hides the offline overflow item.
            if (Intrinsics.areEqual(this.currentFragmentTag, "asset_list_fragment")) {
                MenuItem menuItem2 = this.searchMenuItem;
                if (menuItem2 != null) {
                    menuItem2.setVisible(true);
                }
                MenuItem menuItem3 = this.overflowMenuItem;
                if (menuItem3 != null) {
                    menuItem3.setVisible(false);
                }
                // On newer servers the plain title is swapped for a custom view inflated fresh on
                // each call. It shows the product type name with a drop-down arrow and a tap
                // listener, and the subtitle is hidden.
                if (getSharedPreference().getServerBuildNumber() >= 7700) {
                    View inflate = getLayoutInflater().inflate(R.layout.toolbar_product_type, null, false);
                    int i = R.id.iv_offline_mode;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_offline_mode);
                    if (appCompatImageView != null) {
                        i = R.id.product_name_text;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.product_name_text);
                        if (appCompatTextView != null) {
                            i = R.id.product_type_text;
                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.product_type_text);
                            if (materialTextView != null) {
                                this.requestTemplateBinding = new EmptyStateBinding((ConstraintLayout) inflate, appCompatTextView, materialTextView, 18);
                                actionBar.setDisplayShowTitleEnabled(false);
                                actionBar.setDisplayShowCustomEnabled(true);
                                EmptyStateBinding emptyStateBinding = this.requestTemplateBinding;
                                if (emptyStateBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("requestTemplateBinding");
                                    throw null;
                                }
                                actionBar.setCustomView((ConstraintLayout) emptyStateBinding.root);
                                EmptyStateBinding emptyStateBinding2 = this.requestTemplateBinding;
                                if (emptyStateBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("requestTemplateBinding");
                                    throw null;
                                }
                                if (getSharedPreference().getServerBuildNumber() >= 7700) {
                                    ProductTypeUIModel productTypeUIModel = getProductTypesViewModel().selectedProductType;
                                    if (productTypeUIModel != null) {
                                        EmptyStateBinding emptyStateBinding3 = this.requestTemplateBinding;
                                        if (emptyStateBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("requestTemplateBinding");
                                            throw null;
                                        }
                                        // The title falls back from displayPluralName to
                                        // displayName to name. For example, with the plural name
                                        // null and displayName "Laptop", the title is "Laptop".
                                        String str = productTypeUIModel.displayPluralName;
                                        if (str == null) {
                                            String str2 = productTypeUIModel.displayName;
                                            str = str2 == null ? productTypeUIModel.name : str2;
                                        }
                                        ((AppCompatTextView) emptyStateBinding3.titleText).setText(str);
                                        EmptyStateBinding emptyStateBinding4 = this.requestTemplateBinding;
                                        if (emptyStateBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("requestTemplateBinding");
                                            throw null;
                                        }
                                        // The content description formats the scan string with
                                        // displayName alone, which can be null even when the title
                                        // shows a fallback.
                                        String string = getString(R.string.scan_barcode_or_qr_code);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                        String format = String.format(string, Arrays.copyOf(new Object[]{productTypeUIModel.displayName}, 1));
                                        ((AppCompatTextView) emptyStateBinding4.titleText).setContentDescription(format);
                                    }
                                }
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) emptyStateBinding2.titleText;
                                appCompatTextView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                                appCompatTextView2.setOnClickListener(new AllAssetsClickListener(this, 1));
                                EmptyStateBinding emptyStateBinding5 = this.requestTemplateBinding;
                                if (emptyStateBinding5 != null) {
                                    ((MaterialTextView) emptyStateBinding5.subtitleText).setVisibility(8);
                                    // Returning here skips the plain title below, so only servers
                                    // before build 7700 reach it.
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("requestTemplateBinding");
                                    throw null;
                                }
                            }
                        }
                    }
                    // Reached only when a view the custom toolbar needs is missing; i names the
                    // first one not found.
                    String resourceName = inflate.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                actionBar.setTitle(getString(R.string.tab_all_assets));
            } else if (Intrinsics.areEqual(this.currentFragmentTag, "asset_search_fragment") || Intrinsics.areEqual(this.currentFragmentTag, "asset_workstation_fragment")) {
                MenuItem menuItem4 = this.searchMenuItem;
                if (menuItem4 != null) {
                    menuItem4.setVisible(false);
                }
                if (getSharedPreference().getServerBuildNumber() >= 7700) {
                    MenuItem menuItem5 = this.overflowMenuItem;
                    if (menuItem5 != null) {
                        menuItem5.setVisible(false);
                    }
                    actionBar.setDisplayShowTitleEnabled(true);
                    actionBar.setDisplayShowCustomEnabled(false);
                    String string2 = getString(R.string.assets_search_placeholder);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ProductTypeUIModel productTypeUIModel2 = getProductTypesViewModel().selectedProductType;
                    actionBar.setTitle(String.format(string2, Arrays.copyOf(new Object[]{productTypeUIModel2 != null ? productTypeUIModel2.displayPluralName : null}, 1)));
                } else {
                    MenuItem menuItem6 = this.overflowMenuItem;
                    if (menuItem6 != null) {
                        menuItem6.setVisible(true);
                    }
                    actionBar.setTitle(getString(Intrinsics.areEqual(this.currentFragmentTag, "asset_workstation_fragment") ? R.string.title_workstations : R.string.all_assets));
                }
            }
        }
    }

    /**
     * fragmentTag is also the back-stack name. On build 7700 or later the workstation
     * flag and the plural name come from the selected product type, whatever the tag, with false
     * and "asset_assets" when no type is selected. Older servers derive both from the tag:
     * "asset_search_fragment" gives false and "assets", while "asset_workstation_fragment" gives
     * true and "workstations".
     */
    public final void showFragment(String fragmentTag) {
        String apiPluralName;
        boolean isWorkStation;
        if (getSharedPreference().getServerBuildNumber() >= 7700) {
            ProductTypeUIModel productTypeUIModel = getProductTypesViewModel().selectedProductType;
            if (productTypeUIModel != null) {
                isWorkStation = productTypeUIModel.isWorkStation;
            } else {
                isWorkStation = false;
            }
        } else {
            isWorkStation = fragmentTag.equals("asset_workstation_fragment");
        }
        if (getSharedPreference().getServerBuildNumber() >= 7700) {
            ProductTypeUIModel productTypeUIModel2 = getProductTypesViewModel().selectedProductType;
            if (productTypeUIModel2 == null || (apiPluralName = productTypeUIModel2.apiPluralName) == null) {
                apiPluralName = "asset_assets";
            }
        } else {
            apiPluralName = fragmentTag.equals("asset_workstation_fragment") ? "workstations" : "assets";
        }
        // The arguments mirror showAllAssetsFragment, except that the tag comes from the caller
        // and the search query is always null.
        AssetListFragment assetListFragment = new AssetListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_tag", fragmentTag);
        bundle.putString("asset_search_query", null);
        bundle.putBoolean("is_workstation", isWorkStation);
        bundle.putString("api_plural_name", apiPluralName);
        assetListFragment.setArguments(bundle);
        // Leaving a search or workstation screen: pop it before adding the new one
        if (Intrinsics.areEqual(this.currentFragmentTag, "asset_search_fragment") || Intrinsics.areEqual(this.currentFragmentTag, "asset_workstation_fragment")) {
            FragmentManager backStackManager = getSupportFragmentManager();
            backStackManager.popBackStack();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction fragmentTransactionBuilder = fragmentManager.beginTransaction();
        // Add, not replace, so the list fragment beneath stays in the holder. For example, going
        // list, then search, then workstation leaves the entries list and workstation, so back
        // returns to the list.
        fragmentTransactionBuilder.add(R.id.fl_asset_holder, assetListFragment, null);
        fragmentTransactionBuilder.addToBackStack(fragmentTag);
        fragmentTransactionBuilder.commit();
        this.currentFragmentTag = fragmentTag;
        updateToolbar();
    }

    @Override
    public final ArrayList<String> loadCachedItems(String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        // Returns one localized label: workstations in workstation mode, and assets in every other
        // mode, including list mode. fieldKey is only checked for null.
        return Intrinsics.areEqual(this.currentFragmentTag, "asset_workstation_fragment") ? CollectionsKt.arrayListOf(new String[]{getString(R.string.workstations)}) : CollectionsKt.arrayListOf(new String[]{getString(R.string.assets)});
    }

    public AllAssetsActivity() {
        // The injection listener runs once a context is available, before onCreate. The lazy gets
        // the view model class, then the store, factory and extras producers in the order
        // ViewModelLazy takes them, served by providers 1, 0 and 2.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 16));
        AllAssetsValueProvider factoryProducer = new AllAssetsValueProvider(this, 0);
        this.productTypesViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProductTypesViewModel.class), new AllAssetsValueProvider(this, 1), factoryProducer, new AllAssetsValueProvider(this, 2));
        // Starting in list mode lets a fresh start with an old server pop an empty stack in
        // showAllAssetsFragment and get list-mode toolbar handling.
        this.currentFragmentTag = "asset_list_fragment";
    }
}
