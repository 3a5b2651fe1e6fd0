/*
 * Finds the manage-assets screen's views. inflate builds the layout with no parent, looks up each
 * required view by id in a fixed order, and wraps the loading and empty-state sections in the
 * nested Loading and EmptyMessage holders. The first view it cannot find stops the lookup and
 * throws with that view's id in the message, so inflate returns a binding only when every view
 * exists. The constructor is public, so a binding can also be put together from views that were
 * already found.
 */
package com.calvodex.sdp.assets.manageassets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calvodex.sdp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the manage-assets screen (activity_manage_assets): toolbar, the two tabs and
 * their pager, the loading overlay and the empty state shown when the list fails to load.
 */
public final class ActivityManageAssetsBinding implements ViewBinding {

    /** The loading overlay (lay_loading). */
    public static final class Loading {
        public final FrameLayout root;

        public Loading(FrameLayout root) {
            this.root = root;
        }
    }

    /** The empty state (lay_empty_message): image and message. */
    public static final class EmptyMessage {
        public final RelativeLayout root;
        public final ImageView emptyImage;
        public final TextView emptyMessage;

        public EmptyMessage(RelativeLayout root, ImageView emptyImage, TextView emptyMessage) {
            this.root = root;
            this.emptyImage = emptyImage;
            this.emptyMessage = emptyMessage;
        }
    }

    /**
     * The layout's root view, cast from the inflated view in inflate.
     */
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final View divider;
    public final ViewPager2 viewPager;
    public final Loading layLoading;
    public final EmptyMessage layEmptyMessage;

    public ActivityManageAssetsBinding(CoordinatorLayout root, Toolbar toolbar, TabLayout tabLayout, View divider,
                                       ViewPager2 viewPager, Loading layLoading, EmptyMessage layEmptyMessage) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
        this.layLoading = layLoading;
        this.layEmptyMessage = layEmptyMessage;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * With no parent and false for attaching, the inflated view is not added anywhere; the caller
     * must attach getRoot() itself.
     */
    public static ActivityManageAssetsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_manage_assets, null, false);
        // id always holds the id being searched for, so at the throw it names the missing view.
        // For example, with the toolbar present and the TabLayout absent, id is R.id.tabLayout
        // when control falls through.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        id = R.id.lay_loading;
                        // lay_loading is looked up as a FrameLayout, and Loading wraps only this
                        // root view.
                        FrameLayout loading = ViewBindings.findChildViewById(view, id);
                        if (loading != null) {
                            id = R.id.lay_empty_message;
                            RelativeLayout empty = ViewBindings.findChildViewById(view, id);
                            if (empty != null) {
                                id = R.id.progb_empty_state_image;
                                // The empty-state image and message are searched for inside the
                                // empty-state layout, not the whole view, so views with the same
                                // ids elsewhere are not matched.
                                ImageView emptyImage = ViewBindings.findChildViewById(empty, id);
                                if (emptyImage != null) {
                                    id = R.id.progb_empty_state_message;
                                    TextView emptyMessage = ViewBindings.findChildViewById(empty, id);
                                    if (emptyMessage != null) {
                                        // Reached only when all eight views were found. The cast
                                        // needs the layout's root to be a CoordinatorLayout;
                                        // otherwise a ClassCastException is thrown here instead.
                                        return new ActivityManageAssetsBinding((CoordinatorLayout) view, toolbar, tabLayout, divider, viewPager,
                                                new Loading(loading), new EmptyMessage(empty, emptyImage, emptyMessage));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every missing view ends up here. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
