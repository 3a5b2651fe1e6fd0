/*
 * Translates between list positions and asset ids for the selection tracker, so a selection
 * follows the asset when rows move or the list is replaced.
 */
package app.zenderia;

import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;

/** Selection keys of the asset list: each row's asset id. */
public final class AssetSelectionKeyProvider extends ItemKeyProvider<String> {
    public final AssetsAdapter adapter;

    public AssetSelectionKeyProvider(AssetsAdapter adapter) {
        // SCOPE_MAPPED offers keys for every position, not only rows currently attached.
        super(SCOPE_MAPPED);
        this.adapter = adapter;
    }

    @Override
    public String getKey(int position) {
        List items = adapter.getCurrentList();
        return position >= 0 && position < items.size() ? ((AssetModel) items.get(position)).getId() : null;
    }

    @Override
    public int getPosition(String key) {
        List items = adapter.getCurrentList();
        // A linear scan over the current list; a null key matches nothing and gives NO_POSITION.
        for (int i = 0; i < items.size(); i++) {
            if (key != null && key.equals(((AssetModel) items.get(i)).getId())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
