/*
 * Shows a paged list of loans with a filter, pull-to-refresh, a count footer and a floating add
 * button. The constructor registers the injector, the view model, the lazy adapters and the
 * activity-result launchers. onCreate then builds the view binding by looking up each child view,
 * attaches the list adapter and scroll listener, and observes the view model's selectedItem and
 * listResponse. As an EditableItemStore, it hands out the current filter through fetchList and
 * takes a new one through updateItems; a changed filter clears the list and is pushed into the
 * view model. On first creation it loads the first page; on recreation it reuses the items the
 * view model kept.
 */
package com.calvodex.sdp.assets.sytabex;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ConcatAdapter;
import app.sdp.common.SdpBaseActivity;
import androidx.viewbinding.ViewBinding;
import kotlin.collections.CollectionsKt;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.core.EditableItemStore;
import app.core.PermissionHelper;
import databinding.AssetLoanListBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import app.forms.FooterAdapter;
import app.layouts.EmptyStateBinding;
import androidx.lifecycle.ViewModelLazy;
import app.inject.ActivityMembersInjector;
import app.inject.FragmentAttachListener;
import app.inject.LiveDataObserver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.calvodex.sdp.base.model.SDPItem;
import app.asset.loan.SytaBexListActionProvider;
import app.asset.loan.SytaBexListAdapter;
import app.asset.loan.SytaBexListClickListener;
import app.asset.loan.SytaBexListHandler;
import app.asset.loan.SytaBexListResultCallback;
import app.asset.loan.SytaBexListSupplier;
import androidx.activity.result.ActivityResultLauncher;
import app.assets.ui3.InfiniteScrollListener;
import app.assets.ui.ResourceState;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.LazyKt;
import java.util.Collections;
import kotlin.Lazy;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;
import app.camera.TaggedHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.CustomLinearLayoutManager;

import java.util.ArrayList;

public final class SytaBexListActivity extends SdpBaseActivity implements EditableItemStore, GeneratedComponentManager {
    public static final int CLASS_INIT = 0;
    public SavedStateHandleHolder delegate;
    /**
     * Volatile so that an instance published by the double-checked creation in getComponentManager
     * is fully visible to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public AssetLoanListBinding binding;
    /**
     * Monitor for the one-time creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModelLazy;
    public final Lazy<FooterAdapter> footerAdapterLazy;
    public final ActivityResultLauncher<Intent> launcher102;
    public final ActivityResultLauncher<Intent> launcher103;
    public final ActivityResultLauncher<Intent> launcherOther;
    public final Lazy<ConcatAdapter> listAdapterLazy;
    /**
     * Must be set before onCreate reaches the permission check, which throws if it is still null.
     */
    public PermissionHelper permission;
    public SytaBexListAdapter sytaBexAdapter;

