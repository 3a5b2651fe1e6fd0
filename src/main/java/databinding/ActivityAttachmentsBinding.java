package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.camera.TaggedHolder;
import app.layouts.EmptyStateBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the loan history screen (SytaBexHistoryActivity, layout activity_ticket_worklog):
 * back button, empty state, loading overlay, the history list with its swipe refresh, and the title.
 */
public final class ActivityAttachmentsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final EmptyStateBinding emptyStateLayout;
    public final TaggedHolder loadingStateLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialTextView titleView;
    // layout variant of the merged binding this stands for; the history screen passes 3
    public final int kind;

    public ActivityAttachmentsBinding(ConstraintLayout root, AppCompatImageView backButton, EmptyStateBinding emptyStateLayout, TaggedHolder loadingStateLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialTextView titleView, int kind) {
        this.root = root;
        this.backButton = backButton;
        this.emptyStateLayout = emptyStateLayout;
        this.loadingStateLayout = loadingStateLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
