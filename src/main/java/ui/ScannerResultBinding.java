package ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;

/**
 * View binding of the all-assets screen (activity_asset_listing): the toolbar, the holder the list
 * screens are shown in and the empty state shown when the product types fail to load.
 */
public final class ScannerResultBinding implements ViewBinding {
    public final int variant;

    public final CoordinatorLayout rootView;

    public final FrameLayout fragmentContainer;

    public final EmptyStateBinding emptyState;

    public final Toolbar toolbar;

    public ScannerResultBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer, EmptyStateBinding emptyState, Toolbar toolbar, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.emptyState = emptyState;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
