/*
 * Hosts a two-tab pager of asset lists and runs a multi-select mode that swaps the tab bar for an
 * edit action. Taps and edits go on to the detail and edit screens. On creation it fills the view
 * model's scanned list once from the launching intent's "scanned_codes" extra and observes the
 * view model's asset event. It then either starts a fetch or, when the event already holds a
 * value, shows the pager at once. Several callbacks relaunch the same fetch in the view model's
 * coroutine scope, picking the queue name from the server build number. The selectionMode flag is
 * shared between updateSelectionMode, which sets it, and the back handler, which reads it.
 */
package com.calvodex.sdp.assets.manageassets;

import androidx.core.os.BundleCompat;

import androidx.lifecycle.ViewModelLazy;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import androidx.activity.OnBackPressedCallback;
import app.asset.AssetCallbacks;
import app.zenderia.AssetClickListener;
import app.forms.DispatchClickListener;
import app.handlers.ResourceHandler;
import app.handlers.ObserverCallback;
import app.inject.ActivityMembersInjector;
import app.sdp.common.SdpBaseActivity;
import androidx.appcompat.app.ActionBar;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.assets.ui.AssetSummaryPagerAdapter;

import assets.ui.ActivityProviderLambda;
import assets.ui.AssetListFragment;

import androidx.viewbinding.ViewBinding;



import com.google.android.material.tabs.TabLayoutMediator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import kotlinx.coroutines.BuildersKt;

import com.google.gson.Gson;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.base.model.SDPItemWithApiName;


import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * List pages reach the screen through the asset-click and asset-callback interfaces, and as a
 * generated component manager it hands out a Hilt component that is built lazily.
 */
public final class ManageAssetsActivity extends SdpBaseActivity implements AssetClickListener, AssetCallbacks, GeneratedComponentManager {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, so updateSelectionMode checks it
     * before changing its visibility.
     */
    public MenuItem editMenuItem;
    public SavedStateHandleHolder delegate;
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Assigned in onCreate; getViewBinding and updateSelectionMode throw an uninitialized-property
     * exception if they read it before then.
     */
    public ActivityManageAssetsBinding binding;
    /**
     * True while at least one item is selected; only updateSelectionMode writes it, and the back
     * handler reads it.
     */
    public boolean selectionMode;
    /**
     * Guards the first creation of componentManager.
     */
    public final Object lock;
    public boolean initialized;
    /**
     * Resolves the view model on its first getValue, with the lambdas passed as the store, factory
     * and extras producers in the order ViewModelLazy expects.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Registered for local "asset_added" broadcasts in onCreate and unregistered in onDestroy.
     */
    public final AssetAddedReceiver assetAddedReceiver;

    @Override
    public final void onStatusesLoaded(ArrayList list) {
        String queueName;
        ManageAssetsViewModel model = getViewModel();
        // Servers at build 7700 or later get the queue name "asset_assets", older ones "assets";
        // for example, build 7650 yields "assets".
        if (getSharedPreference().getServerBuildNumber() >= 7700) {
            queueName = "asset_assets";
        } else {
            queueName = "assets";
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FetchAssetsBlock(model, false, queueName).execute(continuation));
    }

    @Override
    public final void openAssetDetails(AssetModel model) {
        SDPItemWithApiName product;
        String internalName;
        Intent intent = new Intent(this, AssetDetailsActivity.class);
        intent.putExtra("asset_id", model.getId());
        intent.putExtra("asset_name", model.getName());
        ProductTypeNetworkModel productType = model.getProductType();
        // The product type falls back in order: the asset's own type, then its product's
        // getProductType, then its product's getAllProductType; the first non-null one wins, else
        // it stays null.
        ProductTypeNetworkModel resolvedProductType = productType == null ? model.getProduct() != null ? model.getProduct().getProductType() : null : productType;
        ProductTypeNetworkModel resolvedProductType2 = resolvedProductType == null ? model.getProduct() != null ? model.getProduct().getAllProductType() : null : resolvedProductType;
        String productApiName = resolvedProductType2 != null ? resolvedProductType2.getApiName() : null;
        // Prefers the type's api name and falls back to its plain name; it is null when no type
        // was resolved.
        String apiName = productApiName == null ? resolvedProductType2 != null ? resolvedProductType2.getName() : null : productApiName;
        intent.putExtra("api_name", apiName);
        String apiPluralName = resolvedProductType2 != null ? resolvedProductType2.getApiPluralName() : null;
        intent.putExtra("api_plural_name", apiPluralName);
        String displayPluralName = resolvedProductType2 != null ? resolvedProductType2.getDisplayPluralName() : null;
        intent.putExtra("api_plural_display_name", displayPluralName);
        // True only when the resolved product type has internal name "workstation" or "server",
        // ignoring case.
        intent.putExtra("is_workstation", ((product = resolvedProductType2) == null || (internalName = product.getInternalName()) == null || (!internalName.equalsIgnoreCase("workstation") && !internalName.equalsIgnoreCase("server"))) ? false : true);
        startActivity(intent);
    }

