/*
 * Gives the RecyclerView selection library the adapter position and string selection key of one
 * bound row. kind decides how source and data are read: 0 means a LoanedAssetViewHolder whose data
 * is the LoanedAssetAdapter, and any other value means an AssetViewHolder whose data is a List of
 * AssetModel. Both getPosition and getSelectionKey cast source and data by kind, so a mismatch
 * throws ClassCastException.
 */
package app.sytabex.ui;

import app.zenderia.AssetViewHolder;

import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.Pair;

public final class AssetItemKeyProvider extends ItemDetailsLookup.ItemDetails<String> {
    public final int kind;
    public final RecyclerView.ViewHolder source;
    public final Object data;

    public AssetItemKeyProvider(RecyclerView.ViewHolder holder, Object data, int kind) {
        this.kind = kind;
        this.source = holder;
        this.data = data;
    }

    @Override
    public final int getPosition() {
        switch (this.kind) {
            case 0:
                return ((LoanedAssetViewHolder) this.source).getBindingAdapterPosition();
            default:
                return ((AssetViewHolder) this.source).getBindingAdapterPosition();
        }
    }

    @Override
    public final String getSelectionKey() {
        String string;
        switch (this.kind) {
            case 0:
                LoanedAssetAdapter loanedAssetAdapter = (LoanedAssetAdapter) this.data;
                // For kind 0 a key is built only when this preference flag is set; otherwise
                // string stays "" and the break returns it.
                boolean editAllowed = loanedAssetAdapter.preferences.isSytaBexHintShown();
                string = "";
                if (editAllowed) {
                    RecyclerView.ViewHolder holder = (LoanedAssetViewHolder) this.source;
                    Pair item = (Pair) loanedAssetAdapter.getCurrentList().get(holder.getBindingAdapterPosition());
                    // Returned assets, and every row of a non-editable adapter, get "" instead of
                    // the asset id.
                    if (!((LoanedAsset) item.getFirst()).isReturned() && loanedAssetAdapter.editable) {
                        return ((LoanedAsset) ((Pair) loanedAssetAdapter.getCurrentList().get(holder.getBindingAdapterPosition())).getFirst()).getAsset().getId();
                    }
                    return "";
                }
                break;
            default:
                List list = (List) this.data;
                // The key is empty for a null or empty list or for a position past its end, for
                // example position 3 in a list of 3.
                if (list == null || list.isEmpty() || ((AssetViewHolder) this.source).getBindingAdapterPosition() >= list.size()) {
                    return "";
                }
                string = ((AssetModel) list.get(((AssetViewHolder) this.source).getBindingAdapterPosition())).getId();
                break;
        }
        return string;
    }
}
