/*
 * Shows the summary of assets just added or edited. initialize inflates the layout and, on first
 * creation, seeds the shared ManageAssetsViewModel from intent extras. Assets from "added_assets",
 * or else "edited_assets", are added with duplicate ids removed. Failed entries go into
 * selectedAssets, and the rating counter is set to the asset count. onCreate then observes
 * assetsLiveData and either starts a fetch or, if a result is already loaded, builds the tabs
 * right away.
 */
package com.calvodex.sdp.assets.addassets;

import androidx.core.os.BundleCompat;

import androidx.lifecycle.ViewModelLazy;

import app.inject.LiveDataObserver;
import app.handlers.ResourceHandler;

import kotlinx.coroutines.BuildersKt;

import app.assets.ui2.AddAssetSummaryBinding;

import com.google.android.material.tabs.TabLayoutMediator;

import androidx.fragment.app.FragmentManager;

import app.assets.ui.AssetSummaryPagerAdapter;
import app.assets.ui.InjectableActivity;
import app.assets.ui.ResourceState;
import app.assets.ui2.AddAssetSummaryProvider;
import app.chain.ClickListenerHelper;
import app.forms.DispatchClickListener;
import app.inject.OnBackPressedHandler;

import kotlin.text.StringsKt;

import com.calvodex.sdp.assets.manageassets.FetchAssetsBlock;

