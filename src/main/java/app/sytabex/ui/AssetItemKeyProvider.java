package app.sytabex.ui;

import app.zenderia.AssetViewHolder;

import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;

import e1.j0_2;

import java.util.List;

/**
 * Kind 0 pairs a LoanedAssetViewHolder with a LoanedAssetAdapter. Any other kind pairs an
 * AssetViewHolder with a List of AssetModel.
 */
public final class AssetItemKeyProvider extends d1.p_2 {
    public final int kind;
    public final j0_2 source;
    public final Object data;

    public AssetItemKeyProvider(j0_2 holder, Object data, int kind) {
        this.kind = kind;
        this.source = holder;
        this.data = data;
    }

    @Override
    public final int a() {
        switch (this.kind) {
            case 0:
                return ((LoanedAssetViewHolder) this.source).b();
            default:
                return ((AssetViewHolder) this.source).b();
        }
    }

    @Override
    public final String b() {
        // Key is "" when editing is not allowed, the asset is returned, or the adapter is not
        // editable. All such rows share that one key.
        String string;
        switch (this.kind) {
            case 0:
                LoanedAssetAdapter loanedAssetAdapter = (LoanedAssetAdapter) this.data;
                boolean editAllowed = loanedAssetAdapter.preferences.isEditAllowed();
                string = "";
                if (editAllowed) {
                    j0_2 holder = (LoanedAssetViewHolder) this.source;
                    j6.g_2 item = (j6.g_2) loanedAssetAdapter.u(holder.b());
                    if (!((LoanedAsset) item.O).isReturned() && loanedAssetAdapter.editable) {
                        return ((LoanedAsset) ((j6.g_2) loanedAssetAdapter.u(holder.b())).O).getAsset().getId();
                    }
                    return "";
                }
                break;
            default:
                List list = (List) this.data;
                // A null or empty list, or a position past its end, yields "" instead of throwing.
                if (list == null || list.isEmpty() || ((AssetViewHolder) this.source).b() >= list.size()) {
                    return "";
                }
                string = ((AssetModel) list.get(((AssetViewHolder) this.source).b())).getId();
                break;
        }
        return string;
    }
}
