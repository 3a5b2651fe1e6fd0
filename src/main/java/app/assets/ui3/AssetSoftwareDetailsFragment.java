package app.assets.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.async.CoroutineBuilders;
import app.binding.RefreshListBinding;
import app.camera.TaggedHolder;
import app.chain.ClickListenerHelper;
import app.crypto.EmptyStateBinding;
import app.forms.FooterAdapter;
import app.forms.OwnerLambda;
import app.forms.ViewModelLambda;
import app.forms.ViewModelOwnerLambda;
import app.handlers.ObserverCallback;
import app.handlers.ResourceHandler;
import app.lang.LazyMode;
import app.recycler.AttachmentsAdapter;
import app.runtime.ClassRefs;
import app.runtime.NullChecks;
import app.scope.TaskScope;
import app.text.StringUtils;
import app.viewmodel.ViewModelDelegate;

import com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

/**
 * Shows an asset's software list with pull-to-refresh and paging through InfiniteScrollListener
 * type 0. softwaresAdapter and footerAdapter are filled by injectIfNeeded on attach and are null
 * before that.
 */
public final class AssetSoftwareDetailsFragment extends HiltInjectedScreenFragment {
    public FooterAdapter footerAdapter;
    public RefreshListBinding binding;
    public SoftwareAdapter softwaresAdapter;
    public final ViewModelDelegate viewModelLazy;
    public final Lazy adapterLazy;
    
    public AssetSoftwareDetailsFragment() {
        final ViewModelOwnerLambda ownerProvider = new ViewModelOwnerLambda(this, 20);
        final LazyMode[] modes = LazyMode.$VALUES;
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerLambda(ownerProvider, 21));
        // The view model is resolved lazily on the first getViewModel() call, not at construction.
        this.viewModelLazy = new ViewModelDelegate(ClassRefs.of(AssetSoftwareDetailsViewModel.class), new ViewModelLambda(ownerLazy, 12), new OwnerLambda(7, this, ownerLazy), new ViewModelLambda(ownerLazy, 13));
        // The list adapter is also built on first use, in onViewCreated.
        this.adapterLazy = LazyKt.lazy(new SoftwareAdapterLambda(this, 0));
    }
    
    /**
     * Stops the refresh spinner and hides the loading view (8 is View.GONE). Clearing hasMore lets
     * InfiniteScrollListener request pages again, because it only requests while that flag is
     * false.
     */
    public final void hideLoading() {
        final RefreshListBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) binding.swipeRefresh;
        swipeRefresh.setRefreshing(false);
        ((RelativeLayout) ((TaggedHolder) binding.loadingView).first).setVisibility(8);
        this.getViewModel().hasMore = false;
    }
    
    /**
     * Hides the list and shows the empty view (0 is View.VISIBLE). A null icon keeps the current
     * image, and null or blank text keeps the current message. This throws if called before
     * onCreateView has set the binding.
     */
    public final EmptyStateBinding showEmptyState(final String text, final Integer value) {
        final RefreshListBinding binding = this.binding;
        if (binding != null) {
            ((RecyclerView) binding.recyclerView).setVisibility(8);
            final EmptyStateBinding emptyStateBinding = (EmptyStateBinding) binding.emptyView;
            ((RelativeLayout) emptyStateBinding.root).setVisibility(0);
            if (value != null) {
                ((ImageView) emptyStateBinding.icon).setImageResource(value);
            }
            if (text != null && !StringUtils.isBlank(text)) {
                ((TextView) emptyStateBinding.message).setText(text);
            }
            return emptyStateBinding;
        }
        NullChecks.throwUninitialized("binding");
        throw null;
    }
    
    /**
     * Throws if read before injection has run.
     */
    public final FooterAdapter getFooterAdapter() {
        final FooterAdapter footerAdapter = this.footerAdapter;
        if (footerAdapter == null) {
            NullChecks.throwUninitialized("footerAdapter");
            throw null;
        }
        return footerAdapter;
    }
    
    public final AssetSoftwareDetailsViewModel getViewModel() {
        return (AssetSoftwareDetailsViewModel) this.viewModelLazy.getValue();
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        NullChecks.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        final AssetSoftwareDetailsViewModel viewModel = this.getViewModel();
        final Bundle arguments = this.arguments;
        String string;
        if (arguments != null) {
            // Without arguments the asset id stays null.
            string = arguments.getString("asset_id");
        }
        else {
            string = null;
        }
        viewModel.assetId = string;
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed while
        // the fragment lives on.
        this.getViewModel().softwareLiveData.e(this.getViewLifecycleOwner(), new ObserverCallback(11, new ResourceHandler(this, 13)));
        final RefreshListBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        this.requireContext();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter((AttachmentsAdapter) this.adapterLazy.getValue());
        // The listener must get the same layout manager that was set on the RecyclerView, since it
        // reads positions from it.
        final InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(linearLayoutManager, this, 0);
        final RefreshListBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((RecyclerView) binding2.recyclerView).h(infiniteScrollListener);
        // Load the first page only when nothing has been loaded yet
        if (this.getViewModel().softwareLiveData.d() == null) {
            final AssetSoftwareDetailsViewModel softwareViewModel = this.getViewModel();
            final TaskScope scope = a0_2.h(softwareViewModel);
            // The first page starts at 0, while later pages start at the adapter size plus 1.
            final FetchSoftwaresJob job = new FetchSoftwaresJob(softwareViewModel, 0, null);
            CoroutineBuilders.launch(scope, softwareViewModel.dispatcher, 0, job, 2);
        }
        final RefreshListBinding binding3 = this.binding;
        if (binding3 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((SwipeRefreshLayout) binding3.swipeRefresh).setOnRefreshListener(new ClickListenerHelper(this, 23));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        NullChecks.checkParameter(inflater, "inflater");
        // The binding is set here, before onViewCreated and the other methods that throw when it
        // is missing.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) (this.binding = RefreshListBinding.inflate(inflater, container)).root;
        NullChecks.checkExpression(coordinatorLayout, "getRoot(...)");
        return coordinatorLayout;
    }
}