    public SytaBexListActivity() {
        // Added in the constructor so it runs when the context becomes available during
        // super.onCreate inside initDelegate, before the rest of onCreate reads injected fields.
        this.addOnContextAvailableListener(new ActivityMembersInjector(this, 11));
        SytaBexListSupplier sytaBexListSupplier = new SytaBexListSupplier(this, 0);
        // ViewModelLazy takes the store producer, the factory producer and the creation-extras
        // producer in that order, so supplier 1 gives the store, supplier 0 the factory and
        // supplier 2 the extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoanListViewModel.class), new SytaBexListSupplier(this, 1), sytaBexListSupplier, new SytaBexListSupplier(this, 2));
        this.footerAdapterLazy = LazyKt.lazy(FooterAdapter::new);
        // Launchers are registered in the constructor because registerForActivityResult has to be
        // called before the activity is started; launcher103 uses callback 1 and launcher102 uses
        // callback 2.
        this.launcher103 = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SytaBexListResultCallback(this, 1));
        this.launcher102 = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SytaBexListResultCallback(this, 2));
        this.launcherOther = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SytaBexListResultCallback(this, 3));
        // Built on first use, which is when onCreate attaches it to the RecyclerView.
        this.listAdapterLazy = LazyKt.lazy(() -> (ConcatAdapter) new SytaBexListActionProvider(this, 1).invoke());
    }

    /**
     * The field key is only null-checked. It returns a one-element list holding the current
     * filter, or a default item with id on_loan and a string-resource label when no filter has
     * been chosen yet.
     */
    @Override
    public final ArrayList fetchList(final String s) {
        Intrinsics.checkNotNullParameter((Object)s, "fieldKey");
        final SDPItemWithInternalName sdpItemWithInternalName = (SDPItemWithInternalName)this.getViewModel().selectedItem.getValue();
        return CollectionsKt.arrayListOf(new SDPBaseItem[] { (sdpItemWithInternalName != null) ? new SDPItem(sdpItemWithInternalName.getId(), sdpItemWithInternalName.getName()) : new SDPItem("on_loan", this.getString(2131886771)) });
    }

    /**
     * Throws until onCreate has built the binding.
     */
    @Override
    public final ViewBinding getViewBinding() {
        final AssetLoanListBinding binding = this.binding;
        if (binding != null) {
            return (ViewBinding)binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Delegates to the component manager, which is created on first use.
     */
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * It reacts only to the asset_loans key with a non-empty list, and it uses only the first
     * element, cast to SDPItemWithInternalName. An item equal to the current filter changes
     * nothing. A different item clears the footer and the list, so rows from the old filter are
     * not shown while the new one loads, and then becomes the filter.
     */
    @Override
    public final void updateItems(final ArrayList list, final String s) {
        Intrinsics.checkNotNullParameter((Object)s, "fieldKey");
        if (s.equals((Object)"asset_loans")) {
            if (!list.isEmpty()) {
                final Object value = list.get(0);
                Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                final SDPItemWithInternalName sdpItemWithInternalName = (SDPItemWithInternalName)value;
                if (!sdpItemWithInternalName.equals(this.getViewModel().selectedItem.getValue())) {
                    this.getFooterAdapter().submitList(Collections.emptyList());
                    this.getSytaBexAdapter().submitList(Collections.emptyList());
                    final LoanListViewModel viewModel = this.getViewModel();
                    viewModel.selectFilter(sdpItemWithInternalName);
                }
            }
        }
    }

    /**
     * Binding must be set, and sytaBexAdapter and permission assigned, before the steps below,
     * since each getter or check here throws when its field is null.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        // Added before initDelegate calls super.onCreate, so the listener is in place before
        // fragments are restored and attached.
        this.getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 6));
        // initDelegate runs super.onCreate, so nothing that needs the created activity can come
        // before this line.
        this.initDelegate(bundle);
        final View inflate = this.getLayoutInflater().inflate(2131492908, null, false);
        // n always holds the ID currently being looked up, so the exception at the end names the
        // first child view that was missing.
        int n = 2131296719;
        final FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(inflate, 2131296719);
        if (floatingActionButton != null) {
            n = 2131296883;
            final AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate, 2131296883);
            if (appCompatImageButton != null) {
                n = 2131296987;
                final View view = ViewBindings.findChildViewById(inflate, 2131296987);
                if (view != null) {
                    final EmptyStateBinding bind = EmptyStateBinding.bind(view);
                    n = 2131297001;
                    final View view2 = ViewBindings.findChildViewById(inflate, 2131297001);
                    if (view2 != null) {
                        final TaggedHolder bind2 = TaggedHolder.bind(view2);
                        n = 2131297376;
                        final RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, 2131297376);
                        if (recyclerView != null) {
                            n = 2131297537;
                            final SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(inflate, 2131297537);
                            if (swipeRefreshLayout != null) {
                                n = 2131297616;
                                final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate, 2131297616);
                                if (constraintLayout != null) {
                                    n = 2131297736;
                                    final MaterialTextView materialTextView = ViewBindings.findChildViewById(inflate, 2131297736);
                                    if (materialTextView != null) {
                                        // Built only once every lookup has succeeded.
                                        this.binding = new AssetLoanListBinding((CoordinatorLayout)inflate, floatingActionButton, appCompatImageButton, bind, bind2, recyclerView, swipeRefreshLayout, materialTextView, 4);
                                        this.setContentView((View)inflate);
                                        final AssetLoanListBinding binding = this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(1);
                                        final RecyclerView loanList = (RecyclerView)binding.recyclerView;
                                        loanList.setLayoutManager(layoutManager);
                                        // Attaches the lazily built ConcatAdapter, so the first
                                        // getValue call creates it here.
                                        loanList.setAdapter((ConcatAdapter)this.listAdapterLazy.getValue());
                                        // The scroll listener gets the same layout manager the
                                        // list uses, so it reads the positions of what is actually
                                        // on screen.
                                        final InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(layoutManager, this, 1);
                                        final AssetLoanListBinding bindingForScroll = this.binding;
                                        if (bindingForScroll == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((RecyclerView)bindingForScroll.recyclerView).addOnScrollListener(infiniteScrollListener);
                                        final PermissionHelper permission = this.permission;
                                        if (permission == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("permission");
                                            throw null;
                                        }
                                        // Without the permission the add button is set to
                                        // View.GONE and takes no space.
                                        if (!permission.hasPermission()) {
                                            ((FloatingActionButton)binding.floatingButton).setVisibility(8);
                                        }
                                        // Both observers are bound to this activity's lifecycle,
                                        // so they deliver only while it is started and are removed
                                        // when it is destroyed.
                                        this.getViewModel().selectedItem.observe(this, new LiveDataObserver(3, new SytaBexListHandler(this, 0)));
                                        this.getViewModel().listResponse.observe(this, new LiveDataObserver(3, new SytaBexListHandler(this, 1)));
                                        final AssetLoanListBinding bindingForClicks = this.binding;
                                        if (bindingForClicks == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((AppCompatImageButton)bindingForClicks.imageButton).setOnClickListener(new SytaBexListClickListener(this, 0));
                                        ((MaterialTextView)bindingForClicks.textView).setOnClickListener(new SytaBexListClickListener(this, 1));
                                        ((SwipeRefreshLayout)bindingForClicks.swipeRefreshLayout).setOnRefreshListener(new SytaBexListResultCallback(this, 0));
                                        // sytaBexAdapter must already be assigned here;
                                        // getSytaBexAdapter throws otherwise.
                                        this.getSytaBexAdapter().clickListener = new SytaBexListHandler(this, 3);
                                        ((FloatingActionButton)bindingForClicks.floatingButton).setOnClickListener(new SytaBexListClickListener(this, 2));
                                        // A null bundle means a fresh start, so the first page is
                                        // requested. Otherwise the retained view model's items are
                                        // shown again and the footer is rebuilt, with no request.
                                        if (bundle == null) {
                                            final LoanListViewModel viewModel = this.getViewModel();
                                            LoanListViewModel.refresh(viewModel);
                                        }
                                        else {
                                            this.getSytaBexAdapter().submitList(this.getViewModel().items);
                                            this.updateFooter();
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; getResourceName turns the failing ID in n
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The delegate is set only when initDelegate found a component-manager application, so it
        // may be null here.
        final SavedStateHandleHolder delegate = this.delegate;
        if (delegate != null) {
            delegate.clear();
        }
    }

    /**
     * Double-checked creation: the unlocked check avoids the monitor once the manager exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in the Hilt activity factory, so view models with injected
        // constructors can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Throws if sytaBexAdapter has not been assigned.
     */
    public final SytaBexListAdapter getSytaBexAdapter() {
        final SytaBexListAdapter sytaBexAdapter = this.sytaBexAdapter;
        if (sytaBexAdapter != null) {
            return sytaBexAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sytaBexAdapter");
        throw null;
    }

    /**
     * Created on first use by the FooterAdapter no-argument constructor.
     */
    public final FooterAdapter getFooterAdapter() {
        return (FooterAdapter)this.footerAdapterLazy.getValue();
    }

    /**
     * Only null-checks the key; nothing is removed.
     */
    @Override
    public final void deleteItem(final String s, final String s2) {
        Intrinsics.checkNotNullParameter((Object)s, "fieldKey");
    }

    /**
     * viewModelLazy resolves the view model on first access and returns the same instance after
     * that, including the one kept across recreation.
     */
    public final LoanListViewModel getViewModel() {
        return (LoanListViewModel)this.viewModelLazy.getValue();
    }

    /**
     * It calls super.onCreate first, then attaches a saved-state holder only when the application
     * is a GeneratedComponentManager. If the holder reports itself invalid, it receives this
     * activity's default view-model creation extras before it is stored.
     */
    public final void initDelegate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            final SavedStateHandleHolder delegate = this.getComponentManager().getSavedStateHandleHolder();
            if (delegate.isInvalid()) {
                delegate.setExtras(this.getDefaultViewModelCreationExtras());
            }
            this.delegate = delegate;
        }
    }

    /**
     * showEmptyState true hides the list and shows the empty-state container; false does the reverse. With a
     * message, its image is shown together with the exception's text. A fallback string is used
     * when there is no exception or its message is null. Returns Unit in that case and null when
     * message is null.
     */
    public final Unit handleResourceState(final boolean showEmptyState, final NetWorkResponseResource message) {
        // Throws if called before onCreate has set the binding.
        final AssetLoanListBinding binding = this.binding;
        if (binding != null) {
            ((RecyclerView)binding.recyclerView).setVisibility(showEmptyState ? 8 : 0);
            final EmptyStateBinding emptyState = (EmptyStateBinding)binding.emptyState;
            emptyState.containerView.setVisibility(showEmptyState ? 0 : 8);
            if (message != null) {
                ((AppCompatImageView)emptyState.imageView).setImageResource(message.getImageRes());
                final TextView textView = (MaterialTextView)emptyState.messageView;
                final Throwable exception = message.getException();
                String message2 = null;
                if (exception != null) {
                    message2 = exception.getMessage();
                }
                if (message2 == null) {
                    message2 = this.getString(2131887227);
                    Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                }
                textView.setText((CharSequence)message2);
                return Unit.INSTANCE;
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * When a pull-to-refresh spinner is showing, only a request to stop is applied: refreshing
     * false turns the spinner off, and refreshing true does nothing. In both cases the loading
     * holder and isLoading are left as they were. With no spinner showing, the loading holder is
     * set visible or GONE and isLoading records the value.
     */
    public final void setLoadingVisibility(final boolean refreshing) {
        final AssetLoanListBinding binding = this.binding;
        if (binding != null) {
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)binding.swipeRefreshLayout;
            if (swipeRefreshLayout.isRefreshing()) {
                if (!refreshing) {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            }
            else {
                ((RelativeLayout)((TaggedHolder)binding.loadingHolder).first).setVisibility(refreshing ? 0 : 8);
                this.getViewModel().isLoading = refreshing;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void updateFooter() {
        // The footer is set only on the last page with at least one item; in every other case the
        // current footer list is left unchanged.
        if (this.getViewModel().isLastPage && !this.getViewModel().items.isEmpty()) {
            // For example, 25 loaded items give the text "25 " followed by the string resource.
            final String s = this.getViewModel().items.size() + " " + this.getString(2131886773);
            this.getFooterAdapter().submitList(Collections.singletonList(new NetWorkResponseResource(ResourceState.LAST_PAGE_COUNT_FOOTER, s)));
        }
    }

    /**
     * Code 102 goes to launcher102 and 103 to launcher103, and any other code starts the activity
     * with no result callback. A null code throws NullPointerException when it is unboxed for the
     * first comparison.
     */
    public final void launchForResult(final Intent intent, final Integer n) {
        if (n == 102) {
            this.launcher102.launch(intent);
            return;
        }
        if (n == 103) {
            this.launcher103.launch(intent);
            return;
        }
        this.startActivity(intent);
    }
}
