/*
 * RecyclerView ListAdapter that shows AssetModel items as cards. Its differ config pairs the
 * static diff callbacks from AssetsDefaults with a two-thread background executor. That executor
 * is kept in DiffExecutors, created lazily under its lock and reused by later adapters.
 * onCreateViewHolder inflates the item layout, checks each required child, wraps the views in an
 * AssetItemBinding, and needs onAssetClickListener set beforehand. onBindViewHolder fills the
 * texts with fallbacks for missing values, tints a state dot by state name, and styles the card by
 * whether the optional SelectionTracker has the asset's id selected.
 */
package app.zenderia;

import app.sdp.common.ProductUtils;
import app.forms.AssetDiffCallbacks;
import app.handlers.DispatchingClickListener;
import com.google.android.material.color.MaterialColors;

import androidx.recyclerview.selection.SelectionTracker;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.ProductNetworkModel;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.base.model.SDPItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import androidx.recyclerview.widget.AsyncDifferConfig;

public final class AssetsAdapter extends ListAdapter {
    /**
     * Must be set before the first onCreateViewHolder call, which throws an uninitialized-property
     * exception while it is null.
     */
    public AssetClickListener onAssetClickListener;
    /**
     * Optional. While it is null, every item binds as unselected.
     */
    public SelectionTracker selection;

    public AssetsAdapter() {
        super(createRepository());
    }

