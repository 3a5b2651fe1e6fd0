/*
 * Shows one of several asset lists held in a ManageAssetsViewModel that is shared with the host
 * activity, choosing which list by the "fragment_tag" argument. Available and added assets use an
 * AssetsAdapter, unavailable ones a ScannedAssetAdapter, and failed adds a FailedAssetAdapter. The
 * view path is fixed: onAttach in the base class injects permission, onCreateView stores the
 * binding, and onViewCreated hides the unused controls, picks the adapter and shows the list or an
 * empty state. For available assets it may also build a multi-select tracker whose changes reach
 * the activity. Item clicks come back through openAssetDetails, which opens the detail screen.
 */
package assets.ui;

import app.asset.ScannedAssetAdapter;
import app.zenderia.AssetClickListener;
import app.zenderia.AssetSelectionBridge;
import app.zenderia.AssetSelectionKeyProvider;
import app.zenderia.AssetsAdapter;
import app.core.PermissionHelper;
import app.layouts.EmptyStateBinding;
import app.assets.ui2.FailedAssetAdapter;
import app.forms.AssetDiffCallbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity;

import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.ProductNetworkModel;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.assets.manageassets.ManageAssetsViewModel;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.base.model.SDPItemWithApiName;
import com.calvodex.sdp.ui.SDPSearchView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class AssetListFragment extends HiltBaseFragment implements AssetClickListener {
    /**
     * Set only in onCreateView; every helper that reads it throws an uninitialized-property error
     * while it is still null.
     */
    public ListFragmentBinding binding;
    public PermissionHelper permission;
    /**
     * Stays null unless onViewCreated builds it for the available-assets tab, so only that tab may
     * call getMultiSelectTracker.
     */
    public SelectionTracker multiSelectTracker;
    public final ViewModelLazy viewModelLazy;
    /**
     * One AssetsAdapter instance, created on first use, serves both the available and added tabs
     * and also receives the tracker and the click listener.
     */
    public final Lazy assetAdapter;
    public final SelectionTracker.SelectionObserver selectionObserver;
    public final Lazy unavailableAdapter;
    public final Lazy failedAdapter;

    public AssetListFragment() {
        // Because the owner is the activity, every fragment of the same activity gets the same
        // ManageAssetsViewModel instance and so shares its lists.
        AssetFragmentProvider ownerProducer = new AssetFragmentProvider(this, 0);
        // All three producers go through requireActivity, so reading the view model before attach
        // or after detach throws.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManageAssetsViewModel.class),
                () -> ((androidx.fragment.app.FragmentActivity) ownerProducer.invoke()).getViewModelStore(),
                () -> ((androidx.fragment.app.FragmentActivity) ownerProducer.invoke()).getDefaultViewModelProviderFactory(),
                () -> ((androidx.fragment.app.FragmentActivity) ownerProducer.invoke()).getDefaultViewModelCreationExtras());
        this.assetAdapter = LazyKt.lazy(() -> new AssetsAdapter());
        // A change of the multi-select selection updates the host manage-assets screen's toolbar.
        this.selectionObserver = new SelectionTracker.SelectionObserver() {
            @Override
            public void onSelectionChanged() {
                if (getActivity() instanceof ManageAssetsActivity) {
                    ((ManageAssetsActivity) getActivity()).updateSelectionMode(getMultiSelectTracker().getSelection());
                }
            }
        };
        // Built only when first read, either in onViewCreated for the unavailable tab or when the
        // live data already holds a value.
        this.unavailableAdapter = LazyKt.lazy(new AssetFragmentProvider(this, 1));
        this.failedAdapter = LazyKt.lazy(() -> new FailedAssetAdapter(new AssetDiffCallbacks(9)));
    }

    /**
     * Each call returns the same activity-scoped instance, which is created on the first call.
     */
    public final ManageAssetsViewModel getViewModel() {
        return (ManageAssetsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflating with the container but without attaching leaves the root to be added by the
        // fragment manager.
        ListFragmentBinding newBinding = ListFragmentBinding.inflate(layoutInflater, viewGroup);
        // All later view access reads this binding and throws if onViewCreated runs before onCreateView.
        this.binding = newBinding;
        CoordinatorLayout root = (CoordinatorLayout) newBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A null binding here means onCreateView did not run, and the method ends at the throw
        // below.
        ListFragmentBinding currentBinding = this.binding;
        if (currentBinding != null) {
            ((SwipeRefreshLayout) currentBinding.swipeRefreshLayout).setEnabled(false);
            ((SDPSearchView) currentBinding.searchView).setVisibility(8);
            ((ImageButton) currentBinding.actionButton).setVisibility(8);
            ((RelativeLayout) currentBinding.loadingView).setVisibility(8);
            RecyclerView recyclerView = (RecyclerView) currentBinding.recyclerView;
            recyclerView.setVisibility(8);
            // A fragment without arguments reads a null tag that matches no branch, so the list
            // stays hidden and only the final live-data check runs.
            if (Intrinsics.areEqual(getArguments() != null ? getArguments().getString("fragment_tag") : null, "available_assets") || (Intrinsics.areEqual(getArguments() != null ? getArguments().getString("fragment_tag") : null, "added_assets"))) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(getAssetAdapter());
                PermissionHelper permission = this.permission;
                // permission is injected during onAttach, so a null value here means the view was
                // built without injection.
                if (permission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permission");
                    throw null;
                }
                // Multi-select is only set up for available assets on build 7700 or later.
                boolean multiSelect = false;
                // On the added-assets tab the inner check fails, no tracker is built, and
                // getMultiSelectTracker must not be called there.
                if (permission.getSettings().getServerBuildNumber() >= 7700) {
                    if (Intrinsics.areEqual(getArguments() != null ? getArguments().getString("fragment_tag") : null, "available_assets")) {
                        multiSelect = true;
                    }
                    if (multiSelect) {
                        ListFragmentBinding assetBinding = this.binding;
                        if (assetBinding != null) {
                            // String storage makes the selection keys strings, which is why
                            // SelectionLimitPredicate casts each key to String.
                            SelectionTracker.Builder trackerBuilder = new SelectionTracker.Builder("asset_list_selection", (RecyclerView) assetBinding.recyclerView, new AssetSelectionKeyProvider(getAssetAdapter()), new AssetSelectionBridge((RecyclerView) currentBinding.recyclerView, getAssetAdapter()), StorageStrategy.createStringStorage());
                            // The predicate goes on the builder before build() makes the tracker. It
                            // needs permission and caps the selection at 25.
                            trackerBuilder.withSelectionPredicate(new SelectionLimitPredicate(this, recyclerView));
                            // The tracker exists only from this point on, and the observer is
                            // registered at once so that every later change reaches the activity.
                            this.multiSelectTracker = trackerBuilder.build();
                            getMultiSelectTracker().addObserver(this.selectionObserver);
                            AssetsAdapter assetAdapter = getAssetAdapter();
                            SelectionTracker multiSelectTracker = getMultiSelectTracker();
                            assetAdapter.getClass();
                            // Giving the adapter the tracker lets it read each row's selected
                            // state as it binds that row.
                            assetAdapter.selection = multiSelectTracker;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                AssetsAdapter assetAdapter2 = getAssetAdapter();
                assetAdapter2.getClass();
                // Item clicks from both the available and added tabs come back to openAssetDetails
                // in this fragment.
                assetAdapter2.onAssetClickListener = this;
                // Both tabs show the view model's assetList; an empty list leaves the recycler
                // hidden and shows the empty state with a string resource as its message.
                if (!getViewModel().assetList.isEmpty()) {
                    showAssetList();
                    getAssetAdapter().submitList(getViewModel().assetList);
                } else {
                    showEmptyState(this, getString(2131887030));
                }
            } else {
                if (Intrinsics.areEqual(getArguments() != null ? getArguments().getString("fragment_tag") : null, "unavailable_assets")) {
                    recyclerView.setAdapter((ScannedAssetAdapter) this.unavailableAdapter.getValue());
                    // The unavailable tab reads pendingAssets and the failed tab reads
                    // selectedAssets, each with the same empty-state fallback.
                    if (!getViewModel().pendingAssets.isEmpty()) {
                        showAssetList();
                        ((ScannedAssetAdapter) this.unavailableAdapter.getValue()).submitList(getViewModel().pendingAssets);
                    } else {
                        showEmptyState(this, getString(2131887030));
                    }
                } else if (Intrinsics.areEqual(getArguments() != null ? getArguments().getString("fragment_tag") : null, "failed_add_assets")) {
                    recyclerView.setAdapter((FailedAssetAdapter) this.failedAdapter.getValue());
                    if (!getViewModel().selectedAssets.isEmpty()) {
                        showAssetList();
                        ((FailedAssetAdapter) this.failedAdapter.getValue()).submitList(getViewModel().selectedAssets);
                    } else {
                        showEmptyState(this, getString(2131887030));
                    }
                }
            }
            // Whatever the tag, once the live data holds a value both assetList and pendingAssets
            // are submitted again, and this also creates the unavailable adapter if it did not yet
            // exist.
            if (getViewModel().assetsLiveData.getValue() != null) {
                getAssetAdapter().submitList(getViewModel().assetList);
                ((ScannedAssetAdapter) this.unavailableAdapter.getValue()).submitList(getViewModel().pendingAssets);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Static and given the fragment, this helper is the inverse of showAssetList: it hides the
     * recycler and shows the empty container (0 is View.VISIBLE).
     */
    public static final void showEmptyState(AssetListFragment assetListFragment, String message) {
        ListFragmentBinding currentBinding = assetListFragment.binding;
        if (currentBinding != null) {
            ((RecyclerView) currentBinding.recyclerView).setVisibility(8);
            EmptyStateBinding emptyStateBinding = (EmptyStateBinding) currentBinding.emptyState;
            ((RelativeLayout) emptyStateBinding.containerView).setVisibility(0);
            // For a null or blank message only the container is shown, and the message view keeps
            // whatever visibility and text it had before.
            if (message != null && !StringsKt.isBlank(message)) {
                TextView fragmentEmptyStateBinding = (TextView) emptyStateBinding.messageView;
                fragmentEmptyStateBinding.setVisibility(0);
                fragmentEmptyStateBinding.setText(message);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final AssetsAdapter getAssetAdapter() {
        return (AssetsAdapter) this.assetAdapter.getValue();
    }

    /**
     * Throws instead of returning null, so callers such as the observer and the predicate rely on
     * the tracker having been built first.
     */
    public final SelectionTracker getMultiSelectTracker() {
        SelectionTracker multiSelectTracker = this.multiSelectTracker;
        if (multiSelectTracker != null) {
            return multiSelectTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("multiSelectTracker");
        throw null;
    }

    /**
     * Shows the recycler and hides the empty container; it throws if the binding is not yet set.
     */
    public final void showAssetList() {
        ListFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) currentBinding.recyclerView).setVisibility(0);
        ((RelativeLayout) ((EmptyStateBinding) currentBinding.emptyState).containerView).setVisibility(8);
    }

    @Override
    public final void openAssetDetails(AssetModel asset) {
        // The product type is looked up in a fixed order: the asset's own type, then the product's
        // type, then the product's all-type. For example, if the first two are null and the
        // all-type exists, it supplies the api and plural extras.
        Intent assetDetailsIntent = new Intent(requireActivity(), AssetDetailsActivity.class);
        assetDetailsIntent.putExtra("asset_id", asset.getId());
        assetDetailsIntent.putExtra("asset_name", asset.getName());
        ProductTypeNetworkModel productType = asset.getProductType();
        if (productType == null) {
            ProductNetworkModel product = asset.getProduct();
            productType = product != null ? product.getProductType() : null;
            if (productType == null) {
                ProductNetworkModel product1 = asset.getProduct();
                productType = product1 != null ? product1.getAllProductType() : null;
            }
        }
        // The api name falls back to the type's plain name, so an extra is sent whenever a type is
        // found, and null only when none is.
        String apiName = productType == null ? null : productType.getApiName();
        if (apiName == null) {
            apiName = productType != null ? productType.getName() : null;
        }
        assetDetailsIntent.putExtra("api_name", apiName);
        assetDetailsIntent.putExtra("api_plural_name", productType == null ? null : productType.getApiPluralName());
        assetDetailsIntent.putExtra("api_plural_display_name", productType == null ? null : productType.getDisplayPluralName());
        // The workstation test uses the product's all-type on its own, whatever type was resolved
        // above.
        ProductNetworkModel product = asset.getProduct();
        ProductTypeNetworkModel allProductType = product == null ? null : product.getAllProductType();
        String name = allProductType == null ? null : allProductType.getName();
        boolean isWorkstation;
        // The test stops at the first match: the all-type named "asset_computer", then its parent
        // named so, then the asset's own type whose internal name is "workstation" or "server" in
        // any case. For example, a parent of "asset_computer" gives true even when the child name
        // differs.
        if (Intrinsics.areEqual(name, "asset_computer")) {
            isWorkstation = true;
        } else {
            String parentName = null;
            ProductNetworkModel product1 = asset.getProduct();
            if (product1 != null) {
                ProductTypeNetworkModel allProductType1 = product1.getAllProductType();
                if (allProductType1 != null) {
                    ProductTypeNetworkModel parent = allProductType1.getParent();
                    if (parent != null) {
                        parentName = parent.getName();
                    }
                }
            }
            if (Intrinsics.areEqual(parentName, "asset_computer")) {
                isWorkstation = true;
            } else {
                // This last fallback reads the asset's own product type only and never the
                // product's type.
                SDPItemWithApiName productType1 = asset.getProductType();
                String internalName = productType1 == null ? null : productType1.getInternalName();
                isWorkstation = internalName != null && (internalName.equalsIgnoreCase("workstation") || internalName.equalsIgnoreCase("server"));
            }
        }
        assetDetailsIntent.putExtra("is_workstation", isWorkstation);
        startActivity(assetDetailsIntent);
    }
}
