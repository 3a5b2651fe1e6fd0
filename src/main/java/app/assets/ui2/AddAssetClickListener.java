/*
 * Handles the taps on the add-asset screen. The action code fixed at construction picks the
 * behaviour: 0 opens the barcode scanner, 1 opens the product-type picker, 2 opens the product
 * picker, and any other value opens the site picker. Each branch reads state from the activity and
 * its view models and hands the work to activity methods, so the listener keeps nothing of its own
 * beyond the activity reference. The activity's binding must already be set when action 0 reaches
 * its limit branch.
 */
package app.assets.ui2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.forms.UiHelper;
import app.producttype.ProductTypeUIModel;
import app.producttype.ProductTypesFragment;
import app.sdp.common.ProductUtils;

import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.base.model.FieldProperties;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddAssetClickListener implements View.OnClickListener {
   public final int action;
   public final AddAssetActivity activity;

   public AddAssetClickListener(AddAssetActivity activity, int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int state;
      switch (this.action) {
         case 0:
            AddAssetActivity scanActivity = this.activity;
            state = AddAssetActivity.INITIAL_STATE;
            int scannedCount = scanActivity.getViewModel().getItems().size();
            scanActivity.getSharedPreference();
            // Twenty-five items is the cap. With 24 items the scanner opens; with 25 or more, a
            // snackbar reports the limit instead.
            if (scannedCount < 25) {
               scanActivity.launchScanner();
            } else {
               UiHelper uiHelper = scanActivity.getUiUtils();
               ActivityAddAssetBinding binding = scanActivity.binding;
               // binding is a late-initialized property, so reading it before it is set throws
               // UninitializedPropertyAccessException and the following throw is never reached.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               String template = scanActivity.getString(2131886151);
               Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
               scanActivity.getSharedPreference();
               // The resource string is a format template whose single placeholder is filled with
               // the text "25", which matches the cap checked above.
               String message = String.format(template, Arrays.copyOf(new Object[]{String.valueOf(25)}, 1));
               UiHelper.showSnackbar(uiHelper, (ConstraintLayout)binding.contentLayout, message, null, null, 60);
            }
            break;
         case 1:
            AddAssetActivity productTypeActivity = this.activity;
            state = AddAssetActivity.INITIAL_STATE;
            // Servers at build 7700 or later get the product-type fragment. Older builds fall back
            // to a generic pick-list dialog that loads "/assets/product_type".
            if (productTypeActivity.getSharedPreference().getServerBuildNumber() >= 7700) {
               (new ProductTypesFragment()).show(productTypeActivity.getSupportFragmentManager(), (String)null);
            } else {
               String productTypeTitle = productTypeActivity.getString(2131887415);
               productTypeActivity.openSelectionDialog("product_type", new FieldProperties(null, "product_type", null, "Pick List", false, null, false, false, null, "/assets/product_type", null, productTypeTitle, null, false, false, false, null, null, null, null, false, false, false, null, null, false, null, 134215157, null));
            }
            break;
         case 2:
            AddAssetActivity productActivity = this.activity;
            state = AddAssetActivity.INITIAL_STATE;
            // A product can be picked once a product type is known in either the asset view model
            // or the product-types view model. Otherwise the product-type field is flagged with an
            // error instead.
            if (!ProductUtils.isNullOrEmpty(productActivity.getViewModel().productType) || !ProductUtils.isNullOrEmpty(productActivity.getProductTypesViewModel().selectedProductType)) {
               String pluralName = null;
               ProductTypeUIModel selectedType = productActivity.getProductTypesViewModel().selectedProductType;
               if (selectedType != null) {
                  pluralName = selectedType.apiPluralName;
               }

               String entityPath;
               // Only the product-types view model's selection affects the path. A non-blank
               // apiPluralName such as "printers" gives "/printers/product". A null or blank name,
               // or a type known only to the asset view model, gives "/assets/product".
               if (pluralName != null && !StringsKt.isBlank(pluralName)) {
                  selectedType = productActivity.getProductTypesViewModel().selectedProductType;
                  Intrinsics.checkNotNull(selectedType);
                  entityPath = selectedType.apiPluralName;
               } else {
                  entityPath = "assets";
               }

               String productTitle = productActivity.getString(2131887180);
               String productUrl = ("/" + entityPath + "/product");
               productActivity.openSelectionDialog("product", new FieldProperties(null, "product", null, "Pick List", false, null, false, false, null, productUrl, null, productTitle, null, false, false, false, null, null, null, null, false, false, false, null, null, false, null, 134215157, null));
            } else {
               productActivity.showFieldError("product_type");
            }
            break;
         // Any action code other than 0, 1 or 2 lands here and opens the site pick list.
         default:
            AddAssetActivity siteActivity = this.activity;
            state = AddAssetActivity.INITIAL_STATE;
            String siteTitle = siteActivity.getString(2131887549);
            siteActivity.openSelectionDialog("site", new FieldProperties(null, "site", null, "Pick List", false, null, false, false, null, "/assets/site", null, siteTitle, null, false, false, false, null, null, null, null, false, false, false, null, null, false, null, 134215157, null));
      }

   }
}
