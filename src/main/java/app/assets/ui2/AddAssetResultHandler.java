/*
 * Reacts to values delivered to the add-asset screen, with the action code deciding how the value
 * is read: 0 and 1 take a NetWorkResponseResource, and any other code takes a ProductTypeUIModel
 * the user picked. Network results are switched on the ordinal of their state: ordinal 0 shows the
 * default error, ordinal 4 dismisses the progress dialog and reports the failure, and action 1
 * also handles ordinal 2 by showing the add result or a success snackbar. For the "add_entity_url"
 * call, a failure can still carry a response body, which is parsed into a PostPutAssetResponse so
 * the partial result is shown. The product-type branch updates the view models and the form so
 * that the product, its errors and the workstation switch follow the new type. Every branch
 * returns Unit.
 */
package app.assets.ui2;

import app.core.SdpUtil;
import app.core.ResponseStatusParser;
import app.core.SessionHelper;
import app.forms.UiHelper;
import app.network.ApiCallException;
import app.producttype.ProductTypeUIModel;
import app.sdp.common.SdpBaseActivity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.assets.AddProductResponse;
import com.calvodex.sdp.assets.PostPutAssetResponse;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.addassets.AddAssetViewModel;
import com.calvodex.sdp.rest.GsonUtil;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AddAssetResultHandler implements Function1 {
   public final int action;
   public final AddAssetActivity activity;

   public AddAssetResultHandler(AddAssetActivity activity, int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int state;
      switch (this.action) {
         case 0:
            NetWorkResponseResource productResource = (NetWorkResponseResource)value;
            state = AddAssetActivity.INITIAL_STATE;
            AddAssetActivity productActivity = this.activity;
            // Here ordinals other than 0 and 4 only dismiss the dialog, unlike action 1 below,
            // where unlisted ordinals do nothing at all.
            switch (productResource.getState().ordinal()) {
               case 0:
                  SdpBaseActivity.showDefaultError(productActivity);
                  break;
               case 4:
                  productActivity.dismissDialog();
                  Throwable exception = productResource.getException();
                  String message;
                  // The exception's own message is preferred; a null exception or a null message
                  // falls back to a generic resource string.
                  if (exception == null || (message = exception.getMessage()) == null) {
                     message = productActivity.getString(2131887227);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  }

                  // Exceptions that SdpUtil can handle get its message dialog and skip the
                  // generic error dialog.
                  if (productActivity.getSdpUtil().isAuthError(productResource.getException())) {
                     SessionHelper.showMessageDialog(productActivity.getSdpUtil(), productActivity, false, message, false);
                     break;
                  }

                  Throwable otherException = productResource.getException();
                  String otherMessage;
                  if (otherException == null || (otherMessage = otherException.getMessage()) == null) {
                     otherMessage = productActivity.getString(2131887227);
                     Intrinsics.checkNotNullExpressionValue(otherMessage, "getString(...)");
                  }

                  // Failures that are not auth errors get the generic error dialog, carrying the
                  // exception message or the same fallback text resolved again just above.
                  SdpBaseActivity.showErrorDialog$default(productActivity, 0, otherMessage, null, false, 13);
                  break;
               default:
                  productActivity.dismissDialog();
            }

            return unit;
         case 1:
            NetWorkResponseResource resource = (NetWorkResponseResource)value;
            state = AddAssetActivity.INITIAL_STATE;
            // Kotlin null check: a null resource throws here before any state is read.
            Intrinsics.checkNotNullParameter(resource, "it");
            AddAssetActivity assetActivity = this.activity;
            switch (resource.getState().ordinal()) {
               case 0:
                  SdpBaseActivity.showDefaultError(assetActivity);
                  break;
               case 2:
                  assetActivity.dismissDialog();
                  // A successful result is either an asset creation response, passed to
                  // showAddResult, or a product creation response, confirmed with a snackbar. Any
                  // other data type is ignored once the dialog closes.
                  if (resource.getData() instanceof PostPutAssetResponse) {
                     assetActivity.showAddResult((PostPutAssetResponse)resource.getData());
                  } else if (resource.getData() instanceof AddProductResponse) {
                     UiHelper uiHelper = assetActivity.getUiUtils();
                     ActivityAddAssetBinding binding = assetActivity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     String successMessage = assetActivity.getString(2131887381);
                     Intrinsics.checkNotNullExpressionValue(successMessage, "getString(...)");
                     UiHelper.showSnackbar(uiHelper, (ConstraintLayout)binding.contentLayout, successMessage, null, null, 60);
                  }
                  break;
               case 4:
                  assetActivity.dismissDialog();
                  // Auth failures pass the raw exception message, which may be null, to the
                  // message dialog; unlike the other branches, no fallback text is substituted.
                  if (assetActivity.getSdpUtil().isAuthError(resource.getException())) {
                     SdpUtil databaseHelper = assetActivity.getSdpUtil();
                     Throwable exception = resource.getException();
                     SessionHelper.showMessageDialog(databaseHelper, assetActivity, false, exception != null ? exception.getMessage() : null, false);
                  } else if (Intrinsics.areEqual(resource.getApiName(), "add_entity_url")) {
                     ApiCallException apiException = resource.getException();
                     String responseBody;
                     if (apiException != null) {
                        responseBody = apiException.getResponseBody();
                     } else {
                        responseBody = null;
                     }

                     Throwable exception = resource.getException();
                     String message;
                     if (exception != null) {
                        message = exception.getMessage();
                     } else {
                        message = null;
                     }

                     // A null or blank body leaves nothing to parse, so the error dialog is shown
                     // instead, using the exception message or the fallback text.
                     if (responseBody != null && !StringsKt.isBlank(responseBody)) {
                        // From build 7700, the body is a JSON object whose asset data sits under a
                        // key named after the selected product type. Older builds send a body read
                        // directly into PostPutAssetResponse with Gson.
                        if (assetActivity.getSharedPreference().getServerBuildNumber() >= 7700) {
                           JsonObject response = com.google.gson.JsonParser.parseString(responseBody).getAsJsonObject();
                           ArrayList assets = new ArrayList<>();
                           // Statuses are read from the whole response before any asset key is
                           // looked up, so they are reported even when no asset key matches.
                           List statuses = ResponseStatusParser.parseResponseStatusList(response);
                           JsonObject responseObject = response.getAsJsonObject();
                           ProductTypeUIModel selectedType = assetActivity.getProductTypesViewModel().selectedProductType;
                           String pluralName = selectedType != null ? selectedType.apiPluralName : null;
                           // The plural API name is tried first and then the singular one; with
                           // apiPluralName "printers" and apiName "printer", a body keyed
                           // "printer" still yields its assets. If neither key is present, the
                           // asset list stays empty and only the statuses reach showAddResult.
                           if (responseObject.has(pluralName)) {
                              JsonObject pluralObject = response.getAsJsonObject();
                              ProductTypeUIModel pluralType = assetActivity.getProductTypesViewModel().selectedProductType;
                              JsonElement element = pluralObject.get(pluralType != null ? pluralType.apiPluralName : null);
                              Intrinsics.checkNotNullExpressionValue(element, "get(...)");
                              assets.addAll(AddAssetActivity.parseAssets(element));
                           } else {
                              JsonObject singularObject = response.getAsJsonObject();
                              ProductTypeUIModel singularType = assetActivity.getProductTypesViewModel().selectedProductType;
                              String apiName = singularType != null ? singularType.apiName : null;
                              if (singularObject.has(apiName)) {
                                 JsonObject nameObject = response.getAsJsonObject();
                                 ProductTypeUIModel namedType = assetActivity.getProductTypesViewModel().selectedProductType;
                                 JsonElement element = nameObject.get(namedType != null ? namedType.apiName : null);
                                 Intrinsics.checkNotNullExpressionValue(element, "get(...)");
                                 assets.addAll(AddAssetActivity.parseAssets(element));
                              }
                           }

                           assetActivity.showAddResult(new PostPutAssetResponse(assets, statuses));
                        } else {
                           // The type-token subclass gives Gson the target class at runtime, and
                           // the cast expects the body to match PostPutAssetResponse.
                           Object parsed = GsonUtil.Companion.getGson().fromJson(responseBody, new PostPutAssetResponseTypeToken().getType());
                           Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                           assetActivity.showAddResult((PostPutAssetResponse)parsed);
                        }
                     } else {
                        if (message == null) {
                           message = assetActivity.getString(2131887227);
                           Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        }

                        SdpBaseActivity.showErrorDialog$default(assetActivity, 0, message, null, false, 13);
                     }
                  } else {
                     Throwable exception = resource.getException();
                     String message;
                     if (exception == null || (message = exception.getMessage()) == null) {
                        message = assetActivity.getString(2131887227);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                     }

                     SdpBaseActivity.showErrorDialog$default(assetActivity, 0, message, null, false, 13);
                  }
                  break;
            }

            return unit;
         default:
            // Any other action code treats the value as the product type the user picked.
            ProductTypeUIModel item = (ProductTypeUIModel)value;
            state = AddAssetActivity.INITIAL_STATE;
            Intrinsics.checkNotNullParameter(item, "item");
            AddAssetActivity typeActivity = this.activity;
            boolean isWorkstation;
            // Picking the type that is already selected changes nothing, so a chosen product
            // survives. A different type clears the product, because the product pick list is
            // loaded per type.
            if (!item.equals(typeActivity.getProductTypesViewModel().selectedProductType)) {
               typeActivity.getProductTypesViewModel().selectedProductType = item;
               typeActivity.getViewModel().product = null;
               // Both fields are redrawn and their error texts cleared so nothing from the
               // previous type stays on screen.
               typeActivity.updateFieldLayout("product_type");
               typeActivity.updateFieldLayout("product");
               ActivityAddAssetBinding binding = typeActivity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((TextInputLayout)binding.productTypeLayout).setError(null);
               ActivityAddAssetBinding productBinding = typeActivity.binding;
               if (productBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((TextInputLayout)productBinding.productLayout).setError(null);
               AddAssetViewModel viewModel = typeActivity.getViewModel();
               // A type counts as a workstation when it is flagged so, when its name is
               // "asset_computer", or when its direct parent is named "asset_computer". Only one
               // parent level is checked, so a grandchild of "asset_computer" counts only if it is
               // flagged itself.
               if (!item.isWorkStation && !Intrinsics.areEqual(item.name, "asset_computer")) {
                  ProductTypeUIModel parent = item.parent;
                  if (Intrinsics.areEqual(parent != null ? parent.name : null, "asset_computer")) {
                     isWorkstation = true;
                  } else {
                     isWorkstation = false;
                  }
               } else {
                  isWorkstation = true;
               }

               viewModel.isWorkstation = isWorkstation;
               ActivityAddAssetBinding switchBinding = typeActivity.binding;
               if (switchBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               SwitchMaterial workstationSwitch = (SwitchMaterial)switchBinding.assetSwitch;
               int visibility;
               if (typeActivity.getViewModel().isWorkstation) {
                  // 0 and 8 are View.VISIBLE and View.GONE, so the switch shows only for
                  // workstation types and takes no space otherwise.
                  visibility = 0;
               } else {
                  visibility = 8;
               }

               workstationSwitch.setVisibility(visibility);
            }

            return unit;
      }
   }
}
