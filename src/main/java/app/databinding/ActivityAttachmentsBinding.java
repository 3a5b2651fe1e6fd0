package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one loaned-asset card of the loan detail screen (LoanedAssetViewHolder): asset
 * name, product and product type with their labels, and the loan end date.
 */
public final class ActivityAttachmentsBinding implements ViewBinding {
    public final MaterialCardView card;
    public final MaterialTextView endDateText;
    public final MaterialTextView nameText;
    public final MaterialTextView productTypeLabel;
    public final MaterialTextView productNameText;
    public final MaterialTextView productNameLabel;
    public final MaterialTextView productTypeText;
    // layout variant of the merged binding this stands for; the loaned-asset card passes 9
    public final int kind;

    public ActivityAttachmentsBinding(MaterialCardView card, MaterialTextView endDateText, MaterialTextView nameText, MaterialTextView productTypeLabel, MaterialTextView productNameText, MaterialTextView productNameLabel, MaterialTextView productTypeText, int kind) {
        this.card = card;
        this.endDateText = endDateText;
        this.nameText = nameText;
        this.productTypeLabel = productTypeLabel;
        this.productNameText = productNameText;
        this.productNameLabel = productNameLabel;
        this.productTypeText = productTypeText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
