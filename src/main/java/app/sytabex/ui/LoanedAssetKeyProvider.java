package app.sytabex.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.core.EncryptedAppPreferences;

import app.support.B6_2;

import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;

import e1.F_2;
import e1.L_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/**
 * Converts between list positions and asset-id keys for row selection.
 */
public final class LoanedAssetKeyProvider extends B6_2 {
    public final RecyclerView recyclerView;
    public final EncryptedAppPreferences selectionTracker;

    public LoanedAssetKeyProvider(RecyclerView recyclerView, EncryptedAppPreferences encryptedAppPreferences) {
        this.recyclerView = recyclerView;
        this.selectionTracker = encryptedAppPreferences;
    }

    /**
     * Gives null for a position past the adapter count, or a different adapter. It also does so
     * when preferences are null or the flag is false, or the asset is returned. Returned assets
     * therefore never get a key.
     */
    @Override
    public final String a(int i) {
        RecyclerView recyclerView = this.recyclerView;
        L_2 adapter = recyclerView.getAdapter();
        int c = adapter != null ? adapter.c() : 0;
        if (i < c) {
            L_2 adapter2 = recyclerView.getAdapter();
            if (adapter2 instanceof LoanedAssetAdapter) {
                EncryptedAppPreferences encryptedAppPreferences = this.selectionTracker;
                if (encryptedAppPreferences != null && encryptedAppPreferences.isSytaBexHintShown()) {
                    F_2 listAdapter = (LoanedAssetAdapter) adapter2;
                    if (!((LoanedAsset) ((Pair) listAdapter.getCurrentList().get(i)).getFirst()).isReturned()) {
                        return ((LoanedAsset) ((Pair) listAdapter.getCurrentList().get(i)).getFirst()).getAsset().getId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns -1 when nothing matches. A row matches only if the flag is set, the
     * id is equal, P is false, the asset is not returned and the adapter is editable.
     */
    @Override
    public final int b(Object obj) {
        String str = (String) obj;
        RecyclerView recyclerView = this.recyclerView;
        L_2 adapter = recyclerView.getAdapter();
        if (!(adapter instanceof LoanedAssetAdapter)) {
            return -1;
        }
        LoanedAssetAdapter loanedAssetAdapter = (LoanedAssetAdapter) adapter;
        int c = loanedAssetAdapter.c();
        for (int i = 0; i < c; i++) {
            if (loanedAssetAdapter.navigator.isSytaBexHintShown() && Intrinsics.areEqual(((LoanedAsset) ((Pair) loanedAssetAdapter.getCurrentList().get(i)).getFirst()).getAsset().getId(), str) && !((Boolean) ((Pair) loanedAssetAdapter.getCurrentList().get(i)).getSecond()).booleanValue() && !((LoanedAsset) ((Pair) loanedAssetAdapter.getCurrentList().get(i)).getFirst()).isReturned() && loanedAssetAdapter.editable) {
                return i;
            }
        }
        return -1;
    }
}
