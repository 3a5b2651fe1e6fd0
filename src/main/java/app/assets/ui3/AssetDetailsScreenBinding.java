/*
 * Inflates the asset details screen and binds its seven required views, checked in this order:
 * toolbar, tabs, divider, pager, loading, empty state and add button. The loading and empty
 * containers are passed to LoadingLayoutBinding.bind and EmptyMessageBinding.bind, which look up
 * their own children. If any lookup returns null, the method throws with the resource name of that
 * view instead of returning a partial binding.
 */
package app.assets.ui3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calvodex.sdp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the asset details screen (progb_editasset_asset_details_screen): toolbar, tabs and pager of the detail pages, loading and empty states, and the add button.
 */
public final class AssetDetailsScreenBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final View tabDivider;
    public final ViewPager2 viewPager;
    public final LoadingLayoutBinding layLoading;
    /**
     * This screen's empty state uses EmptyMessageBinding, with an image and a message, unlike the
     * overview page, which uses EmptyStateBinding.
     */
    public final EmptyMessageBinding layEmptyMessage;
    public final FloatingActionButton fabAdd;

    public AssetDetailsScreenBinding(CoordinatorLayout root, Toolbar toolbar, TabLayout tabLayout, View tabDivider, ViewPager2 viewPager,
            LoadingLayoutBinding layLoading, EmptyMessageBinding layEmptyMessage, FloatingActionButton fabAdd) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
        this.viewPager = viewPager;
        this.layLoading = layLoading;
        this.layEmptyMessage = layEmptyMessage;
        this.fabAdd = fabAdd;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static AssetDetailsScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes have no container to turn them
        // into layout params.
        View view = inflater.inflate(R.layout.progb_editasset_asset_details_screen, null, false);
        // id always holds the id being looked up; if the divider is missing after the toolbar and
        // tabs were found, the exception names progb_editasset_asset_details_screen_divider.
        int id = R.id.progb_editasset_asset_details_screen_toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.progb_editasset_asset_details_screen_tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs != null) {
                id = R.id.progb_editasset_asset_details_screen_divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.progb_editasset_asset_details_screen_pager;
                    ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                    if (pager != null) {
                        id = R.id.progb_editasset_asset_details_screen_loading;
                        View loading = ViewBindings.findChildViewById(view, id);
                        if (loading != null) {
                            id = R.id.progb_editasset_asset_details_screen_empty;
                            View empty = ViewBindings.findChildViewById(view, id);
                            if (empty != null) {
                                id = R.id.progb_editasset_asset_details_screen_fab;
                                FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
                                if (fab != null) {
                                    // The root is cast to CoordinatorLayout, so the layout's top
                                    // view must be one, or this line throws ClassCastException.
                                    return new AssetDetailsScreenBinding((CoordinatorLayout) view, toolbar, tabs, divider, pager,
                                            LoadingLayoutBinding.bind(loading), EmptyMessageBinding.bind(empty), fab);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered id into
        // its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
