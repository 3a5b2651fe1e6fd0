/*
 * Inflates the add-assets summary layout and binds its views: inflate finds the toolbar, tabs,
 * divider, pager and the loading and empty containers by id, then wraps the last two in their own
 * bindings. The constructor only stores what it is given, and getRoot returns the coordinator
 * layout root.
 */
package app.assets.ui2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.assets.ui3.EmptyMessageBinding;
import app.assets.ui3.LoadingLayoutBinding;
import com.calvodex.sdp.R;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the add-assets summary screen (progb_editasset_add_summary): toolbar, the added / failed tabs and their pager, loading and empty states.
 */
public final class AddAssetSummaryBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final View tabDivider;
    public final ViewPager2 viewPager;
    public final LoadingLayoutBinding layLoading;
    public final EmptyMessageBinding layEmptyMessage;


    /**
     * No lookups or null checks happen here; inflate is the path that checks each view.
     */
    public AddAssetSummaryBinding(CoordinatorLayout root, Toolbar toolbar, TabLayout tabLayout, View tabDivider, ViewPager2 viewPager,
            LoadingLayoutBinding layLoading, EmptyMessageBinding layEmptyMessage) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
        this.viewPager = viewPager;
        this.layLoading = layLoading;
        this.layEmptyMessage = layEmptyMessage;

    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static AddAssetSummaryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the returned root.
        View view = inflater.inflate(R.layout.progb_editasset_add_summary, null, false);
        // Each lookup runs only after the previous one has found its view, and id keeps the id
        // being tried so the exception below can name it.
        int id = R.id.progb_editasset_add_summary_toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.progb_editasset_add_summary_tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs != null) {
                id = R.id.progb_editasset_add_summary_divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.progb_editasset_add_summary_pager;
                    ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                    if (pager != null) {
                        id = R.id.progb_editasset_add_summary_loading;
                        View loading = ViewBindings.findChildViewById(view, id);
                        if (loading != null) {
                            id = R.id.progb_editasset_add_summary_empty;
                            // The loading and empty containers are found as plain views and only
                            // then passed to their own bind methods.
                            View empty = ViewBindings.findChildViewById(view, id);
                            if (empty != null) {
                                // The root is cast to CoordinatorLayout; a layout with another
                                // root type fails here with ClassCastException.
                                return new AddAssetSummaryBinding((CoordinatorLayout) view, toolbar, tabs, divider, pager,
                                        LoadingLayoutBinding.bind(loading), EmptyMessageBinding.bind(empty));
                            }
                        }
                    }
                }
            }
        }
        // If the pager is missing, id is still progb_editasset_add_summary_pager, and
        // getResourceName turns it into the full name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