    // Builds the differ config with the shared two-thread background executor.
    private static AsyncDifferConfig createRepository() {
        // A single static instance, so every adapter's differ compares items with the same
        // callback object.
        AssetDiffCallbacks assetDiffCallbacks = AssetsDefaults.defaultTransition;
        // The null check and the creation happen under one lock, so two adapters built at once on
        // different threads cannot each create a pool.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        // Read after the lock is released, once the block above has made sure it is non-null.
        ExecutorService executor = DiffExecutors.executor;
        return new AsyncDifferConfig.Builder(assetDiffCallbacks).setBackgroundThreadExecutor(executor).build();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AssetViewHolder assetViewHolder = (AssetViewHolder) viewHolder;
        AssetModel assetModel = (AssetModel) getItem(position);
        SelectionTracker selection = this.selection;
        boolean isSelected;
        if (selection != null) {
            // Selection keys are asset ids, so the tracker must be keyed by the String returned
            // from getId.
            String id = ((AssetModel) getItem(position)).getId();
            isSelected = selection.isSelected(id);
        } else {
            isSelected = false;
        }
        // A null item throws here, before any view in the holder is changed.
        Intrinsics.checkNotNull(assetModel);
        AssetItemBinding binding = assetViewHolder.binding;
        View itemView = assetViewHolder.itemView;

        MaterialTextView nameText = (MaterialTextView) binding.nameText;
        nameText.setText(assetModel.getName());
        // Each content description joins a label resource and the value with two spaces. For
        // example, label L and name V give "L  V".
        nameText.setContentDescription(itemView.getContext().getString(2131887007) + "  " + assetModel.getName());

        String barcode = assetModel.getBarcode();
        // Barcode, user, product and site fall back to the same resource, 2131887070, when they
        // are null or when StringsKt.isBlank returns true.
        if (barcode == null || StringsKt.isBlank(barcode)) {
            // The same fallback resource, 2131887070, also stands in for a missing user, product
            // type, product and site.
            barcode = itemView.getContext().getString(2131887070);
            Intrinsics.checkNotNullExpressionValue(barcode, "getString(...)");
        }
        MaterialTextView barcodeText = (MaterialTextView) binding.barcodeText;
        barcodeText.setText(barcode);

        // The label views get no description and are hidden from accessibility (2 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO). The matching value text carries the label in its own
        // description instead.
        View userLabel = (MaterialTextView) binding.userLabel;
        userLabel.setContentDescription(null);
        SDPItem user = assetModel.getUser();
        String userName = user != null ? user.getName() : null;
        if (userName == null || StringsKt.isBlank(userName)) {
            userName = itemView.getContext().getString(2131887070);
            Intrinsics.checkNotNullExpressionValue(userName, "getString(...)");
        }
        MaterialTextView userText = (MaterialTextView) binding.userText;
        userText.setText(userName);
        // Built from getText after setText, so the description includes the fallback text when the
        // user is missing.
        userText.setContentDescription(itemView.getContext().getString(2131887424) + "  " + userText.getText());
        userLabel.setImportantForAccessibility(2);
        barcodeText.setContentDescription(itemView.getContext().getString(2131887386) + "  " + barcodeText.getText());

        ProductTypeNetworkModel productType = assetModel.getProductType();
        String productTypeName = productType != null ? productType.getDisplayName() : null;
        // The product type name is tried in order. First comes the asset's own product type, then
        // the product's product type, then the fallback resource. For example, a blank asset type
        // with a product whose type is "Printer" shows "Printer".
        if (productTypeName == null || StringsKt.isBlank(productTypeName)) {
            ProductNetworkModel product = assetModel.getProduct();
            ProductTypeNetworkModel productTypeOfProduct;
            String fallbackName;
            if (product != null && (productTypeOfProduct = product.getProductType()) != null) {
                fallbackName = productTypeOfProduct.getDisplayName();
            } else {
                fallbackName = null;
            }
            productTypeName = (fallbackName == null || StringsKt.isBlank(fallbackName)) ? itemView.getContext().getString(2131887070) : fallbackName;
        }
        MaterialTextView productTypeText = (MaterialTextView) binding.productTypeText;
        productTypeText.setText(productTypeName);
        View productTypeLabel = (MaterialTextView) binding.productTypeLabel;
        productTypeLabel.setContentDescription(null);
        productTypeLabel.setImportantForAccessibility(2);
        productTypeText.setContentDescription(itemView.getContext().getString(2131887415) + "  " + productTypeText.getText());

        ProductNetworkModel product = assetModel.getProduct();
        String productName = product != null ? product.getName() : null;
        if (productName == null || StringsKt.isBlank(productName)) {
            productName = itemView.getContext().getString(2131887070);
            Intrinsics.checkNotNullExpressionValue(productName, "getString(...)");
        }
        MaterialTextView productText = (MaterialTextView) binding.productText;
        productText.setText(productName);
        productText.setContentDescription(itemView.getContext().getString(2131887414) + "  " + productText.getText());

        SDPItem site = assetModel.getSite();
        String siteName = site != null ? site.getName() : null;
        if (siteName == null || StringsKt.isBlank(siteName)) {
            siteName = itemView.getContext().getString(2131887070);
            Intrinsics.checkNotNullExpressionValue(siteName, "getString(...)");
        }
        MaterialTextView siteText = (MaterialTextView) binding.siteText;
        siteText.setText(siteName);
        siteText.setContentDescription(itemView.getContext().getString(2131887549) + "  " + siteText.getText());
        SDPItem siteItem = assetModel.getSite();
        if (!ProductUtils.isNullOrEmpty(siteItem)) {
            Intrinsics.checkNotNull(siteItem);
            // Drawable 2131230934 is used only when ProductUtils.isNullOrEmpty is false, the id is
            // not "-1", and the name is neither "Not in any site" nor resource 2131887069. Every
            // other case, including a null site, gets drawable 2131230936.
            if (!Intrinsics.areEqual(siteItem.getId(), "-1") && !Intrinsics.areEqual(siteItem.getName(), "Not in any site")
                    && !Intrinsics.areEqual(siteItem.getName(), itemView.getContext().getString(2131887069))) {
                siteText.setCompoundDrawablesRelativeWithIntrinsicBounds(itemView.getContext().getDrawable(2131230934), null, null, null);
            } else {
                siteText.setCompoundDrawablesRelativeWithIntrinsicBounds(itemView.getContext().getDrawable(2131230936), null, null, null);
            }
        } else {
            siteText.setCompoundDrawablesRelativeWithIntrinsicBounds(itemView.getContext().getDrawable(2131230936), null, null, null);
        }

        // Unlike the other fields, the state has no fallback text, so a null state leaves the
        // state text empty.
        SDPItem state = assetModel.getState();
        String stateName = state != null ? state.getName() : null;
        MaterialTextView stateText = (MaterialTextView) binding.stateText;
        stateText.setText(stateName);
        stateText.setContentDescription(itemView.getContext().getString(2131887391) + "  " + stateText.getText());
        SDPItem stateItem = assetModel.getState();
        String stateItemName = stateItem != null ? stateItem.getName() : null;
        int stateColor;
        // Matching is on the exact, case-sensitive names below. Any other name, or a null state,
        // gets #CBCBCB. For example, "in use" in lower case falls to the default.
        if (stateItemName != null) {
            switch (stateItemName) {
                case "In Use":
                    stateColor = Color.parseColor("#55cc98");
                    break;
                case "In Store":
                    stateColor = Color.parseColor("#6a6a6a");
                    break;
                case "Disposed":
                    stateColor = Color.parseColor("#248eba");
                    break;
                case "Expired":
                    stateColor = Color.parseColor("#fa0909");
                    break;
                case "In Repair":
                    stateColor = Color.parseColor("#ff8a58");
                    break;
                default:
                    stateColor = Color.parseColor("#CBCBCB");
                    break;
            }
        } else {
            stateColor = Color.parseColor("#CBCBCB");
        }
        // Round dot tinted with the state colour, shown before the state name.
        GradientDrawable dot = new GradientDrawable();
        // The integer resource is used as pixels for both width and height, and shape 1 is
        // GradientDrawable.OVAL, so the dot is a circle of that diameter.
        int dotSize = itemView.getContext().getResources().getInteger(2131361804);
        dot.setSize(dotSize, dotSize);
        dot.setShape(1);
        // A fresh dot is built on every bind, so each row tints its own drawable and recycled rows
        // never share a tint.
        Drawable tintedDot = dot.mutate();
        tintedDot.setTint(stateColor);
        stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedDot, null, null, null);

