/*
 * Maps rows of the loaned asset list to selection keys, which are the asset ids, and back again,
 * so that only rows that can still be acted on are selectable. getKey and getPosition each read
 * the adapter's current list of LoanedAsset and Boolean pairs, but they test it differently.
 * getKey uses the preferences passed in here. getPosition uses the adapter's own preferences, and
 * also checks the pair's Boolean and the adapter's editable flag.
 */
package app.sytabex.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.core.EncryptedAppPreferences;

import androidx.recyclerview.selection.ItemKeyProvider;

import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LoanedAssetKeyProvider extends ItemKeyProvider<String> {
    public final RecyclerView recyclerView;
    public final EncryptedAppPreferences selectionTracker;

    public LoanedAssetKeyProvider(RecyclerView recyclerView, EncryptedAppPreferences encryptedAppPreferences) {
        // SCOPE_MAPPED lets the selection library ask for the key or position of any row, not only
        // the rows on screen.
        super(SCOPE_MAPPED);
        this.recyclerView = recyclerView;
        this.selectionTracker = encryptedAppPreferences;
    }

    @Override
    public final String getKey(int i) {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the count is 0, so every position yields null.
        int c = adapter != null ? adapter.getItemCount() : 0;
        if (i < c) {
            RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
            if (adapter2 instanceof LoanedAssetAdapter) {
                EncryptedAppPreferences encryptedAppPreferences = this.selectionTracker;
                // Null preferences or an unset flag give no key.
                if (encryptedAppPreferences != null && encryptedAppPreferences.isSytaBexHintShown()) {
                    ListAdapter listAdapter = (LoanedAssetAdapter) adapter2;
                    if (!((LoanedAsset) ((Pair) listAdapter.getCurrentList().get(i)).getFirst()).isReturned()) {
                        return ((LoanedAsset) ((Pair) listAdapter.getCurrentList().get(i)).getFirst()).getAsset().getId();
                    }
                }
            }
        }
        // A null key marks the row as not selectable. Positions past the end, other adapter types
        // and returned assets all end here too.
        return null;
    }

    /**
     * Linear scan that returns -1 when nothing matches. A row matches only if the flag is set, the
     * id is equal, the row's second value is false, the asset is not returned and the adapter is editable.
     */
    @Override
    public final int getPosition(String key) {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof LoanedAssetAdapter)) {
            return -1;
        }
        LoanedAssetAdapter loanedAssetAdapter = (LoanedAssetAdapter) adapter;
        int c = loanedAssetAdapter.getItemCount();
        for (int i = 0; i < c; i++) {
            if (loanedAssetAdapter.preferences.isSytaBexHintShown() && Intrinsics.areEqual(((LoanedAsset) ((Pair) loanedAssetAdapter.getCurrentList().get(i)).getFirst()).getAsset().getId(), key) && !((Boolean) ((Pair) loanedAssetAdapter.getCurrentList().get(i)).getSecond()).booleanValue() && !((LoanedAsset) ((Pair) loanedAssetAdapter.getCurrentList().get(i)).getFirst()).isReturned() && loanedAssetAdapter.editable) {
                return i;
            }
        }
        return -1;
    }
}
