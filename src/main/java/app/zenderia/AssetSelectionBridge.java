/*
 * Maps a touch point to the asset the selection tracker should select. It reads the same current
 * list as AssetSelectionKeyProvider, so the key it reports for a row matches the key the provider
 * gives for that position.
 */
package app.zenderia;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.sdp.assets.AssetModel;

/** Finds the asset row under a touch for the multi-select tracker; empty space gives null. */
public final class AssetSelectionBridge extends ItemDetailsLookup<String> {
    public final RecyclerView recyclerView;
    public final AssetsAdapter adapter;

    public AssetSelectionBridge(RecyclerView recyclerView, AssetsAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public ItemDetails<String> getItemDetails(MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view == null) {
            return null;
        }
        // Taken relative to the adapter that bound the row, so it indexes that adapter's list
        // directly.
        final int position = recyclerView.getChildViewHolder(view).getBindingAdapterPosition();
        // A row with no position yet, or a position past the current list, yields null so the
        // touch selects nothing.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getCurrentList().size()) {
            return null;
        }
        // The key is read now, so it stays fixed for this touch even if the list changes
        // afterwards.
        final String key = ((AssetModel) adapter.getCurrentList().get(position)).getId();
        return new ItemDetails<String>() {
            @Override
            public int getPosition() {
                return position;
            }

            @Override
            public String getSelectionKey() {
                return key;
            }
        };
    }
}
