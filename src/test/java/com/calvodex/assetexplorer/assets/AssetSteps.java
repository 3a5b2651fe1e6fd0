package com.calvodex.assetexplorer.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import start.Launch;

/** Steps the asset and session tests share: the dashboard's search, list rows found by what they show, logging out. */
public final class AssetSteps {
    private AssetSteps() {}

    /** Taps a view of the screen and returns the screen it opens (or null). */
    public static Activity tap(View view) throws Exception {
        view.performClick();
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }

    /** The dashboard's search field opens the search screen. */
    public static Activity searchScreen(Activity main) throws Exception {
        Activity search = tap(main.findViewById(R.id.search_view));
        assertNotNull("search opened", search);
        assertEquals(SearchAssetActivityKotlin.class, search.getClass());
        return search;
    }

    /** Types a query into the search screen's field and submits it, as the keyboard's search key does. */
    public static void submit(Activity search, String query) {
        ((SearchView) search.findViewById(R.id.et_search)).setQuery(query, true);
        Launch.settle();
    }

    /** Scrolls a list to its last row, as a person does; a paging list then asks for its next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        list.scrollBy(0, 1);
        Launch.settle();
        layOut(list);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The names (R.id.tv_asset_name) of every row of an asset list, in order. */
    public static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            RecyclerView.ViewHolder holder = row(list, pos);
            TextView name = holder.itemView.findViewById(R.id.tv_asset_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Taps the row of an asset list that shows the name; returns the screen it opens. */
    public static Activity openRow(RecyclerView list, String name) throws Exception {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            RecyclerView.ViewHolder holder = row(list, pos);
            TextView shown = holder.itemView.findViewById(R.id.tv_asset_name);
            if (shown != null && name.contentEquals(shown.getText())) {
                View tappable = holder.itemView.findViewById(R.id.parent_lay);
                return tap(tappable != null && tappable.hasOnClickListeners() ? tappable : holder.itemView);
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /** The laid-out row at a position, scrolled into view. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos + " laid out", holder);
        return holder;
    }

    /** The person pulls the list down: the layout's refresh listener runs, as the end of the gesture makes it. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        layout.setRefreshing(true);
        listener.onRefresh();
        Launch.settle();
    }

    /** Main screen → settings → Log out → Yes; returns the screen that follows (the login form). */
    public static Activity logOut(Activity main) throws Exception {
        LockSteps.openSettings(main).requireView().findViewById(R.id.lay_logout).performClick();
        Launch.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }
}
