package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.camera.TaggedHolder;
import app.layouts.EmptyStateBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the loan list screen (SytaBexListActivity): add button, back button, empty
 * state, loading overlay, the list with its swipe refresh, and the filter title.
 */
public final class AssetLoanListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton floatingButton;
    public final AppCompatImageButton imageButton;
    public final EmptyStateBinding emptyState;
    public final TaggedHolder loadingHolder;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView textView;
    // layout variant of the merged binding; the loan list passes 4
    public final int kind;

    public AssetLoanListBinding(CoordinatorLayout root, FloatingActionButton floatingButton, AppCompatImageButton imageButton, EmptyStateBinding emptyState, TaggedHolder loadingHolder, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView textView, int kind) {
        this.root = root;
        this.floatingButton = floatingButton;
        this.imageButton = imageButton;
        this.emptyState = emptyState;
        this.loadingHolder = loadingHolder;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
