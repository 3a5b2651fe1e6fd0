/*
 * Gathers the edit-asset screen's views, built by the caller, into final fields the screen reads
 * directly. getRoot hands out the coordinator layout as the screen's view. The attachments block
 * and the empty state are nested bindings, so their inner views are reached through those fields
 * rather than from here.
 */
package app.support;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.assets.ui2.EditAttachmentsBinding;
import app.camera.TaggedHolder;
import app.layouts.EmptyStateBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the edit-asset screen: the form rows, the bulk-edit panel (label, expand icon
 * and the chips of the selected assets), the attachments block, the empty and loading states.
 */
public final class EditAssetBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout fieldsContainer;
    public final ChipGroup chipGroup;
    public final EditAttachmentsBinding attachmentsLayout;
    public final AppCompatImageView headerImage;
    public final RelativeLayout contentLayout;
    public final EmptyStateBinding emptyStateLayout;
    public final TaggedHolder loadingLayout;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final MaterialTextView titleView;
    public final int kind;

    /**
     * Every argument is stored as passed, with no checks. A null view surfaces only when code uses
     * that field.
     */
    public EditAssetBinding(CoordinatorLayout root, LinearLayout fieldsContainer, ChipGroup chipGroup, EditAttachmentsBinding attachmentsLayout,
            AppCompatImageView headerImage, RelativeLayout contentLayout, EmptyStateBinding emptyStateLayout, TaggedHolder loadingLayout,
            NestedScrollView scrollView, Toolbar toolbar, MaterialTextView titleView, int kind) {
        this.root = root;
        this.fieldsContainer = fieldsContainer;
        this.chipGroup = chipGroup;
        this.attachmentsLayout = attachmentsLayout;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.kind = kind;
    }

    /**
     * Returns the coordinator layout typed as itself, narrowing ViewBinding's View return type so
     * callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
