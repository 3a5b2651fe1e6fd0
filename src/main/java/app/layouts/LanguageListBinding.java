/*
 * Keeps the language screen's views in final fields that the constructor sets once. The empty
 * state is held as its own nested binding rather than as a single view.
 */
package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.ui.SDPSearchView;

/**
 * View binding of the language list screen (com.calvodex.sdp.settings.LanguageChangeActivity):
 * toolbar, search bar, the list and the empty state shown in its place.
 */
public final class LanguageListBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    /**
     * This is a binding, not a view, so its container, image and message are reached through its
     * own fields, and containerView is its root.
     */
    @NonNull public final EmptyStateBinding noDataView;

    @NonNull public final SDPSearchView searchView;

    @NonNull public final RecyclerView listView;

    @NonNull public final Toolbar toolbar;

    public LanguageListBinding(@NonNull ConstraintLayout rootLayout, @NonNull EmptyStateBinding noDataView, @NonNull SDPSearchView searchView,
            @NonNull RecyclerView listView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.noDataView = noDataView;
        this.searchView = searchView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootLayout, the first constructor argument, on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