        MaterialCardView card = (MaterialCardView) binding.card;
        // The stroke is cleared first, so a recycled holder that was bound as selected does not
        // keep its outline.
        card.setStrokeColor(0);
        // Both branches set the card background, so a recycled row never keeps the look of its
        // previous selection state.
        if (isSelected) {
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            card.setStrokeColor(MaterialColors.getColor(context, 2130968893, "AssetsAdapter"));
            card.setCardBackgroundColor(itemView.getContext().getColor(2131099772));
            card.setStrokeColor(itemView.getContext().getColor(2131099771));
        } else {
            card.setStrokeColor(0);
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            card.setCardBackgroundColor(MaterialColors.getColor(context, 2130968898, "AssetsAdapter"));
        }
        // The click listener is replaced on every bind with the current holder and model, so a
        // recycled view is not left with the previous item's listener.
        itemView.setOnClickListener(new DispatchingClickListener(16, assetViewHolder, assetModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(2131493069, parent, false);
        // Every required child is looked up, even those not kept, so a layout missing any of them
        // fails here with the resource name rather than later at bind time.
        MaterialTextView stateText = (MaterialTextView) requireView(root, 2131296388);
        requireView(root, 2131296413);
        // The inflated root is itself the card, and it is passed to the binding both as its root
        // and as its card.
        MaterialCardView card = (MaterialCardView) root;
        requireView(root, 2131297353);
        requireView(root, 2131297354);
        MaterialTextView nameText = (MaterialTextView) requireView(root, 2131297667);
        MaterialTextView barcodeText = (MaterialTextView) requireView(root, 2131297680);
        MaterialTextView productText = (MaterialTextView) requireView(root, 2131297682);
        MaterialTextView productTypeText = (MaterialTextView) requireView(root, 2131297812);
        MaterialTextView productTypeLabel = (MaterialTextView) requireView(root, 2131297815);
        MaterialTextView siteText = (MaterialTextView) requireView(root, 2131297819);
        MaterialTextView userText = (MaterialTextView) requireView(root, 2131297862);
        MaterialTextView userLabel = (MaterialTextView) requireView(root, 2131297919);
        requireView(root, 2131297933);
        AssetItemBinding itemBinding = new AssetItemBinding(card, stateText, card, nameText, barcodeText, productText,
                productTypeText, productTypeLabel, siteText, userText, userLabel, 4);
        // Checked only after inflation and validation, so a layout error is reported before a
        // missing listener.
        AssetClickListener assetClickListener = this.onAssetClickListener;
        if (assetClickListener != null) {
            return new AssetViewHolder(itemBinding, assetClickListener);
        }
        Intrinsics.throwUninitializedPropertyAccessException("onAssetClickListener");
        throw null;
    }

    // Looks up a child of the inflated item layout and fails with its resource name when it is absent.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName yields the full "package:type/entry" name, so the message identifies
            // the missing view in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
