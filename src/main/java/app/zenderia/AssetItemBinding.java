/*
 * Holds the views of one asset card so the adapter can fill them without looking them up again.
 * All references are fixed at construction, and rootCard is the view the holder attaches to the
 * list.
 */
package app.zenderia;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one asset card of the all-assets list, built by {@link AssetsAdapter}: the card
 * root and the state, name, barcode, product, product type, site and user texts.
 */
public final class AssetItemBinding implements ViewBinding {

    public final int variant;

    public final MaterialCardView rootCard;

    public final MaterialTextView stateText;

    /**
     * A second card view, separate from rootCard; getRoot returns rootCard, not this one.
     */
    public final MaterialCardView card;

    public final MaterialTextView nameText;

    public final MaterialTextView barcodeText;

    public final MaterialTextView productText;

    public final MaterialTextView productTypeText;

    /**
     * The product type and user labels are kept apart from their value texts, so a label and its
     * value are two views to fill or hide.
     */
    public final MaterialTextView productTypeLabel;

    public final MaterialTextView siteText;

    public final MaterialTextView userText;

    public final MaterialTextView userLabel;

    public AssetItemBinding(MaterialCardView rootCard, MaterialTextView stateText, MaterialCardView card,
            MaterialTextView nameText, MaterialTextView barcodeText, MaterialTextView productText,
            MaterialTextView productTypeText, MaterialTextView productTypeLabel, MaterialTextView siteText,
            MaterialTextView userText, MaterialTextView userLabel, int variant) {
        this.variant = variant;
        this.rootCard = rootCard;
        this.stateText = stateText;
        this.card = card;
        this.nameText = nameText;
        this.barcodeText = barcodeText;
        this.productText = productText;
        this.productTypeText = productTypeText;
        this.productTypeLabel = productTypeLabel;
        this.siteText = siteText;
        this.userText = userText;
        this.userLabel = userLabel;
    }

    /**
     * RecyclerView and ViewBinding users get rootCard as the row's view.
     */
    @Override
    public final View getRoot() {
        return this.rootCard;
    }
}