import androidx.appcompat.app.ActionBar;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.sdp.assets.FailedAssetModel;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.manageassets.ManageAssetsViewModel;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.utils.AppDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AddAssetSummaryActivity extends InjectableActivity {

    public AddAssetSummaryBinding binding;

    public final ViewModelLazy viewModelDelegate;

    public AppDelegate appDelegate;

    public static final int INITIAL_VALUE = 0;

    public AddAssetSummaryActivity() {
        super(INITIAL_VALUE);

        final AddAssetSummaryProvider constantProvider = new AddAssetSummaryProvider(this, 0);
        // ViewModelLazy creates the view model on the first getViewModel call and returns the same
        // instance afterwards.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManageAssetsViewModel.class), new AddAssetSummaryProvider(this, 1), constantProvider, new AddAssetSummaryProvider(this, 2));
    }

    /**
     * Throws if called before initialize has assigned the binding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        AddAssetSummaryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first, because it calls super.onCreate and assigns the binding before any view
        // or view model access below.
        initialize(savedInstanceState);

        // The counter is set to the number of passed assets during first-time seeding. Adding 25
        // assets gives 25 ≥ 20, so the rate dialog shows and the counter resets to 0; adding 3
        // shows nothing.
        if (getViewModel().appRatingManager.getCount() >= 20) {
            getViewModel().appRatingManager.showRateDialog(this);
            getViewModel().appRatingManager.setCount(0);
        }

        ManageAssetsViewModel viewModel = getViewModel();
        ResourceHandler resourceHandler = new ResourceHandler(this, 10);
        LiveDataObserver observerCallback = new LiveDataObserver(9, resourceHandler);
        // The observer is registered before the current value is read, so a fetch launched below
        // still reaches it.
        viewModel.assetsLiveData.observe(this, observerCallback);

        NetWorkResponseResource response = (NetWorkResponseResource) getViewModel().assetsLiveData.getValue();

        // A null value means nothing has been loaded yet. The fetch scope depends on the build:
        // 7700 or later uses "asset_assets", while 7600 uses "assets".
        if (response == null) {
            ManageAssetsViewModel model = getViewModel();
            // newer server builds use a different module scope
            String scope = getSharedPreference().getServerBuildNumber() >= 7700 ? "asset_assets" : "assets";
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (fetchScope, continuation) -> new FetchAssetsBlock(model, true, scope).execute(continuation));
        } else {
            NetWorkResponseResource resource = (NetWorkResponseResource) getViewModel().assetsLiveData.getValue();
            // A value already present, for example after re-creation, rebuilds the tabs
            // immediately if it is SUCCESS or EMPTY. Other states do nothing here.
            if ((resource != null ? resource.getState() : null) == ResourceState.SUCCESS
                    || (resource != null ? resource.getState() : null) == ResourceState.EMPTY) {
                setupTabs();
                showContent();
            }
        }

    }

    /**
     * A missing key, or missing extras, gives null on both paths. Below API 33, an extra that is
     * not an ArrayList also gives null.
     */
    public final ArrayList getArrayListExtra(String key) {
        Object result;
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle extras = this.getIntent().getExtras();
            result = extras != null ? BundleCompat.getSerializable(extras, key, Serializable.class) : null;
        } else {
            Serializable extra = this.getIntent().getSerializableExtra(key);
            result = extra instanceof ArrayList ? extra : null;
        }

        return (ArrayList) result;
    }

    public final ManageAssetsViewModel getViewModel() {
        return (ManageAssetsViewModel)this.viewModelDelegate.getValue();
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. Tabs and pager are shown and the empty message is
     * hidden.
     */
    public final void showContent() {
        AddAssetSummaryBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TabLayout tabLayout = (TabLayout)binding.tabLayout;
        tabLayout.setVisibility(0);

        ViewPager2 viewPager = (ViewPager2)binding.viewPager;
        viewPager.setVisibility(0);

        View layout = binding.layEmptyMessage.root;
        layout.setVisibility(8);
    }

    public final void initialize(Bundle savedInstanceState) {

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 2));

        super.onCreate(savedInstanceState);
        this.binding = AddAssetSummaryBinding.inflate(getLayoutInflater());
        CoordinatorLayout root = (CoordinatorLayout) this.binding.root;
        this.setContentView(root);
        // Seeds only while the view model's list is empty, so a re-created activity that shares
        // the view model does not add the same assets twice.
        if (getViewModel().scannedAssets.isEmpty()) {
            ArrayList assetList;

            BaseBundle extras = getIntent().getExtras();

            // "added_assets" wins over "edited_assets". If neither key exists, an empty list is
            // used.
            if (extras != null && extras.containsKey("added_assets")) {
                assetList = getArrayListExtra("added_assets");
            } else {

                Bundle extras2 = this.getIntent().getExtras();

                if (extras2 != null && extras2.containsKey("edited_assets")) {
                    assetList = getArrayListExtra("edited_assets");
                } else {
                    assetList = new ArrayList<>();
                }
            }

            // Absent extras give null, which the check below skips.
            ArrayList failedAssets = getArrayListExtra("failed_assets");
            if (assetList != null) {

                Iterator assetIterator = assetList.iterator();
                while(assetIterator.hasNext()) {
                    Object item = assetIterator.next();
                    // Entries of another type, or with a null or blank id, are skipped. Only the
                    // first entry per id is kept: ids [5, 5, 7] add 5 and 7.
                    if (item instanceof ScannedAssetUIModel) {

                        ManageAssetsViewModel model = getViewModel();
                        Intrinsics.checkNotNullParameter(item, "item");
                        String id = ((ScannedAssetUIModel)item).getId();
                        if (id != null && !StringsKt.isBlank(id)) {
                            Iterator existingIterator = model.scannedAssets.iterator();
                            Object find = null;

                            // add the asset only if no asset with the same id is present yet
                            while(true) {
                                if (!existingIterator.hasNext()) {
                                    if (find == null) {
                                        model.scannedAssets.add((ScannedAssetUIModel)item);
                                    }
                                    break;
                                }
                                Object element = existingIterator.next();
                                ScannedAssetUIModel existing = (ScannedAssetUIModel)element;
                                if (Intrinsics.areEqual(existing.getId(), ((ScannedAssetUIModel)item).getId())) {
                                    find = element;
                                    break;
                                }

                            }
                        }
                    }
                }

            }

            if (failedAssets != null) {
                Iterator failedIterator = failedAssets.iterator();
                while(failedIterator.hasNext()) {
                    Object failedItem = failedIterator.next();
                    if (failedItem instanceof FailedAssetModel) {
                        // Only FailedAssetModel entries are collected. Other types are ignored.
                        getViewModel().selectedAssets.add((FailedAssetModel)failedItem);
                    }
                }
            }

            if (assetList != null) {
                // Counts every entry in the extra, including entries skipped above, so three
                // entries with one blank id still set the count to 3.
                int assetCount = assetList.size();
                getViewModel().appRatingManager.setCount(assetCount);
            }
        }

        AddAssetSummaryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            Toolbar toolbar = (Toolbar)binding.toolbar;
            this.setSupportActionBar(toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(this.getDrawable(2131230939));
                actionBar.setTitle(this.getString(2131887601));
            }

            toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 10));
        }
    }

    /**
     * Each call installs a new adapter and mediator. Unlike showContent, it also shows the tab
     * divider.
     */
    public final void setupTabs() {
        AddAssetSummaryBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            TabLayout layout = (TabLayout)binding.tabLayout;
            layout.setVisibility(0);
            ViewPager2 pager = (ViewPager2)binding.viewPager;
            pager.setVisibility(0);
            View divider = binding.tabDivider;
            divider.setVisibility(0);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            Lifecycle lifecycle = this.getLifecycle();
            pager.setAdapter(new AssetSummaryPagerAdapter(this, fragmentManager, lifecycle));

            final ClickListenerHelper listener = new ClickListenerHelper(this, 20);
            // attach requires the pager to already have an adapter, which is why setAdapter comes
            // first. The listener configures each tab for its page position.
            new TabLayoutMediator(layout, pager, listener).attach();
        }
    }
}