    @Override
    public final void onStatusesFailed(ArrayList list) {
        String queueName;
        ManageAssetsViewModel model = getViewModel();
        if (getSharedPreference().getServerBuildNumber() >= 7700) {
            queueName = "asset_assets";
        } else {
            queueName = "assets";
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FetchAssetsBlock(model, false, queueName).execute(continuation));
    }

    @Override
    public final ViewBinding getViewBinding() {
        ActivityManageAssetsBinding sytaBexListBinding = this.binding;
        if (sytaBexListBinding != null) {
            return sytaBexListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Injection is deferred to a context-available listener that ComponentActivity runs during
     * onCreate; the view model is resolved only lazily, so nothing here touches the lifecycle.
     */
    public ManageAssetsActivity() {
        this.lock = new Object();
        this.initialized = false;
        addOnContextAvailableListener(new ActivityMembersInjector(this, 17));
        ActivityProviderLambda factoryProducer = new ActivityProviderLambda(this, 0);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManageAssetsViewModel.class), new ActivityProviderLambda(this, 1), factoryProducer, new ActivityProviderLambda(this, 2));
        this.assetAddedReceiver = new AssetAddedReceiver(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Iterable scannedAssets;
        String queueName;
        // Registered with this activity as the lifecycle owner and enabled from the start, so
        // every back press is routed here rather than to the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first ends a selection on the current page; otherwise it closes the screen.
                if (selectionMode) {
                    Fragment page = getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
                    if (page instanceof AssetListFragment) {
                        ((AssetListFragment) page).getMultiSelectTracker().clearSelection();
                    }
                    // Passing null restores the tabs, swiping and title even when the visible page
                    // was not an AssetListFragment.
                    updateSelectionMode(null);
                } else {
                    finish();
                }
            }
        });
        // Must come before inflation: it calls super.onCreate and, when the application hosts Hilt
        // components, prepares the saved-state holder.
        setupDelegate(savedInstanceState);
        this.binding = ActivityManageAssetsBinding.inflate(getLayoutInflater());
        setContentView((CoordinatorLayout) this.binding.root);
        // Paired with the unregister in onDestroy, so the receiver is registered only for the
        // activity's created lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.assetAddedReceiver, new IntentFilter("asset_added"));
        // Fills the list only while it is empty, so after recreation the retained view model keeps
        // its entries and the intent's items are not added twice.
        if (getViewModel().scannedAssets.isEmpty()) {
            // API 33 and later use the type-checked BundleCompat lookup; older versions read the
            // extra and drop it unless it is an ArrayList.
            if (Build.VERSION.SDK_INT >= 33) {
                Bundle extras = getIntent().getExtras();
                scannedAssets = extras != null ? (ArrayList) BundleCompat.getSerializable(extras, "scanned_codes", ArrayList.class) : null;
            } else {
                Serializable serializableExtra = getIntent().getSerializableExtra("scanned_codes");
                if (!(serializableExtra instanceof ArrayList)) {
                    serializableExtra = null;
                }
                scannedAssets = (ArrayList) serializableExtra;
            }
            Iterable scannedAssets2 = scannedAssets;
            if (scannedAssets2 != null) {
                // Keeps only ScannedAssetUIModel elements and skips the rest silently; a missing
                // extra leaves the list empty.
                for (Object obj : scannedAssets2) {
                    if (obj instanceof ScannedAssetUIModel) {
                        getViewModel().scannedAssets.add(obj);
                    }
                }
            }
        }
        ActivityManageAssetsBinding binding = (ActivityManageAssetsBinding) getViewBinding();
        Toolbar it = (Toolbar) binding.toolbar;
        setSupportActionBar(it);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Applies the browsing state before any selection exists; if the menu is not built yet,
        // only the bars, paging and title change.
        updateSelectionMode(null);
        it.setNavigationOnClickListener(new DispatchClickListener(this, 19));
        ManageAssetsViewModel viewModel = getViewModel();
        ResourceHandler resourceHandler = new ResourceHandler(this, 22);
        // Observed with this activity as the lifecycle owner, so delivery stops once it is
        // destroyed.
        viewModel.assetsLiveData.observe(this, new ObserverCallback(19, resourceHandler));
        // With no held value, nothing has been delivered yet, so a fetch starts and the method
        // returns without building the pager; with a held value, as after recreation with the same
        // view model, the pager is shown at once.
        if (getViewModel().assetsLiveData.getValue() == null) {
            ManageAssetsViewModel model = getViewModel();
            if (getSharedPreference().getServerBuildNumber() >= 7700) {
                queueName = "asset_assets";
            } else {
                queueName = "assets";
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FetchAssetsBlock(model, false, queueName).execute(continuation));
            return;
        }
        setupViewPager();
        showContent();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;
        getMenuInflater().inflate(2131623944, menu);
        if (menu != null) {
            menuItem = menu.findItem(2131297160);
        } else {
            menuItem = null;
        }
        this.editMenuItem = menuItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Unregisters before destroyDelegate, which calls super.onDestroy and then clears the
        // saved-state holder.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.assetAddedReceiver);
        destroyDelegate();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        String apiName;
        if (item.getItemId() == 2131297160) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            ActivityManageAssetsBinding binding = this.binding;
            if (binding != null) {
                // ViewPager2 tags its fragments as "f" + position.
                Fragment screenFragment = supportFragmentManager.findFragmentByTag("f" + ((ViewPager2) binding.viewPager).getCurrentItem());
                if (screenFragment instanceof AssetListFragment) {
                    AssetListFragment fragment = (AssetListFragment) screenFragment;
                    Intent intent = new Intent(fragment.getActivity(), EditAssetActivity.class);
                    ArrayList selectedIds = new ArrayList();
                    // The selection holds asset ids as strings, and each id is matched by id
                    // against the page view model's assetList; ids with no match are dropped, so a
                    // selection of {a, b} with only a in the list yields one asset.
                    Iterable selection = fragment.getMultiSelectTracker().getSelection();
                    CollectionsKt.toCollection(selection, selectedIds);
                    ArrayList assets = new ArrayList();
                    Iterable selectedIdList = selectedIds;
                    for (Object element : selectedIdList) {
                        String it = (String) element;
                        Iterator iterator = fragment.getViewModel().assetList.iterator();
                        AssetModel assetModel;
                        while (true) {
                            if (!iterator.hasNext()) {
                                assetModel = null;
                                break;
                            }
                            AssetModel candidate = (AssetModel) iterator.next();
                            if (Intrinsics.areEqual(candidate.getId(), it)) {
                                assetModel = candidate;
                                break;
                            }
                        }
                        AssetModel matchedAsset = assetModel;
                        if (matchedAsset != null) {
                            assets.add(matchedAsset);
                        }
                    }
                    // Exactly one match opens a single-asset edit, with naming extras resolved as
                    // in openAssetDetails. Zero or several matches take the bulk path with the
                    // assets serialized by Gson; zero matches serialize to "[]".
                    if (assets.size() == 1) {
                        AssetModel asset = (AssetModel) assets.get(0);
                        intent.putExtra("asset_id", asset.getId());
                        intent.putExtra("asset_name", asset.getName());
                        ProductTypeNetworkModel productType = asset.getProductType();
                        ProductTypeNetworkModel resolvedProductType = productType == null ? asset.getProduct() != null ? asset.getProduct().getProductType() : null : productType;
                        ProductTypeNetworkModel resolvedProductType2 = resolvedProductType == null ? asset.getProduct() != null ? asset.getProduct().getAllProductType() : null : resolvedProductType;
                        String productApiName = resolvedProductType2 != null ? resolvedProductType2.getApiName() : null;
                        if (productApiName == null) {
                            apiName = resolvedProductType2 != null ? resolvedProductType2.getName() : null;
                        } else {
                            apiName = productApiName;
                        }
                        intent.putExtra("api_name", apiName);
                        String apiPluralName = resolvedProductType2 != null ? resolvedProductType2.getApiPluralName() : null;
                        intent.putExtra("api_plural_name", apiPluralName);
                        String displayPluralName = resolvedProductType2 != null ? resolvedProductType2.getDisplayPluralName() : null;
                        intent.putExtra("api_plural_display_name", displayPluralName);
                    } else {
                        intent.putExtra("edited_assets", new Gson().toJson(assets));
                        // The bulk edit always uses the fixed asset api names, whatever the
                        // selected assets' product types are.
                        intent.putExtra("api_name", "asset_asset");
                        intent.putExtra("api_plural_name", "asset_assets");
                        intent.putExtra("api_plural_display_name", fragment.getString(2131887421));
                    }
                    // Clears the selection before launching the edit screen, so no stale selection
                    // is left on the page.
                    fragment.getMultiSelectTracker().clearSelection();
                    fragment.startActivity(intent);
                }
            } else {
                // The intrinsic throws, so this return is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Double-checked lazy creation: the unlocked read skips the lock once the manager exists, and
     * the second read inside the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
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
        // Wraps the default factory in Hilt's activity factory so that view models with injected
        // constructors can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ManageAssetsViewModel getViewModel() {
        // The first call creates or retrieves the view model, and later calls return the same
        // instance.
        return (ManageAssetsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Shows the tabs and pager and hides the empty-message layout; 0 and 8 are View.VISIBLE and
     * View.GONE.
     */
    public final void showContent() {
        ActivityManageAssetsBinding it = (ActivityManageAssetsBinding) getViewBinding();
        TabLayout tabLayout = (TabLayout) it.tabLayout;
        tabLayout.setVisibility(0);
        ViewPager2 viewPager2 = (ViewPager2) it.viewPager;
        viewPager2.setVisibility(0);
        ((RelativeLayout) it.layEmptyMessage.root).setVisibility(8);
    }

    public final void setupDelegate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the application is a Hilt component manager, and an invalid holder gets
        // the default creation extras; otherwise delegate stays null and destroyDelegate skips
        // clearing it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.delegate = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.delegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final void destroyDelegate() {
        // The superclass teardown runs first, then the holder is cleared.
        super.onDestroy();
        SavedStateHandleHolder activityDelegate = this.delegate;
        if (activityDelegate != null) {
            activityDelegate.clear();
        }
    }

    /**
     * A null or empty selection restores browsing: tabs and divider shown, swiping on, edit item
     * hidden, default icon and title. Otherwise it hides the tabs, turns off swiping, shows the
     * edit item and puts the count in the title.
     */
    public final void updateSelectionMode(androidx.recyclerview.selection.Selection selectedItems) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            ActivityManageAssetsBinding binding = this.binding;
            if (binding != null) {
                ((TabLayout) binding.tabLayout).setVisibility(0);
                ((View) binding.divider).setVisibility(0);
                ((ViewPager2) binding.viewPager).setUserInputEnabled(true);
                this.selectionMode = false;
                MenuItem menuItem = this.editMenuItem;
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
                ActionBar actionBarDelegate = getSupportActionBar();
                if (actionBarDelegate != null) {
                    actionBarDelegate.setHomeAsUpIndicator(getDrawable(2131230939));
                    actionBarDelegate.setTitle(getString(2131886875));
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
        ActivityManageAssetsBinding binding2 = this.binding;
        if (binding2 != null) {
            ((ViewPager2) binding2.viewPager).setUserInputEnabled(false);
            ((TabLayout) binding2.tabLayout).setVisibility(8);
            ((View) binding2.divider).setVisibility(8);
            this.selectionMode = true;
            MenuItem menuItem2 = this.editMenuItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(true);
            }
            ActionBar actionBarDelegate2 = getSupportActionBar();
            if (actionBarDelegate2 != null) {
                actionBarDelegate2.setHomeAsUpIndicator(getDrawable(2131230967));
                String selectedText = getString(2131886274);
                // The count fills the format string's single argument; for example, three selected
                // items pass "3".
                String format = String.format(selectedText, Arrays.copyOf(new Object[]{String.valueOf(selectedItems.size())}, 1));
                actionBarDelegate2.setTitle(format);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    /**
     * Builds the pager on the activity's fragment manager and lifecycle; an offscreen limit of 2
     * keeps up to two pages on each side of the current one created.
     */
    public final void setupViewPager() {
        ActivityManageAssetsBinding viewBinding = (ActivityManageAssetsBinding) getViewBinding();
        TabLayout tabLayout = (TabLayout) viewBinding.tabLayout;
        tabLayout.setVisibility(0);
        View divider = (View) viewBinding.divider;
        divider.setVisibility(0);
        ViewPager2 viewPager = (ViewPager2) viewBinding.viewPager;
        viewPager.setVisibility(0);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        viewPager.setAdapter(new AssetSummaryPagerAdapter(supportFragmentManager, lifecycle));
        viewPager.setOffscreenPageLimit(2);
        // Position 0 is labelled available, and every other position unavailable.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(getString(position == 0 ? R.string.available : R.string.picker_unavailable))).attach();
    }

    @Override
    public final void onAssetSelected(AssetModel asset) {
        String queueName;
        ManageAssetsViewModel model = getViewModel();
        if (getSharedPreference().getServerBuildNumber() >= 7700) {
            queueName = "asset_assets";
        } else {
            queueName = "assets";
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FetchAssetsBlock(model, false, queueName).execute(continuation));
    }
}
