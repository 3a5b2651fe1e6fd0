package app.sytabex.ui;

import android.content.Context;
import android.widget.Toast;

import app.zenderia.AssetListFragment;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;

import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;


import java.util.Arrays;

public final class SelectionPredicate extends SelectionTracker.SelectionPredicate<String> {
    public final int kind;
    public final Object owner;

    public SelectionPredicate(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Kind 0 groups as (non-empty and tracked and z) or (not the empty-item key and non-empty).
     * Any non-empty key other than that one passes whatever z is.
     */
    @Override
    public boolean canSetStateForKey(String key, boolean z) {
        switch (this.kind) {
            case 0: {
                return key.length() > 0 && ((SytaBexDetailActivity) this.owner).getTracker().isSelected(key) && z
                        || !key.equals("empty_item_selection_key_that_should_be_unique_somehow_that_is_why_i_made_it_so_long")
                        && key.length() != 0;
            }
            default: {
                boolean selectable = false;
                // Empty keys and the empty-item key are never selectable.
                if (key.length() != 0
                        && !key.equals("empty_item_selection_key_that_should_be_unique_somehow_that_is_why_i_made_it_so_long")) {
                    AssetListFragment assetListFragment = (AssetListFragment) this.owner;
                    { // the asset list has no separate selection mode: its tracker accepts a selection whenever the list shows
                        Selection selection = assetListFragment.multiSelectTracker.getSelection();
                        // Once the size of the selection is 25 or more, only ids already in it pass.
                        // A new id is refused with a toast.
                        if (25 <= selection.size() && !assetListFragment.multiSelectTracker.isSelected(key)) {
                            Context context = assetListFragment.getContext();
                            // selection limit message, formatted with the limit
                            String hint = assetListFragment.getString(2131887001);
                            // The "25" shown must match the 25 in the check above.
                            Toast.makeText(context, String.format(hint, Arrays.copyOf(new Object[]{"25"}, 1)), 0).show();
                        } else {
                            selectable = true;
                        }
                    }
                }
                return selectable;
            }
        }
    }

    @Override
    public boolean canSetStateAtPosition(int position, boolean nextState) {
        return true;
    }

    @Override
    public boolean canSelectMultiple() {
        return true;
    }
}
