/*
 * Shows the history of one asset loan in a refreshable list, with the loan id read from the
 * launching intent and shown in the title. onCreate builds the view binding by hand, then wires
 * the list adapter, back button and swipe refresh. It also observes the view model's result data
 * and starts the first fetch, or on recreation redisplays the histories the view model already
 * holds. showErrorState and setLoadingState switch between the list, the empty state and the
 * loading views. buildHistoryItems turns the histories into rows, inserting a date header wherever
 * the displayed day changes. Every view access goes through binding, so none of it may run before
 * onCreate has set that field.
 */
package com.calvodex.sdp.assets.sytabex.history;

import app.layouts.EmptyStateBinding;
import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.assets.ui.InjectableActivity;

import kotlin.LazyKt;

import databinding.ActivityAttachmentsBinding;

import app.forms.FooterAdapter;
import app.handlers.LoaderFactory;
import app.handlers.ResourceHandler;
import app.inject.LiveDataObserver;

import app.forms.DispatchClickListener;

import app.history.adapter.ActivityCallback;
import app.history.adapter.HistoryAdapter;

import androidx.recyclerview.widget.ConcatAdapter;

import app.camera.TaggedHolder;

import app.sytabex.support.AssetOrderingFunction;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel;
import com.calvodex.sdp.assets.sytabex.model.History;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SytaBexHistoryActivity extends InjectableActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Must be assigned before a recreated activity reaches the restore branch of onCreate, which
     * throws UninitializedPropertyAccessException while this is still null.
     */
    public HistoryAdapter assetLoanedHistoryAdapter;
    /**
     * Set once in onCreate; each accessor below throws UninitializedPropertyAccessException if it
     * is read earlier.
     */
    public ActivityAttachmentsBinding binding;
    public final ViewModelLazy viewModelLazy;
    public final Lazy listLoaderLazy;
    public final Lazy adapterLazy;

    public SytaBexHistoryActivity() {
        super(3);
        ActivityCallback factoryProducer = new ActivityCallback(this, 0);
        // The androidx ViewModelLazy takes the view model class, then producers for the store, the
        // factory and the creation extras; the instance is only created on the first getViewModel
        // call.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SytaBexViewModel.class), new ActivityCallback(this, 1), factoryProducer, new ActivityCallback(this, 2));
        // Backs getFooterAdapter, so the footer adapter is built on first use and the same
        // instance is returned afterwards.
        listLoaderLazy = LazyKt.lazy(new LoaderFactory(3));
        // Supplies the ConcatAdapter that onCreate sets on the recycler view.
        adapterLazy = LazyKt.lazy(new ActivityCallback(this, 3));
    }

    @Override
    public final ViewBinding getViewBinding() {
        ActivityAttachmentsBinding bind = binding;

        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return bind;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Each required child is looked up in turn, and i is updated before every lookup so that a
        // missing view can be named in the exception at the end of this method.
        View inflate = getLayoutInflater().inflate(R.layout.activity_ticket_worklog, null, false);

        int i = R.id.back_button;

        AppCompatImageView backButton = ViewBindings.findChildViewById(inflate, R.id.back_button);
        ConstraintLayout root;

        if (backButton != null) {
            i = R.id.empty_state_layout;
            View empty = ViewBindings.findChildViewById(inflate, R.id.empty_state_layout);

            if (empty != null) {
                EmptyStateBinding emptyBinding = EmptyStateBinding.bind(empty);
                i = R.id.loading_state_layout;
                View loading = ViewBindings.findChildViewById(inflate, R.id.loading_state_layout);

                if (loading != null) {
                    TaggedHolder loadingBinding = TaggedHolder.bind(loading);
                    i = R.id.recent_worklog;
                    RecyclerView history = ViewBindings.findChildViewById(inflate, R.id.recent_worklog);

                    if (history != null) {
                        i = R.id.refresh_layout;

                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(inflate, R.id.refresh_layout);

                        if (swipeRefresh != null) {
                            i = R.id.root_card_view;
                            ConstraintLayout r = ViewBindings.findChildViewById(inflate, R.id.root_card_view);

                            if (r != null) {
                                i = R.id.title_text_view;

                                MaterialTextView title = ViewBindings.findChildViewById(inflate, R.id.title_text_view);

                                if (title != null) {
                                    // Reached only when every required child was found, so the
                                    // binding is complete before the content view is set.
                                    root = (ConstraintLayout) inflate;
                                    binding = new ActivityAttachmentsBinding(root, backButton, emptyBinding, loadingBinding, history, swipeRefresh, title, 3);
                                    setContentView(root);
                                    SytaBexViewModel viewModel = getViewModel();
                                    Intent newIntent = getIntent();
                                    String loanId = newIntent.getStringExtra("loan_id");

                                    // A missing loan_id extra becomes an empty string; for an id
                                    // of 42 the title reads "#42 " followed by the history label,
                                    // and for a missing id it starts with "# ".
                                    viewModel.loanId = loanId == null ? "" : loanId;
                                    ActivityAttachmentsBinding bind = binding;
                                    if (bind == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String titleMessage = "#" + getViewModel().loanId + " " + getString(R.string.asset_loan_history);
                                    ((MaterialTextView) bind.titleView).setText(titleMessage);
                                    ActivityAttachmentsBinding bindObject = binding;
                                    if (bindObject == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ConcatAdapter adapter2 = (ConcatAdapter) this.adapterLazy.getValue();
                                    ((RecyclerView) bindObject.recyclerView).setAdapter(adapter2);
                                    // observe ties the handler to this activity's lifecycle, so
                                    // results are only delivered while it is active and the
                                    // observer is removed when it is destroyed.
                                    LiveData histories = getViewModel().resultLiveData;
                                    ResourceHandler activity = new ResourceHandler(this, 19);

                                    histories.observe(this, new LiveDataObserver(14, activity));
                                    ActivityAttachmentsBinding binder = binding;
                                    if(binder == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }

                                    DispatchClickListener api = new DispatchClickListener(this, 17);
                                    ((AppCompatImageView) binder.backButton).setOnClickListener(api);
                                    ((SwipeRefreshLayout) binder.refreshLayout).setOnRefreshListener(() -> getViewModel().fetchLoanHistory(1));

                                    // A null bundle means a fresh start, so history is fetched; on
                                    // recreation the view model's current histories are shown
                                    // without a new request.
                                    if(bundle == null) {
                                        SytaBexViewModel activityScope = getViewModel();
                                        activityScope.fetchLoanHistory(0);
                                    }

                                    else {
                                        HistoryAdapter entry = assetLoanedHistoryAdapter;

                                        if(entry == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("assetLoanedHistoryAdapter");
                                            throw null;
                                        }

                                        else {
                                            entry.submitList(buildHistoryItems(getViewModel().histories));

                                            return;
                                        }
                                    }

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null; i then holds the id of the view that was
        // missing, and its resource name goes into the message.
        String v = inflate.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: " + v);
    }

    public final SytaBexViewModel getViewModel(){
        return (SytaBexViewModel)this.viewModelLazy.getValue();
    }

    /**
     * Shows the empty state and hides the list when show is true, and the reverse when false,
     * using VISIBLE (0) and GONE (8). Only with a non-null error are the image and message set and
     * Unit returned; otherwise the result is null. An image id of 0 falls back to the
     * empty-history icon, and a missing exception or message falls back to the generic error text.
     */
    public final Unit showErrorState(boolean show, NetWorkResponseResource error) {
        ActivityAttachmentsBinding binding = this.binding;
        int listVisibility = 8;
        Unit result = null;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        EmptyStateBinding emptyState = (EmptyStateBinding) binding.emptyStateLayout;
        emptyState.containerView.setVisibility(show ? 0 : 8);

        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        if(!show)
            listVisibility = 0;

        recyclerView.setVisibility(listVisibility);

        if (error != null) {
            int image = error.getImageRes();
            if (error.getImageRes() == 0)
                image = R.drawable.ic_empty_history_24;

            ((AppCompatImageView) emptyState.imageView).setImageResource(image);

            String v = null;
            Throwable exception = error.getException();

            if(exception != null) {
                v = exception.getMessage();
            }
            if(v == null)
                v = getString(R.string.an_error_occurred);

            ((MaterialTextView) emptyState.messageView).setText(v);
            result = Unit.INSTANCE;
        }

        return result;
    }

    /**
     * When a swipe refresh is in progress, only its spinner is touched: it is stopped once loading
     * ends, and a true value changes nothing. Otherwise the loading layout and the list are shown
     * opposite to each other, the loading layout visible and the list gone while loading is true.
     */
    public final void setLoadingState(boolean loading) {
        ActivityAttachmentsBinding bind = binding;

        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        SwipeRefreshLayout layout = ((SwipeRefreshLayout) bind.refreshLayout);
        boolean isRefreshing = layout.isRefreshing();
        int listVisibility = 8;

        if (isRefreshing) {
            if (!loading) {
                layout.setRefreshing(false);
            }
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) ((TaggedHolder) bind.loadingStateLayout).first;

            relativeLayout.setVisibility(loading ? 0 : 8);

            RecyclerView recyclerView = (RecyclerView) bind.recyclerView;

            if(!loading)
                listVisibility = 0;

            recyclerView.setVisibility(listVisibility);
        }
    }

    // Pairs each entry with TRUE for a date header row and FALSE for the entry row itself.
    public final List buildHistoryItems(ArrayList history) {
        // An empty history gives an empty row list without sorting.
        if (history.isEmpty()) {
            return EmptyList.INSTANCE;
        }

        // Sorts the caller's list in place, so the view model's histories keep this order
        // afterwards.
        AssetOrderingFunction comparator = new AssetOrderingFunction(1);
        CollectionsKt.sortWith(history, (first, second) -> (Integer) comparator.invoke(first, second));
        ArrayList result = new ArrayList();

        // The first entry always gets a header row followed by its own row, since there is no
        // earlier entry to compare dates with.
        Object latest = history.get(0);

        Intrinsics.checkNotNull(latest);

        result.add(new Pair(latest, Boolean.TRUE));

        latest = history.get(0);

        Intrinsics.checkNotNull(latest);

        result.add(new Pair(latest, Boolean.FALSE));

        // Each later entry is compared with the one before it in sorted order. For sorted entries
        // A, B, C where A and B fall on the same displayed day and C does not, the rows are
        // (A,TRUE), (A,FALSE), (B,FALSE), (C,TRUE), (C,FALSE).
        for (int i = 1; i < history.size(); i++) {
            Object nearest = history.get(i);

            Intrinsics.checkNotNull(nearest);

            History current = (History) nearest;

            History.AcquisitionDateKotlin time = current.getTime();

            Intrinsics.checkNotNull(time);

            String v = time.getValue();

            Intrinsics.checkNotNull(v);

            // The time value is read as epoch milliseconds for Date; a null time or value fails
            // the null checks, and a non-numeric value throws NumberFormatException.
            long currentDate = Long.parseLong(v);
            nearest = history.get(i - 1);

            Intrinsics.checkNotNull(nearest);

            time = ((History) nearest).getTime();

            Intrinsics.checkNotNull(time);

            v = time.getValue();

            Intrinsics.checkNotNull(v);

            long previousDate = Long.parseLong(v);
            // Both dates are formatted with the same display pattern and English locale, so two
            // entries share a header only when their formatted strings match exactly, not when
            // their raw timestamps do.
            String format = new SimpleDateFormat(getString(R.string.display_date_format), Locale.ENGLISH).format(new Date(previousDate));

            Intrinsics.checkNotNullExpressionValue(format, "format(...)");

            String format2 = new SimpleDateFormat(getString(R.string.display_date_format), Locale.ENGLISH).format(new Date(currentDate));

            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");

            boolean equals = format.equals(format2);

            if (!equals) {
                result.add(new Pair(current, Boolean.TRUE));
            }

            result.add(new Pair(current, Boolean.FALSE));
        }

        return result;
    }

    /**
     * Returns the lazily created footer adapter, which is the same instance on every call.
     */
    public final FooterAdapter getFooterAdapter() {
        return (FooterAdapter) this.listLoaderLazy.getValue();
    }
}
