/*
 * Shows a paged, pull-to-refresh list of software for one asset. Hilt injection in the superclass
 * supplies the software and footer adapters. onCreateView inflates the binding. onViewCreated
 * joins the two adapters in one ConcatAdapter, observes the view model's software data and starts
 * the first fetch at index 0. Later pages come from an InfiniteScrollListener built with type 0,
 * which reads this fragment's view model flags and adapter count. When the view is recreated, data
 * the view model has already loaded is reused instead of fetched again.
 */
package app.assets.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.layouts.EmptyStateBinding;
import app.forms.FooterAdapter;
import app.forms.OwnerLambda;
import app.forms.ViewModelLambda;
import app.forms.ViewModelOwnerLambda;
import app.inject.LiveDataObserver;
import app.handlers.ResourceHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public final class AssetSoftwareDetailsFragment extends HiltInjectedScreenFragment {
    /**
     * Set by injectIfNeeded in the superclass; getFooterAdapter throws until then.
     */
    public FooterAdapter footerAdapter;
    public RefreshListBinding binding;
    public SoftwareAdapter softwaresAdapter;
    public final ViewModelLazy viewModelLazy;
    public final Lazy adapterLazy;
    
    public AssetSoftwareDetailsFragment() {
        final ViewModelOwnerLambda ownerProvider = new ViewModelOwnerLambda(this, 20);
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerLambda(ownerProvider, 21));
        // ViewModelLazy takes store, factory and extras producers in that order; all three read
        // the same ownerLazy, and nothing is created until the first getValue.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AssetSoftwareDetailsViewModel.class), new ViewModelLambda(ownerLazy, 12), new OwnerLambda(7, this, ownerLazy), new ViewModelLambda(ownerLazy, 13));
        // The ConcatAdapter is built on first read, which onViewCreated does after injection;
        // reading it earlier throws from getFooterAdapter. Software rows come before the footer,
        // which InfiniteScrollListener relies on when it counts only the first adapter.
        this.adapterLazy = LazyKt.lazy(() -> new ConcatAdapter(new RecyclerView.Adapter[]{this.softwaresAdapter, this.getFooterAdapter()}));
    }
    
    /**
     * Stops the refresh spinner and hides the loading view (8 is View.GONE). Clearing isLoading lets
     * InfiniteScrollListener request pages again, because it only requests while that flag is
     * false.
     */
    public final void hideLoading() {
        final RefreshListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) binding.swipeRefreshLayout;
        swipeRefresh.setRefreshing(false);
        binding.layLoading.root.setVisibility(8);
        this.getViewModel().isLoading = false;
    }
    
    /**
     * Hides the list (8 is View.GONE) and shows the empty-state container (0 is View.VISIBLE). A
     * null image id keeps the layout's current image, and a null or blank text keeps its current
     * message; the binding is returned for further changes. Throws if called before onCreateView.
     */
    public final EmptyStateBinding showEmptyState(final String text, final Integer value) {
        final RefreshListBinding binding = this.binding;
        if (binding != null) {
            ((RecyclerView) binding.recyclerView).setVisibility(8);
            final EmptyStateBinding emptyStateBinding = (EmptyStateBinding) binding.layEmptyMessage;
            emptyStateBinding.containerView.setVisibility(0);
            if (value != null) {
                ((ImageView) emptyStateBinding.imageView).setImageResource(value);
            }
            if (text != null && !StringsKt.isBlank(text)) {
                ((TextView) emptyStateBinding.messageView).setText(text);
            }
            return emptyStateBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    
    public final FooterAdapter getFooterAdapter() {
        final FooterAdapter footerAdapter = this.footerAdapter;
        if (footerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
            throw null;
        }
        return footerAdapter;
    }
    
    /**
     * Creates the view model on the first call and returns the same instance afterwards.
     */
    public final AssetSoftwareDetailsViewModel getViewModel() {
        return (AssetSoftwareDetailsViewModel) this.viewModelLazy.getValue();
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final AssetSoftwareDetailsViewModel viewModel = this.getViewModel();
        // Without arguments, or without the asset_id key, softwareName becomes null.
        final Bundle arguments = this.getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString("asset_id");
        }
        else {
            string = null;
        }
        viewModel.softwareName = string;
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added for a new view.
        this.getViewModel().softwareLiveData.observe(this.getViewLifecycleOwner(), new LiveDataObserver(11, new ResourceHandler(this, 13)));
        final RefreshListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.requireContext();
        // Orientation 1 is vertical and false keeps items in normal order; the same manager is
        // handed to the scroll listener so both see the same positions.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.requireContext(), 1, false);
        ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter((ConcatAdapter) this.adapterLazy.getValue());
        // Type 0 makes the listener treat this fragment as its host.
        final InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(linearLayoutManager, this, 0);
        final RefreshListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding2.recyclerView).addOnScrollListener(infiniteScrollListener);
        // Load the first page only when nothing has been loaded yet
        if (this.getViewModel().softwareLiveData.getValue() == null) {
            // Index 0 asks for the first page; the scroll listener later passes the software row
            // count plus one.
            final AssetSoftwareDetailsViewModel softwareViewModel = this.getViewModel();
            final CoroutineScope scope = ViewModelKt.getViewModelScope(softwareViewModel);
            BuildersKt.launch(scope, softwareViewModel.getPrimaryEvent(), CoroutineStart.DEFAULT, (pageScope, continuation) -> FetchAssetListCoroutineKt.fetchAssetList(softwareViewModel, 0, continuation));
        }
        // Pull-to-refresh also fetches from index 0; if a refresh leaves fewer rows, the scroll
        // listener resets its request memory on the next scroll.
        final RefreshListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) binding3.swipeRefreshLayout).setOnRefreshListener(() -> BuildersKt.launch(ViewModelKt.getViewModelScope(this.getViewModel()), this.getViewModel().getPrimaryEvent(), CoroutineStart.DEFAULT, (refreshScope, continuation) -> FetchAssetListCoroutineKt.fetchAssetList(this.getViewModel(), 0, continuation)));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must be stored here, before any other method reads it; each of them throws
        // while it is still null.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) (this.binding = RefreshListBinding.inflate(inflater, container)).root;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
        return coordinatorLayout;
    }
}
