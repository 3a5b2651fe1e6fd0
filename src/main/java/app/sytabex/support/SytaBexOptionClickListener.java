/*
 * Handles the taps on the loan add/return screen, and the action code picks what one listener
 * does. It can open a site, user or asset picker, a loan start or end date picker, or the asset
 * scanner. The asset picker receives a JSON filter built from the view model's site and return
 * flag, in one of two shapes chosen by the server build number. Pickers and dates are shown by the
 * activity and report back to it, while this class only prepares inputs and reads view model state
 * at tap time.
 */
package app.sytabex.support;

import android.content.Intent;
import android.view.View;

import kotlin.collections.CollectionsKt;
import app.json.JsonObjectBuilder;
import app.assets.picker.PickListFragment;
import app.assets.ui2.FormPickerFactory;
import app.assets.ui2.ItemPickerFactory;
import app.sdp.common.ProductUtils;

import com.google.gson.Gson;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPInputListInfo;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SytaBexOptionClickListener implements View.OnClickListener {
    public final SytaBexAddAndReturnActivity activity;
    /**
     * Action codes: 0 site picker, 1 user picker, 2 asset picker, 3 loan start date, 4 loan end
     * date, and any other value opens the scanner.
     */
    public final int action;

    public SytaBexOptionClickListener(SytaBexAddAndReturnActivity addAndReturnActivity, int i) {
        this.action = i;
        this.activity = addAndReturnActivity;
    }

    @Override
    public void onClick(View view) {
        SytaBexAddAndReturnActivity activity;
        FieldProperties settings;
        PickListFragment newInstance;
        String buildJson;
        Intent intent;

        switch (this.action) {
            // Site picker: the FieldProperties carry the "/assets/site" endpoint and the localized
            // title, with every other option left empty or false.
            case 0:
                activity = this.activity;
                String string = activity.getString(R.string.scan_and_assign_select_asset_site);
                settings = new FieldProperties("", "", null, null, false, null,
                        false,
                        false, null, "/assets/site", null, string, null, false, false, false, null, null,
                        null, null, false, false,
                        false, null, null, false, null);
                // Search focus is cleared before the picker is shown, both here and in the other
                // picker branches.
                activity.clearSearchFocus();
                // The "site" key names the picked field, and 12 is passed to the factory as it
                // stands.
                newInstance = ItemPickerFactory.create("site", settings, null, 12);

                newInstance.show(activity.getSupportFragmentManager(), null);
                break;
            // Same flow as the site picker, but with the "/assets/user" endpoint, the user title
            // and the "user" key.
            case 1:
                SytaBexAddAndReturnActivity activity1 = this.activity;
                String string2 = activity1.getString(R.string.support_field_user);
                FieldProperties settings2 = new FieldProperties("", "", null, null, false, null,
                        false,
                        false, null, "/assets/user", null, string2, null, false, false, false, null, null, null,
                        null, false, false, false,
                        null, null, false, null);
                activity1.clearSearchFocus();
                ItemPickerFactory.create("user", settings2, null, 12).show(activity1.getSupportFragmentManager(), null);
                break;
            // The asset picker opens only when validateSiteSelection returns true; otherwise the
            // tap does nothing here. When it passes, the list error is cleared first.
            case 2:
                activity = this.activity;
                if (activity.validateSiteSelection()) {
                    activity.setAssetListError(false);
                    String string3 = activity.getString(R.string.asset_scan_menu_item_inventory_item);
                    // Build 7699 gets "/assets" and the older filter below, while 7700 and above
                    // get "/asset_assets" and the newer filter; the same threshold is checked
                    // again at the filter step.
                    String assetPickerEndpoint = activity.getAppPreferences().getServerBuildNumber() < 7700 ? "/assets" : "/asset_assets";
                    FieldProperties pickerSettings = new FieldProperties("", "", null, null, false, null,
                            false, false, null, assetPickerEndpoint, null, string3, null, false, false, false, null, null, null,
                            null, false, false, false, null, null, false, null);
                    activity.clearSearchFocus();
                    SytaBexViewModel viewModel = activity.getViewModel();
                    if (activity.getAppPreferences().getServerBuildNumber() >= 7700) {
                        // Newer format: {"list_info":{"search_criteria":[...]}}, where every
                        // criterion is ANDed and the first one always excludes the state names
                        // Expired and Disposed.
                        Gson gson = new Gson();
                        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                        JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                        JsonObjectBuilder jsonObjectBuilder3 = new JsonObjectBuilder();
                        jsonObjectBuilder3.put("field", "state.name");
                        jsonObjectBuilder3.put("condition", "is not");
                        jsonObjectBuilder3.put("values", new String[]{"Expired", "Disposed"});
                        jsonObjectBuilder3.put("logical_operator", "AND");
                        ArrayList mapArrayList = CollectionsKt.arrayListOf(new Map[]{jsonObjectBuilder3.build()});
                        // Return flow: two more criteria with "is not" on user and loan_end, each
                        // carrying field, condition and logical operator keys.
                        if (viewModel.isReturnAssetRequest) {
                            JsonObjectBuilder jsonObjectBuilder4 = new JsonObjectBuilder();
                            jsonObjectBuilder4.put("field", "user");
                            jsonObjectBuilder4.put("condition", "is not");
                            jsonObjectBuilder2.put("value", null);
                            jsonObjectBuilder4.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder4.build());
                            JsonObjectBuilder jsonObjectBuilder5 = new JsonObjectBuilder();
                            jsonObjectBuilder5.put("field", "loan_end");
                            jsonObjectBuilder5.put("condition", "is not");
                            jsonObjectBuilder2.put("value", null);
                            jsonObjectBuilder5.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder5.build());
                        } else {
                            // Add flow: a site criterion, then is_loanable is true, then "is"
                            // criteria on user, used_by_asset, department and loan_end, in that
                            // order.
                            JsonObjectBuilder jsonObjectBuilder6 = new JsonObjectBuilder();
                            jsonObjectBuilder6.put("condition", "=");
                            // The field is "site" when the site is unset or named "Not associated
                            // to any site", and "site.name" otherwise; a site named "Main" gives
                            // field "site.name".
                            jsonObjectBuilder6.put("field", ProductUtils.isUnset(viewModel.site) ? "site" : (!Intrinsics.areEqual(viewModel.site != null ? viewModel.site.getName() : null, "Not associated to any site")) ? "site.name" : "site");
                            // Only a named site puts its name as this criterion's value, so "Main"
                            // yields value "Main"; the unset and not-associated cases add no value
                            // to the criterion.
                            if (!ProductUtils.isUnset(viewModel.site)) {
                                SDPItemWithInternalName sDPItemWithInternalName = viewModel.site;
                                if (!Intrinsics.areEqual(sDPItemWithInternalName != null ? sDPItemWithInternalName.getName() : null, "Not associated to any site")) {
                                    SDPItemWithInternalName sDPItemWithInternalName2 = viewModel.site;
                                    // The check cannot fail here, because isUnset has already
                                    // returned false for this site and the name test above passed.
                                    Intrinsics.checkNotNull(sDPItemWithInternalName2);
                                    jsonObjectBuilder6.put("value", String.valueOf(sDPItemWithInternalName2.getName()));
                                } else {
                                    jsonObjectBuilder2.put("value", null);
                                }
                            } else {
                                jsonObjectBuilder2.put("value", null);
                            }
                            jsonObjectBuilder6.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder6.build());
                            JsonObjectBuilder jsonObjectBuilder7 = new JsonObjectBuilder();
                            jsonObjectBuilder7.put("field", "is_loanable");
                            jsonObjectBuilder7.put("condition", "is");
                            jsonObjectBuilder7.put("value", Boolean.TRUE);
                            jsonObjectBuilder7.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder7.build());
                            JsonObjectBuilder jsonObjectBuilder8 = new JsonObjectBuilder();
                            jsonObjectBuilder8.put("field", "user");
                            jsonObjectBuilder8.put("condition", "is");
                            jsonObjectBuilder2.put("value", null);
                            jsonObjectBuilder8.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder8.build());
                            JsonObjectBuilder jsonObjectBuilder9 = new JsonObjectBuilder();
                            jsonObjectBuilder9.put("field", "used_by_asset");
                            jsonObjectBuilder9.put("condition", "is");
                            jsonObjectBuilder2.put("value", null);
                            jsonObjectBuilder9.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder9.build());
                            JsonObjectBuilder jsonObjectBuilder10 = new JsonObjectBuilder();
                            jsonObjectBuilder10.put("field", "department");
                            jsonObjectBuilder10.put("condition", "is");
                            jsonObjectBuilder2.put("value", null);
                            jsonObjectBuilder10.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder10.build());
                            JsonObjectBuilder jsonObjectBuilder11 = new JsonObjectBuilder();
                            jsonObjectBuilder11.put("field", "loan_end");
                            jsonObjectBuilder11.put("condition", "is");
                            jsonObjectBuilder2.put("value", null);
                            jsonObjectBuilder11.put("logical_operator", "AND");
                            mapArrayList.add(jsonObjectBuilder11.build());
                        }
                        // The criteria list goes into list_info, and list_info is wrapped in the
                        // outer object before Gson serializes the whole map.
                        jsonObjectBuilder2.put("search_criteria", mapArrayList);
                        jsonObjectBuilder.put("list_info", jsonObjectBuilder2.build());
                        buildJson = gson.toJson(jsonObjectBuilder.build());
                    } else {
                        // Older format: list_info comes from SDPInputListInfo, lists the fields
                        // required in the response, and holds one top-level criterion on type.name
                        // with nested children.
                        HashMap hashMap = new HashMap();
                        SDPInputListInfo sDPInputListInfo = new SDPInputListInfo(0, 0, 3, null);
                        String[] fieldsNeededInResponse = new String[]{"type", "state", "department", "barcode", "loan_end", "product", "product_type", "used_by_asset", "site", "user", "loan_start", "name", "id", "udf_fields"};
                        // These 14 field names ask the server to return them for each asset,
                        // udf_fields included.
                        sDPInputListInfo.getListInfo().put("fields_required", fieldsNeededInResponse);
                        JsonObjectBuilder jsonObjectBuilder12 = new JsonObjectBuilder();
                        // Return flow: one child criterion, "loan_start !=", with no value.
                        if (viewModel.isReturnAssetRequest) {
                            JsonObjectBuilder jsonObjectBuilder3 = new JsonObjectBuilder();
                            jsonObjectBuilder3.put("condition", "!=");
                            jsonObjectBuilder3.put("field", "loan_start");
                            jsonObjectBuilder3.put("logical_operator", "AND");
                            jsonObjectBuilder12.put("children", new Map[]{jsonObjectBuilder3.build()});
                        } else {
                            // Add flow: the state exclusion carries the single comma-joined string
                            // "Expired,Disposed", not the two-element array of the newer format.
                            JsonObjectBuilder jsonObjectBuilder13 = new JsonObjectBuilder();
                            jsonObjectBuilder13.put("condition", "!=");
                            jsonObjectBuilder13.put("field", "state.name");
                            jsonObjectBuilder13.put("logical_operator", "AND");
                            jsonObjectBuilder13.put("values", new String[]{"Expired,Disposed"});
                            JsonObjectBuilder stateCriteria = jsonObjectBuilder13.build();
                            JsonObjectBuilder jsonObjectBuilder14 = new JsonObjectBuilder();
                            jsonObjectBuilder14.put("condition", "=");
                            SDPItemWithInternalName sDPItemWithInternalName3 = viewModel.site;
                            // ProductUtils.isUnset is not consulted here, so a null site gives
                            // field "site.name" with a null value; only the "Not associated to any
                            // site" name switches the field to "site".
                            jsonObjectBuilder14.put("field", Intrinsics.areEqual(sDPItemWithInternalName3 != null ? sDPItemWithInternalName3.getName() : null, "Not associated to any site") ? "site" : "site.name");
                            jsonObjectBuilder14.put("logical_operator", "AND");
                            SDPItemWithInternalName sDPItemWithInternalName4 = viewModel.site;
                            SDPItemWithInternalName sDPItemWithInternalName6;
                            String siteName;
                            // The site name becomes the value only for a non-null site with any
                            // other name; otherwise the value is null.
                            if (!Intrinsics.areEqual(sDPItemWithInternalName4 != null ? sDPItemWithInternalName4.getName() : null, "Not associated to any site")
                                    && (sDPItemWithInternalName6 = viewModel.site) != null) {
                                siteName = sDPItemWithInternalName6.getName();
                            } else {
                                siteName = null;
                            }
                            jsonObjectBuilder14.put("value", siteName);
                            JsonObjectBuilder siteCriteria = jsonObjectBuilder14.build();
                            JsonObjectBuilder jsonObjectBuilder15 = new JsonObjectBuilder();
                            jsonObjectBuilder15.put("condition", "=");
                            jsonObjectBuilder15.put("field", "loan_end");
                            jsonObjectBuilder15.put("logical_operator", "AND");
                            JsonObjectBuilder loanEndCriteria = jsonObjectBuilder15.build();
                            JsonObjectBuilder jsonObjectBuilder16 = new JsonObjectBuilder();
                            jsonObjectBuilder16.put("condition", "=");
                            jsonObjectBuilder16.put("field", "user");
                            jsonObjectBuilder16.put("logical_operator", "AND");
                            // The children run in order: state, site, loan_end "=", user "=", and
                            // then state.name "=" "In Store" appended after them.
                            ArrayList mapArrayList2 = CollectionsKt.arrayListOf(new Map[]{stateCriteria, siteCriteria, loanEndCriteria, jsonObjectBuilder16.build()});
                            JsonObjectBuilder jsonObjectBuilder17 = new JsonObjectBuilder();
                            jsonObjectBuilder17.put("condition", "=");
                            jsonObjectBuilder17.put("field", "state.name");
                            jsonObjectBuilder17.put("logical_operator", "AND");
                            jsonObjectBuilder17.put("value", "In Store");
                            mapArrayList2.add(jsonObjectBuilder17.build());
                            jsonObjectBuilder12.put("children", mapArrayList2);
                        }
                        // The top-level criterion matches type.name "like" "Asset" and holds the
                        // children chosen above.
                        jsonObjectBuilder12.put("condition", "like");
                        jsonObjectBuilder12.put("field", "type.name");
                        jsonObjectBuilder12.put("value", "Asset");
                        ArrayList mapArrayList3 = CollectionsKt.arrayListOf(new Map[]{jsonObjectBuilder12.build()});
                        sDPInputListInfo.getListInfo().put("search_criteria", mapArrayList3);
                        // Only the list_info map is wrapped, giving {"list_info":{...}} as in the
                        // newer format.
                        hashMap.put("list_info", sDPInputListInfo.getListInfo());
                        buildJson = new Gson().toJson(hashMap);
                        Intrinsics.checkNotNullExpressionValue(buildJson, "toJson(...)");
                    }
                    // Both formats end here: the asset picker gets the settings, the JSON filter
                    // and true.
                    FormPickerFactory.create("asset", pickerSettings, buildJson, true).show(activity.getSupportFragmentManager(), null);
                }
                break;
            // Loan start picker: the initial value is the view model's startTime, or 0 when it is
            // unset, and the minimum date is 0.
            case 3:
                SytaBexAddAndReturnActivity activity2 = this.activity;
                Long l = activity2.getViewModel().startTime;
                activity2.showDatePicker("loan_start", l != null ? l.longValue() : 0L, 0L);
                break;
            // Loan end picker: the minimum date depends on the flow, and the initial value is the
            // view model's loanEndTime.
            case 4:
                SytaBexAddAndReturnActivity activity3 = this.activity;
                Long startTime = activity3.getViewModel().startTime;
                long longValue = startTime != null ? startTime.longValue() : 0L;
                long minDate = 0L;
                // Return flow: the minimum is the loan start of the first asset in
                // getSortedLoanAssets, so its order decides which asset applies; with an empty
                // list the minimum stays 0.
                if (activity3.getViewModel().isReturnAssetRequest) {
                    List sortedLoanAssets = activity3.getSortedLoanAssets();
                    if (!sortedLoanAssets.isEmpty()) {
                        SDPUDfItem sDPUDfItem = ((ScannedAssetModel) CollectionsKt.first(sortedLoanAssets)).getLoanStart();
                        // An asset with no loan-start item falls back to startTime, or 0 when that
                        // is unset.
                        if (sDPUDfItem == null) {
                            minDate = longValue;
                        } else {
                            String value = sDPUDfItem.getValue();
                            // A null value is treated as "0", giving a minimum of 0; "5000" gives
                            // 5000, and a non-numeric value makes parseLong throw
                            // NumberFormatException.
                            if (value == null) {
                                value = "0";
                            }
                            minDate = Long.parseLong(value);
                        }
                    }
                } else {
                    // Add flow: the minimum is the chosen start time, or 0 when none is set.
                    minDate = longValue;
                }
                activity3.showDatePicker("loan_end", activity3.getViewModel().loanEndTime, minDate);
                break;
            // Scanner: also gated by validateSiteSelection, and launched through the activity's
            // launcher with the loan scan mode.
            default:
                SytaBexAddAndReturnActivity activity4 = this.activity;
                if (activity4.validateSiteSelection()) {
                    intent = new Intent(activity4, AssetScannerActivity.class);
                    intent.putExtra("scan_view_mode", "for_asset_loan");
                    // The already-scanned assets are passed as JSON so the scanner starts
                    // preloaded with them.
                    intent.putExtra("asset_loan_preload_to_scanner", new Gson().toJson(activity4.getViewModel().scannedAssets));
                    intent.putExtra("is_return_loan_asset", activity4.getViewModel().isReturnAssetRequest);
                    SDPItemWithInternalName sDPItemWithInternalName5 = activity4.getViewModel().site;
                    // The site id extra is null when no site is set.
                    intent.putExtra("siteID", sDPItemWithInternalName5 != null ? sDPItemWithInternalName5.getId() : null);
                    activity4.getActivityLauncher().launch(intent);
                    break;
                }
                break;
        }
    }
}
