/*
 * Binds one loaned asset to a card row. It fills the name, product name, product type and end-date
 * texts, gives each a spoken description, colours the card by whether the adapter's tracker marks
 * the asset as selected, and sets a click listener carrying the adapter and item. The activity,
 * date formatter and tracker all come from the owning LoanedAssetAdapter, so bind must run only
 * after that adapter's tracker is set.
 */
package app.sytabex.ui;

import app.handlers.DispatchingClickListener;
import app.databinding.ActivityAttachmentsBinding;
import app.support.EmailValidator;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.ProductNetworkModel;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.base.model.SDPUDfItem;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LoanedAssetViewHolder extends RecyclerView.ViewHolder {
    public final LoanedAssetAdapter adapter;
    public final ActivityAttachmentsBinding binding;

    public LoanedAssetViewHolder(LoanedAssetAdapter adapter, ActivityAttachmentsBinding binding) {
        // The card is the row's root view, so the colours set in bind mark selection for the whole
        // row.
        super((MaterialCardView) binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bind(LoanedAsset item, boolean returned, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        ActivityAttachmentsBinding binding = this.binding;
        ((MaterialTextView) binding.nameText).setText(item.getAsset().getName());
        LoanedAssetAdapter adapter = this.adapter;
        // The spoken name is a resource prefix, a space, then the asset name.
        String description = adapter.activity.getString(2131887388) + " " + item.getAsset().getName();
        ((MaterialTextView) binding.nameText).setContentDescription(description);

        ProductNetworkModel product = item.getAsset().getProduct();
        // Stays null when the asset has no product, which leaves the product name text empty.
        String name = null;
        if (product != null) {
            name = product.getName();
        }

        MaterialTextView txtAssetProductName = (MaterialTextView) binding.productNameText;
        String productName = name;
        txtAssetProductName.setText(productName);
        MaterialTextView tvProductNameLabel = (MaterialTextView) binding.productNameLabel;
        tvProductNameLabel.setContentDescription(null);
        // Value 2 hides the label from accessibility services; its text is folded into the value's
        // description instead.
        tvProductNameLabel.setImportantForAccessibility(2);
        CharSequence labelText = tvProductNameLabel.getText();
        boolean noProductName = Intrinsics.areEqual(txtAssetProductName.getText(), " -- ");
        Context context = adapter.activity;
        // A value shown as " -- " is read out as string resource 2131887070 instead, so the
        // description becomes the label, a space, then that text.
        CharSequence notApplicable = noProductName ? context.getString(2131887070) : txtAssetProductName.getText();
        txtAssetProductName.setContentDescription(labelText + " " + notApplicable);
        ProductTypeNetworkModel productType = item.getAsset().getProductType();
        String productTypeName = null;
        if (productType != null) {
            productTypeName = productType.getDisplayName();
        }
        // EmailValidator.orElse is given the asset's own type display name and a
        // ProductLabelSupplier of kind 0, which begins the chain of further fallbacks defined in
        // that class.
        String productTypeDisplayName = EmailValidator.orElse(productTypeName, new ProductLabelSupplier(item, this, 0));
        MaterialTextView tvAssetProductType = (MaterialTextView) binding.productTypeText;
        tvAssetProductType.setText(productTypeDisplayName);
        MaterialTextView tvProductTypeName = (MaterialTextView) binding.productTypeLabel;
        tvProductTypeName.setContentDescription(null);
        tvProductTypeName.setImportantForAccessibility(2);
        CharSequence tvProductTypeText = tvProductTypeName.getText();
        CharSequence tvProductTypeText3 = Intrinsics.areEqual(tvAssetProductType.getText(), " -- ") ? context.getString(2131887070) : tvAssetProductType.getText();
        tvAssetProductType.setContentDescription(tvProductTypeText + " " + tvProductTypeText3);
        // Default text, used when the asset has no end-time field or that field has no value.
        String endDate = context.getString(2131887070);
        Intrinsics.checkNotNullExpressionValue(endDate, "getString(...)");
        SDPUDfItem endTimeUdf = item.getEndTime();
        if (endTimeUdf != null) {
            String endTimeString = endTimeUdf.getValue();
            if (endTimeString != null) {
                // The field value is parsed as a whole number for formatDate; a non-numeric value
                // throws NumberFormatException.
                Long endTime = Long.parseLong(endTimeString);
                endDate = adapter.dateUtil.formatDate(endTime);
            }
        }
        MaterialTextView txtAssetEndDate = (MaterialTextView) binding.endDateText;
        // Example: a returned row shows the first label, " : ", then the date; an unreturned row
        // shows the second label, " - ", then the date.
        if (returned) {
            txtAssetEndDate.setText(context.getString(2131886381) + " : " + endDate);
        } else {
            txtAssetEndDate.setText(context.getString(2131886768) + " - " + endDate);
        }
        txtAssetEndDate.setContentDescription(txtAssetEndDate.getText());

        androidx.recyclerview.selection.SelectionTracker<String> tracker = adapter.tracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tracker");
            throw null;
        }
        // The id is read from the adapter's current list at position, which must be a valid index
        // in that list.
        String id = ((LoanedAsset) ((Pair) adapter.getCurrentList().get(position)).getFirst()).getAsset().getId();
        boolean selected = tracker.isSelected(id);
        MaterialCardView matCard = (MaterialCardView) binding.card;
        if (selected) {
            matCard.setStrokeColor(context.getColor(2131099771));
            matCard.setCardBackgroundColor(context.getColor(2131099772));
        } else {
            // Unselected cards get a zero stroke colour and the plain background.
            matCard.setStrokeColor(0);
            matCard.setCardBackgroundColor(context.getColor(2131099773));
        }

        // Rebuilt on every bind so the listener carries the item now shown.
        DispatchingClickListener listener = new DispatchingClickListener(15, adapter, item);
        this.itemView.setOnClickListener(listener);
    }
}
