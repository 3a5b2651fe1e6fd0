/*
 * Holds the views of the asset actions screen: a scroll view root with its add, all, manage, sync
 * and web RDP cards and a label, each passed to the constructor. getRoot returns the scroll view.
 */
package app.asset;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of fragment_asset_actions: the dashboard's asset action cards. */
public final class FragmentAssetActionsBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final MaterialCardView addAssetCard;
    public final MaterialCardView allAssetsCard;
    public final TextView assetExplorerLabel;
    public final MaterialCardView manageAssetCard;
    public final MaterialCardView syncCard;
    public final MaterialCardView webRdpCard;

    /**
     * Only stores the references: nothing is looked up or checked for null, so the caller must
     * supply every view.
     */
    public FragmentAssetActionsBinding(NestedScrollView rootView, MaterialCardView addAssetCard, MaterialCardView allAssetsCard, TextView assetExplorerLabel,
                                       MaterialCardView manageAssetCard, MaterialCardView syncCard, MaterialCardView webRdpCard) {
        this.rootView = rootView;
        this.addAssetCard = addAssetCard;
        this.allAssetsCard = allAssetsCard;
        this.assetExplorerLabel = assetExplorerLabel;
        this.manageAssetCard = manageAssetCard;
        this.syncCard = syncCard;
        this.webRdpCard = webRdpCard;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
