/*
 * Inflates the picker asset list layout and checks that each required child exists before building
 * the binding. The ids are looked up one by one in a fixed order; the first missing one stops the
 * chain and its resource name goes into the exception. The empty-state child is handed to
 * EmptyStateBinding.bind and kept as that binding.
 */
package assets.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.layouts.EmptyStateBinding;

import com.calvodex.sdp.R;
import com.calvodex.sdp.ui.SDPSearchView;

/**
 * View binding of progb_picker_asset_list, one tab of the manage-assets and add-asset summary
 * pagers: search bar and action (hidden there), the list, a loading overlay and the empty state.
 */
public final class ListFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final SDPSearchView searchView;
    public final ImageButton actionButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout loadingView;
    public final EmptyStateBinding emptyState;

    public ListFragmentBinding(CoordinatorLayout root, SDPSearchView searchView, ImageButton actionButton, SwipeRefreshLayout swipeRefreshLayout,
                               RecyclerView recyclerView, RelativeLayout loadingView, EmptyStateBinding emptyState) {
        this.root = root;
        this.searchView = searchView;
        this.actionButton = actionButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyState = emptyState;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The parent only supplies layout params; the view is not attached, so the caller adds it.
     */
    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.progb_picker_asset_list, parent, false);
        // id is reassigned before each lookup so that when a check falls through it still holds
        // the missing id; e.g. with no swipe layout it is progb_picker_list_swipe when the throw
        // is reached.
        int id = R.id.progb_picker_list_search;
        SDPSearchView searchView = ViewBindings.findChildViewById(view, id);
        if (searchView != null) {
            id = R.id.progb_picker_list_action;
            ImageButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = R.id.progb_picker_list_swipe;
                SwipeRefreshLayout swipe = ViewBindings.findChildViewById(view, id);
                if (swipe != null) {
                    id = R.id.progb_picker_list_recycler;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.progb_picker_list_loading;
                        RelativeLayout loading = ViewBindings.findChildViewById(view, id);
                        if (loading != null) {
                            id = R.id.progb_picker_list_empty;
                            View empty = ViewBindings.findChildViewById(view, id);
                            if (empty != null) {
                                // The cast assumes the layout's root is a CoordinatorLayout.
                                return new ListFragmentBinding((CoordinatorLayout) view, searchView, actionButton, swipe, recyclerView, loading,
                                        EmptyStateBinding.bind(empty));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
