/*
 * Inflates the software page and binds its views in this order: swipe refresh, list, loading
 * container and empty container. The last two go to LoadingLayoutBinding.bind and
 * EmptyStateBinding.bind, which find their own children. A missing view makes inflate throw with
 * its resource name rather than return a partial binding.
 */
package app.assets.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.layouts.EmptyStateBinding;

import com.calvodex.sdp.R;

/**
 * View binding of the software page (progb_editasset_software_list): pull-to-refresh list,
 * loading state and empty state.
 */
public final class RefreshListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final LoadingLayoutBinding layLoading;
    public final EmptyStateBinding layEmptyMessage;

    public RefreshListBinding(CoordinatorLayout root, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
            LoadingLayoutBinding layLoading, EmptyStateBinding layEmptyMessage) {
        this.root = root;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.layLoading = layLoading;
        this.layEmptyMessage = layEmptyMessage;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflated without attaching; the parent only lends layout params, so the caller must add the
     * returned root.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.progb_editasset_software_list, parent, false);
        // id is set before each lookup so the exception names the view that was absent; if the
        // refresh layout is found but the list is not, the message reports
        // progb_editasset_software_list.
        int id = R.id.progb_editasset_software_refresh;
        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
        if (refresh != null) {
            id = R.id.progb_editasset_software_list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list != null) {
                id = R.id.progb_editasset_software_loading;
                View loading = ViewBindings.findChildViewById(view, id);
                if (loading != null) {
                    id = R.id.progb_editasset_software_empty;
                    View empty = ViewBindings.findChildViewById(view, id);
                    if (empty != null) {
                        // The root must be a CoordinatorLayout because of this cast;
                        // LoadingLayoutBinding.bind also throws if its dots view is missing.
                        return new RefreshListBinding((CoordinatorLayout) view, refresh, list, LoadingLayoutBinding.bind(loading), EmptyStateBinding.bind(empty));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
