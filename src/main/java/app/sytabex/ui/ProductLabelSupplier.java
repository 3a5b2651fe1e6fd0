/*
 * Produces a product-type label for a loaned asset as a chain of fallbacks. Kind 0 reads the
 * display name of the product's product type, kind 1 the display name of the product's all-product
 * type, and any other kind the name of the asset's own product type, with a string resource when
 * that name is missing. Kinds 0 and 1 pass their value to EmailValidator.orElse together with a
 * new supplier of the next kind over the same asset and holder. The holder is used only for its
 * context in the last step.
 */
package app.sytabex.ui;

import app.support.EmailValidator;

import com.calvodex.sdp.assets.ProductNetworkModel;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

public final class ProductLabelSupplier implements Function0 {
    /**
     * 0, 1 or any other value, choosing which step of the chain invoke runs.
     */
    public final int kind;
    public final LoanedAsset asset;
    public final LoanedAssetViewHolder holder;

    public ProductLabelSupplier(LoanedAsset asset, LoanedAssetViewHolder holder, int kind) {
        this.kind = kind;
        this.asset = asset;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LoanedAsset asset = this.asset;
                ProductNetworkModel product = asset.getAsset().getProduct();
                ProductTypeNetworkModel productType = null;
                // A missing product leaves both productType and name2 null, and that null is
                // passed on as is.
                if (product != null) {
                    productType = product.getProductType();
                }

                String name2 = null;
                if (productType != null) {
                    name2 = productType.getDisplayName();
                }

                // The next step is a fresh supplier of kind 1 over the same asset and holder.
                return EmailValidator.orElse(name2, new ProductLabelSupplier(asset, holder, 1));

            case 1:
                LoanedAsset assetField2 = this.asset;
                ProductNetworkModel product2 = assetField2.getAsset().getProduct();
                ProductTypeNetworkModel allProductType = null;

                if (product2 != null) {
                    allProductType = product2.getAllProductType();
                }

                String allProd = null;
                if (allProductType != null) {
                    allProd = allProductType.getDisplayName();
                }

                // Kind 2 falls through to the default branch.
                return EmailValidator.orElse(allProd, new ProductLabelSupplier(assetField2, holder, 2));

            default:
                LoanedAsset assetField3 = this.asset;
                ProductTypeNetworkModel productType2 = assetField3.getAsset().getProductType();

                String productTypeStr = null;
                if (productType2 != null) {
                    productTypeStr = productType2.getName();
                }

                // A null name, or one that StringsKt.isBlank accepts, is replaced by string resource
                // 2131887070.
                if (productTypeStr == null || StringsKt.isBlank(productTypeStr)) {
                    // The holder's item view only supplies a context for the resource lookup.
                    productTypeStr = this.holder.itemView.getContext().getString(2131887070);
                    Intrinsics.checkNotNullExpressionValue(productTypeStr, "getString(...)");
                }
                return productTypeStr;
        }
    }
}
