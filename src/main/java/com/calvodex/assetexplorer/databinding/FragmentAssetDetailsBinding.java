/*
 * Holds typed references to the asset details screen's views: the empty-state and section
 * containers, a scroll view, two RecyclerViews and the text views for asset, product, loan, cost
 * and warranty values. inflate creates the view tree from R.layout.fragment_asset_details and
 * hands its root to bind. bind finds each view by id in a fixed order and passes all of them to
 * the private constructor. If any lookup fails, no binding is made and a NullPointerException
 * names the first missing id. Callers then read the public final fields, which keep the same views
 * for the life of the binding.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

/**
 * One instance matches one inflated view tree. Fields, constructor parameters and the lookups in
 * bind all follow the alphabetical order of the field names, and that order decides which id is
 * reported when several are missing.
 */
public final class FragmentAssetDetailsBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the five LinearLayout fields from here to layWsUdfFields is looked up by its own id,
   * and bind fails if any one of them is absent from the layout.
   */
  @NonNull
  public final LinearLayout layEmptyView;

  @NonNull
  public final LinearLayout layLoanDetails;

  @NonNull
  public final LinearLayout layUdfFields;

  @NonNull
  public final LinearLayout layWorkstationAdditionalFields;

  @NonNull
  public final LinearLayout layWsUdfFields;

  /**
   * parentLay is a NestedScrollView found under the root by the id parent_lay, so it is a
   * different object from rootView, unlike the dashboard binding's parentLay.
   */
  @NonNull
  public final NestedScrollView parentLay;

  /**
   * Only the RecyclerView itself is bound; this class attaches no adapter or layout manager, so
   * the caller must set both before any rows show.
   */
  @NonNull
  public final RecyclerView rvUdfFields;

  /**
   * A second, separate RecyclerView taken from rv_wsudf_fields; setting up rvUdfFields does
   * nothing to this one.
   */
  @NonNull
  public final RecyclerView rvWsudfFields;

  /**
   * The text view fields from here to txtMessage are plain references; this class sets no text on
   * them, so they show whatever the layout gives until a caller fills them.
   */
  @NonNull
  public final TextView tvAcqDate;

  @NonNull
  public final TextView tvAssetNameValue;

  @NonNull
  public final TextView tvAssociatedTo;

  @NonNull
  public final TextView tvCostCurrency;

  @NonNull
  public final TextView tvCostValue;

  @NonNull
  public final TextView tvDepartmentValue;

  @NonNull
  public final TextView tvExpDate;

  @NonNull
  public final TextView tvLoanEnd;

  @NonNull
  public final TextView tvLoanStart;

  @NonNull
  public final TextView tvOrgSerialValue;

  @NonNull
  public final TextView tvProductAssetTagValue;

  @NonNull
  public final TextView tvProductBarcodeValue;

  @NonNull
  public final TextView tvProductDiskSpaceValue;

  @NonNull
  public final TextView tvProductIpAddress;

  @NonNull
  public final TextView tvProductLastLoggedUser;

  @NonNull
  public final TextView tvProductLocationValue;

  @NonNull
  public final TextView tvProductManufacturer;

  @NonNull
  public final TextView tvProductMemoryValue;

  @NonNull
  public final TextView tvProductNameValue;

  @NonNull
  public final TextView tvProductOsValue;

  @NonNull
  public final TextView tvProductPnameValue;

  @NonNull
  public final TextView tvProductProcessorSpeedValue;

  @NonNull
  public final TextView tvProductRegionValue;

  @NonNull
  public final TextView tvProductServiceTag;

  @NonNull
  public final TextView tvProductSiteValue;

  @NonNull
  public final TextView tvProductStatusValue;

  @NonNull
  public final TextView tvProductTypeValue;

  @NonNull
  public final TextView tvUserValue;

  @NonNull
  public final TextView tvVendorValue;

  @NonNull
  public final TextView tvWarantyExpiryDateValue;

  @NonNull
  public final TextView txtMessage;

  /**
   * The constructor is private, so instances come only from bind. bind has already checked that
   * every argument is non-null, and the constructor just stores them.
   */
  private FragmentAssetDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layEmptyView, @NonNull LinearLayout layLoanDetails,
      @NonNull LinearLayout layUdfFields, @NonNull LinearLayout layWorkstationAdditionalFields,
      @NonNull LinearLayout layWsUdfFields, @NonNull NestedScrollView parentLay,
      @NonNull RecyclerView rvUdfFields, @NonNull RecyclerView rvWsudfFields,
      @NonNull TextView tvAcqDate, @NonNull TextView tvAssetNameValue,
      @NonNull TextView tvAssociatedTo, @NonNull TextView tvCostCurrency,
      @NonNull TextView tvCostValue, @NonNull TextView tvDepartmentValue,
      @NonNull TextView tvExpDate, @NonNull TextView tvLoanEnd, @NonNull TextView tvLoanStart,
      @NonNull TextView tvOrgSerialValue, @NonNull TextView tvProductAssetTagValue,
      @NonNull TextView tvProductBarcodeValue, @NonNull TextView tvProductDiskSpaceValue,
      @NonNull TextView tvProductIpAddress, @NonNull TextView tvProductLastLoggedUser,
      @NonNull TextView tvProductLocationValue, @NonNull TextView tvProductManufacturer,
      @NonNull TextView tvProductMemoryValue, @NonNull TextView tvProductNameValue,
      @NonNull TextView tvProductOsValue, @NonNull TextView tvProductPnameValue,
      @NonNull TextView tvProductProcessorSpeedValue, @NonNull TextView tvProductRegionValue,
      @NonNull TextView tvProductServiceTag, @NonNull TextView tvProductSiteValue,
      @NonNull TextView tvProductStatusValue, @NonNull TextView tvProductTypeValue,
      @NonNull TextView tvUserValue, @NonNull TextView tvVendorValue,
      @NonNull TextView tvWarantyExpiryDateValue, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.layEmptyView = layEmptyView;
    this.layLoanDetails = layLoanDetails;
    this.layUdfFields = layUdfFields;
    this.layWorkstationAdditionalFields = layWorkstationAdditionalFields;
    this.layWsUdfFields = layWsUdfFields;
    this.parentLay = parentLay;
    this.rvUdfFields = rvUdfFields;
    this.rvWsudfFields = rvWsudfFields;
    this.tvAcqDate = tvAcqDate;
    this.tvAssetNameValue = tvAssetNameValue;
    this.tvAssociatedTo = tvAssociatedTo;
    this.tvCostCurrency = tvCostCurrency;
    this.tvCostValue = tvCostValue;
    this.tvDepartmentValue = tvDepartmentValue;
    this.tvExpDate = tvExpDate;
    this.tvLoanEnd = tvLoanEnd;
    this.tvLoanStart = tvLoanStart;
    this.tvOrgSerialValue = tvOrgSerialValue;
    this.tvProductAssetTagValue = tvProductAssetTagValue;
    this.tvProductBarcodeValue = tvProductBarcodeValue;
    this.tvProductDiskSpaceValue = tvProductDiskSpaceValue;
    this.tvProductIpAddress = tvProductIpAddress;
    this.tvProductLastLoggedUser = tvProductLastLoggedUser;
    this.tvProductLocationValue = tvProductLocationValue;
    this.tvProductManufacturer = tvProductManufacturer;
    this.tvProductMemoryValue = tvProductMemoryValue;
    this.tvProductNameValue = tvProductNameValue;
    this.tvProductOsValue = tvProductOsValue;
    this.tvProductPnameValue = tvProductPnameValue;
    this.tvProductProcessorSpeedValue = tvProductProcessorSpeedValue;
    this.tvProductRegionValue = tvProductRegionValue;
    this.tvProductServiceTag = tvProductServiceTag;
    this.tvProductSiteValue = tvProductSiteValue;
    this.tvProductStatusValue = tvProductStatusValue;
    this.tvProductTypeValue = tvProductTypeValue;
    this.tvUserValue = tvUserValue;
    this.tvVendorValue = tvVendorValue;
    this.tvWarantyExpiryDateValue = tvWarantyExpiryDateValue;
    this.txtMessage = txtMessage;
  }

  /**
   * Returns the same RelativeLayout on every call, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent and stays unattached.
   */
  @NonNull
  public static FragmentAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root. Attach stays false so
    // that attaching happens exactly once, through the addView below.
    View root = inflater.inflate(R.layout.fragment_asset_details, parent, false);
    // With a null parent, parent.addView throws, so asking to attach requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes with root already
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the constructor call casts it to RelativeLayout, and
   * every other view is searched for among its descendants. A root that isn't a ViewGroup has no
   * descendants, so the first lookup already fails.
   */
  @NonNull
  public static FragmentAssetDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // For example, if lay_loan_details is absent, the first check passes, the second breaks, and
      // id is still R.id.lay_loan_details when the message is built.
      id = R.id.lay_empty_view;
      // The found view is typed to the local variable, so a view with this id but a different
      // class fails here with ClassCastException rather than with the missing-view error.
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      id = R.id.lay_loan_details;
      LinearLayout layLoanDetails = ViewBindings.findChildViewById(rootView, id);
      if (layLoanDetails == null) {
        break missingId;
      }

      id = R.id.lay_udf_fields;
      LinearLayout layUdfFields = ViewBindings.findChildViewById(rootView, id);
      if (layUdfFields == null) {
        break missingId;
      }

      id = R.id.lay_workstation_additional_fields;
      LinearLayout layWorkstationAdditionalFields = ViewBindings.findChildViewById(rootView, id);
      if (layWorkstationAdditionalFields == null) {
        break missingId;
      }

      id = R.id.lay_ws_udf_fields;
      LinearLayout layWsUdfFields = ViewBindings.findChildViewById(rootView, id);
      if (layWsUdfFields == null) {
        break missingId;
      }

      // Because this is a lookup among descendants, parent_lay must sit under the root; the root's
      // own id isn't matched by findChildViewById.
      id = R.id.parent_lay;
      NestedScrollView parentLay = ViewBindings.findChildViewById(rootView, id);
      if (parentLay == null) {
        break missingId;
      }

      // Both RecyclerViews are required: if either is absent, bind throws and no binding is
      // returned.
      id = R.id.rv_udf_fields;
      RecyclerView rvUdfFields = ViewBindings.findChildViewById(rootView, id);
      if (rvUdfFields == null) {
        break missingId;
      }

      id = R.id.rv_wsudf_fields;
      RecyclerView rvWsudfFields = ViewBindings.findChildViewById(rootView, id);
      if (rvWsudfFields == null) {
        break missingId;
      }

      // From here on the checks cover the text views. A layout lacking any one of them makes bind
      // throw, so no binding is returned with a null field.
      id = R.id.tv_acq_date;
      TextView tvAcqDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAcqDate == null) {
        break missingId;
      }

      id = R.id.tv_asset_name_value;
      TextView tvAssetNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetNameValue == null) {
        break missingId;
      }

      id = R.id.tv_associated_to;
      TextView tvAssociatedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociatedTo == null) {
        break missingId;
      }

      id = R.id.tv_cost_currency;
      TextView tvCostCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCurrency == null) {
        break missingId;
      }

      id = R.id.tv_cost_value;
      TextView tvCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCostValue == null) {
        break missingId;
      }

      id = R.id.tv_department_value;
      TextView tvDepartmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentValue == null) {
        break missingId;
      }

      id = R.id.tv_exp_date;
      TextView tvExpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpDate == null) {
        break missingId;
      }

      // tv_loan_end is looked up before tv_loan_start, so if both are missing the message names
      // tv_loan_end.
      id = R.id.tv_loan_end;
      TextView tvLoanEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanEnd == null) {
        break missingId;
      }

      id = R.id.tv_loan_start;
      TextView tvLoanStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanStart == null) {
        break missingId;
      }

      id = R.id.tv_org_serial_value;
      TextView tvOrgSerialValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgSerialValue == null) {
        break missingId;
      }

      // The tv_product_* lookups run one after another. The first absent one ends the search, and
      // the later ones are never tried.
      id = R.id.tv_product_asset_tag_value;
      TextView tvProductAssetTagValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAssetTagValue == null) {
        break missingId;
      }

      id = R.id.tv_product_barcode_value;
      TextView tvProductBarcodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBarcodeValue == null) {
        break missingId;
      }

      id = R.id.tv_product_disk_space_value;
      TextView tvProductDiskSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiskSpaceValue == null) {
        break missingId;
      }

      id = R.id.tv_product_ip_address;
      TextView tvProductIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_product_last_logged_user;
      TextView tvProductLastLoggedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLastLoggedUser == null) {
        break missingId;
      }

      id = R.id.tv_product_location_value;
      TextView tvProductLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLocationValue == null) {
        break missingId;
      }

      id = R.id.tv_product_manufacturer;
      TextView tvProductManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvProductManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_product_memory_value;
      TextView tvProductMemoryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMemoryValue == null) {
        break missingId;
      }

      id = R.id.tv_product_name_value;
      TextView tvProductNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameValue == null) {
        break missingId;
      }

      id = R.id.tv_product_os_value;
      TextView tvProductOsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOsValue == null) {
        break missingId;
      }

      id = R.id.tv_product_pname_value;
      TextView tvProductPnameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPnameValue == null) {
        break missingId;
      }

      id = R.id.tv_product_processor_speed_value;
      TextView tvProductProcessorSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductProcessorSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_product_region_value;
      TextView tvProductRegionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRegionValue == null) {
        break missingId;
      }

      id = R.id.tv_product_service_tag;
      TextView tvProductServiceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductServiceTag == null) {
        break missingId;
      }

      id = R.id.tv_product_site_value;
      TextView tvProductSiteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSiteValue == null) {
        break missingId;
      }

      id = R.id.tv_product_status_value;
      TextView tvProductStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_product_type_value;
      TextView tvProductTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_user_value;
      TextView tvUserValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserValue == null) {
        break missingId;
      }

      id = R.id.tv_vendor_value;
      TextView tvVendorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorValue == null) {
        break missingId;
      }

      id = R.id.tv_waranty_expiry_date_value;
      TextView tvWarantyExpiryDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWarantyExpiryDateValue == null) {
        break missingId;
      }

      // txt_message is checked last, so it is reached only after all the other views were found.
      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeeded. The arguments must stay in the constructor's
      // parameter order: swapping two of the same type would still compile but store the wrong
      // views.
      return new FragmentAssetDetailsBinding((RelativeLayout) rootView, layEmptyView, layLoanDetails,
          layUdfFields, layWorkstationAdditionalFields, layWsUdfFields, parentLay, rvUdfFields,
          rvWsudfFields, tvAcqDate, tvAssetNameValue, tvAssociatedTo, tvCostCurrency, tvCostValue,
          tvDepartmentValue, tvExpDate, tvLoanEnd, tvLoanStart, tvOrgSerialValue,
          tvProductAssetTagValue, tvProductBarcodeValue, tvProductDiskSpaceValue, tvProductIpAddress,
          tvProductLastLoggedUser, tvProductLocationValue, tvProductManufacturer,
          tvProductMemoryValue, tvProductNameValue, tvProductOsValue, tvProductPnameValue,
          tvProductProcessorSpeedValue, tvProductRegionValue, tvProductServiceTag,
          tvProductSiteValue, tvProductStatusValue, tvProductTypeValue, tvUserValue, tvVendorValue,
          tvWarantyExpiryDateValue, txtMessage);
    }
    // getResourceName returns the id's full package:type/entry name, so the message names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers aren't forced to catch it; a caller gets
    // either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
