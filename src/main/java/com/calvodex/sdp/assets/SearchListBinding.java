/*
 * Groups the scanner screen's views, which the caller finds and passes to the constructor; nothing
 * is inflated or looked up here. getRoot hands back the CoordinatorLayout as the screen's root.
 */
package com.calvodex.sdp.assets;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the asset scanner screen (AssetScannerActivity): toolbar, camera / RFID tabs and
 * pager, the camera button, and the scanned-items area (count, chips of scanned codes, rows of
 * looked-up assets).
 */
public final class SearchListBinding implements ViewBinding {
    /**
     * An int handed in together with the views and stored as given.
     */
    public final int variant;
    public final CoordinatorLayout rootLayout;
    /**
     * Pick fields by their declared type, not their names: the ChipGroup is headerView, the
     * AppCompatTextView is toolbarArea, the TabLayout is emptyView, the Toolbar is progressView
     * and the ViewPager2 is footerView.
     */
    public final ChipGroup headerView;
    public final FloatingActionButton fab;
    public final HorizontalScrollView headerArea;
    public final ConstraintLayout filterArea;
    public final AppCompatTextView toolbarArea;
    public final LinearLayout contentView;
    public final TabLayout emptyView;
    public final Toolbar progressView;
    public final ViewPager2 footerView;

    /**
     * The argument order differs from the field order: variant comes last here but is declared
     * first, so check positions when adding a view.
     */
    public SearchListBinding(CoordinatorLayout rootLayout, ChipGroup headerView, FloatingActionButton fab, HorizontalScrollView headerArea,
                             ConstraintLayout filterArea, AppCompatTextView toolbarArea, LinearLayout contentView, TabLayout emptyView,
                             Toolbar progressView, ViewPager2 footerView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.fab = fab;
        this.headerArea = headerArea;
        this.filterArea = filterArea;
        this.toolbarArea = toolbarArea;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.footerView = footerView;
    }

    /**
     * Returns the CoordinatorLayout, the first constructor argument, as the root of the screen.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
