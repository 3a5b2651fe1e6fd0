/*
 * Copies references to 39 views from the asset detail fragment's inflated layout into that
 * fragment's fields, and later releases them. The constructor receives the fragment and the root
 * view to search. It looks each field's view up by resource id with a checked cast and keeps a
 * link to the fragment. unbind breaks that link and nulls the same 39 fields. The fragment can
 * read these fields only between construction and unbind, and unbind may run once per binding
 * instance.
 */
package com.calvodex.assetexplorer.assetdetails.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

/**
 * Implements the ButterKnife Unbinder contract, so whoever holds this object decides when the
 * fragment's view fields are released.
 */
public class AssetDetailFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled in; it stays non-null from construction until the first
     * unbind, which uses a null value here to detect a repeated call.
     */
    private AssetDetailFragment target;

    /**
     * The source view must already contain every id below. Utils.findRequiredViewAsType throws
     * IllegalStateException when an id is absent or its view is not of the requested class, and
     * the quoted field description goes into the message. A layout change that drops or retypes
     * one of these views therefore fails as soon as the binding is built, not at first use.
     */
    public AssetDetailFragment_ViewBinding(AssetDetailFragment target, View source) {
        this.target = target;

        target.tvAssetNameValue = Utils.findRequiredViewAsType(source, R.id.tv_asset_name_value, "field 'tvAssetNameValue'", TextView.class);
        target.tvProductNameValue = Utils.findRequiredViewAsType(source, R.id.tv_product_name_value, "field 'tvProductNameValue'", TextView.class);
        target.tvProductTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_product_type_value, "field 'tvProductTypeValue'", TextView.class);
        // Field and id names differ here: tvAssetStateValue takes the view with id
        // tv_product_status_value. Likewise, tvAssetSiteValue, tvBarcodeValue, tvOrgSerialNo and
        // tvWarrantExpDate take ids with other wording, so search by id rather than by field name
        // when renaming layout entries.
        target.tvAssetStateValue = Utils.findRequiredViewAsType(source, R.id.tv_product_status_value, "field 'tvAssetStateValue'", TextView.class);
        target.tvAssetSiteValue = Utils.findRequiredViewAsType(source, R.id.tv_product_site_value, "field 'tvAssetSiteValue'", TextView.class);
        target.tvDepartmentValue = Utils.findRequiredViewAsType(source, R.id.tv_department_value, "field 'tvDepartmentValue'", TextView.class);
        target.tvUserValue = Utils.findRequiredViewAsType(source, R.id.tv_user_value, "field 'tvUserValue'", TextView.class);
        target.tvBarcodeValue = Utils.findRequiredViewAsType(source, R.id.tv_product_barcode_value, "field 'tvBarcodeValue'", TextView.class);
        target.tvOrgSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_org_serial_value, "field 'tvOrgSerialNo'", TextView.class);
        target.tvVendorValue = Utils.findRequiredViewAsType(source, R.id.tv_vendor_value, "field 'tvVendorValue'", TextView.class);
        target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tv_cost_value, "field 'tvCostValue'", TextView.class);
        target.tvCostCurrency=Utils.findRequiredViewAsType(source,R.id.tv_cost_currency,"field 'tvCostCurrency'",TextView.class);
        target.tvAcqDate = Utils.findRequiredViewAsType(source, R.id.tv_acq_date, "field 'tvAcqDate'", TextView.class);
        target.tvExpDate = Utils.findRequiredViewAsType(source, R.id.tv_exp_date, "field 'tvExpDate'", TextView.class);
        target.tvWarrantExpDate = Utils.findRequiredViewAsType(source, R.id.tv_waranty_expiry_date_value, "field 'tvWarrantExpDate'", TextView.class);
        target.tvProductManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_product_manufacturer, "field 'tvProductManufacturer'", TextView.class);
        target.tvProductLocationValue = Utils.findRequiredViewAsType(source, R.id.tv_product_location_value, "field 'tvProductLocationValue'", TextView.class);
        target.tvProductRegionValue = Utils.findRequiredViewAsType(source, R.id.tv_product_region_value, "field 'tvProductRegionValue'", TextView.class);
        target.tvProductAssetTagValue = Utils.findRequiredViewAsType(source, R.id.tv_product_asset_tag_value, "field 'tvProductAssetTagValue'", TextView.class);
        target.tvProductIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_product_ip_address, "field 'tvProductIpAddress'", TextView.class);
        target.tvProductOsValue = Utils.findRequiredViewAsType(source, R.id.tv_product_os_value, "field 'tvProductOsValue'", TextView.class);
        target.tvProductDiskSpaceValue = Utils.findRequiredViewAsType(source, R.id.tv_product_disk_space_value, "field 'tvProductDiskSpaceValue'", TextView.class);
        target.tvProductPnameValue = Utils.findRequiredViewAsType(source, R.id.tv_product_pname_value, "field 'tvProductPnameValue'", TextView.class);
        target.tvProductProcessorSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_product_processor_speed_value, "field 'tvProductProcessorSpeedValue'", TextView.class);
        target.tvProductMemoryValue = Utils.findRequiredViewAsType(source, R.id.tv_product_memory_value, "field 'tvProductMemoryValue'", TextView.class);
        target.tvProductServiceTag = Utils.findRequiredViewAsType(source, R.id.tv_product_service_tag, "field 'tvProductServiceTag'", TextView.class);
        // Container views are bound as LinearLayout, so the layout entries for this one, the two
        // UDF containers and layLoanDetails must be LinearLayout or a subclass, or the cast check
        // fails.
        target.layWorkstationAdditionalFields = Utils.findRequiredViewAsType(source, R.id.lay_workstation_additional_fields, "field 'layWorkstationAdditionalFields'", LinearLayout.class);
        // Only the RecyclerView itself is bound here; this class sets no adapter or layout manager
        // on it or on rvWsUdfFields below.
        target.rvUdfFields = Utils.findRequiredViewAsType(source, R.id.rv_udf_fields, "field 'rvUdfFields'", RecyclerView.class);
        target.layUdfFields = Utils.findRequiredViewAsType(source, R.id.lay_udf_fields, "field 'layUdfFields'", LinearLayout.class);

        target.rvWsUdfFields=Utils.findRequiredViewAsType(source,R.id.rv_wsudf_fields,"field 'rvWsUdfFields'",RecyclerView.class);
        target.layWsUdfFields=Utils.findRequiredViewAsType(source,R.id.lay_ws_udf_fields,"field 'layWsUdfFields'",LinearLayout.class);
        target.tvProductLastLoggedUser = Utils.findRequiredViewAsType(source, R.id.tv_product_last_logged_user, "field 'tvProductLastLoggedUser'", TextView.class);
        // parentLay must be a NestedScrollView in the layout, and layEmptyView and txtMessage are
        // bound next to it; nothing here decides which of them is visible.
        target.parentLay = Utils.findRequiredViewAsType(source, R.id.parent_lay, "field 'parentLay'", NestedScrollView.class);
        target.layEmptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_view, "field 'layEmptyView'", LinearLayout.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.tvAssociatedTo = Utils.findRequiredViewAsType(source, R.id.tv_associated_to, "field 'tvAssociatedTo'", TextView.class);
        target.tvLoanStart = Utils.findRequiredViewAsType(source, R.id.tv_loan_start, "field 'tvLoanStart'", TextView.class);
        target.tvLoanEnd = Utils.findRequiredViewAsType(source, R.id.tv_loan_end, "field 'tvLoanEnd'", TextView.class);
        target.layLoanDetails = Utils.findRequiredViewAsType(source, R.id.lay_loan_details, "field 'layLoanDetails'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        // The target goes into a local before the field is cleared, so the nulling below can still
        // reach the fragment.
        AssetDetailFragment target = this.target;
        // A second unbind on the same instance finds the target already null and throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields assigned in the constructor, in the same order, so the fragment
        // keeps no references into a discarded view hierarchy; any field added to the constructor
        // needs a matching line here.
        target.tvAssetNameValue = null;
        target.tvProductNameValue = null;
        target.tvProductTypeValue = null;
        target.tvAssetStateValue = null;
        target.tvAssetSiteValue = null;
        target.tvDepartmentValue = null;
        target.tvUserValue = null;
        target.tvBarcodeValue = null;
        target.tvOrgSerialNo = null;
        target.tvVendorValue = null;
        target.tvCostValue = null;
        target.tvCostCurrency=null;
        target.tvAcqDate = null;
        target.tvExpDate = null;
        target.tvWarrantExpDate = null;
        target.tvProductManufacturer = null;
        target.tvProductLocationValue = null;
        target.tvProductRegionValue = null;
        target.tvProductAssetTagValue = null;
        target.tvProductIpAddress = null;
        target.tvProductOsValue = null;
        target.tvProductDiskSpaceValue = null;
        target.tvProductPnameValue = null;
        target.tvProductProcessorSpeedValue = null;
        target.tvProductMemoryValue = null;
        target.tvProductServiceTag = null;
        target.layWorkstationAdditionalFields = null;
        target.rvUdfFields = null;
        target.layUdfFields = null;
        target.rvWsUdfFields=null;
        target.layWsUdfFields=null;
        target.tvProductLastLoggedUser = null;
        target.parentLay = null;
        target.layEmptyView = null;
        target.txtMessage = null;
        target.tvAssociatedTo = null;
        target.tvLoanStart = null;
        target.tvLoanEnd = null;
        target.layLoanDetails = null;
    }
}
