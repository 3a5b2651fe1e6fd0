/*
 * Binds the views of the edit-asset screen layout into typed final fields, so callers reach each
 * text field, its TextInputLayout, the two lists, the toolbar and the headers without searching by
 * ID themselves. A caller either inflates the layout through one of the inflate overloads, which
 * delegate to bind, or passes an already inflated root to bind directly. bind looks up each
 * required view by its resource ID beneath the root. At the first view it cannot find, it throws
 * with that view's resource name. Otherwise it hands every reference to the private constructor,
 * and getRoot returns the root LinearLayout.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.utils.TextInputEditTextLeftDrawableClick;

/**
 * Instances exist only through bind, because the constructor is private, so every instance holds a
 * non-null reference for each field. The references stay fixed for the life of the instance, and
 * the view hierarchy they point into is owned by whoever inflated it.
 */
public final class ActivityEditAssetBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it and layEditAsset holds the
   * same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Two separate RecyclerViews, each found by its own ID; this class only locates them and sets no
   * adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView eaUdfFieldsRecyclerView;

  @NonNull
  public final RecyclerView eaWorkstationUdfFieldsRecyclerView;

  /**
   * The et* fields are the text inputs found by their et_* IDs; they are located independently of
   * the lay* fields, so one of each kind must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etCiName;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etEaAcquisitionDate;

  @NonNull
  public final TextInputEditText etEaAssetState;

  @NonNull
  public final TextInputEditText etEaAssetTag;

  @NonNull
  public final TextInputEditText etEaAssociateTo;

  @NonNull
  public final TextInputEditText etEaAssociatedAsset;

  /**
   * Typed as the project's TextInputEditTextLeftDrawableClick rather than TextInputEditText, so
   * the view with ID et_ea_barcode must be of that class or a subclass.
   */
  @NonNull
  public final TextInputEditTextLeftDrawableClick etEaBarcode;

  @NonNull
  public final TextInputEditText etEaDepartment;

  @NonNull
  public final TextInputEditText etEaExpiryDate;

  @NonNull
  public final TextInputEditText etEaLocation;

  @NonNull
  public final TextInputEditText etEaOrgSerialNumber;

  @NonNull
  public final TextInputEditText etEaProductName;

  @NonNull
  public final TextInputEditText etEaProductType;

  @NonNull
  public final TextInputEditText etEaPurchaseCost;

  @NonNull
  public final TextInputEditText etEaSite;

  @NonNull
  public final TextInputEditText etEaUser;

  @NonNull
  public final TextInputEditText etEaVendor;

  @NonNull
  public final TextInputEditText etEaWarrantyDate;

  /**
   * The lay* fields are TextInputLayouts found by their own lay_* IDs; bind requires each one,
   * just as it does the et* inputs.
   */
  @NonNull
  public final TextInputLayout layCiName;

  @NonNull
  public final TextInputLayout layComments;

  @NonNull
  public final TextInputLayout layEaAcquisitionDate;

  @NonNull
  public final TextInputLayout layEaAssetState;

  @NonNull
  public final TextInputLayout layEaAssetTag;

  @NonNull
  public final TextInputLayout layEaAssociateTo;

  @NonNull
  public final TextInputLayout layEaAssociatedAsset;

  @NonNull
  public final TextInputLayout layEaBarcode;

  @NonNull
  public final TextInputLayout layEaDepartment;

  @NonNull
  public final TextInputLayout layEaExpiryDate;

  @NonNull
  public final TextInputLayout layEaLocation;

  @NonNull
  public final TextInputLayout layEaOrgSerialNumber;

  @NonNull
  public final TextInputLayout layEaProductName;

  @NonNull
  public final TextInputLayout layEaProductType;

  @NonNull
  public final TextInputLayout layEaPurchaseCost;

  @NonNull
  public final TextInputLayout layEaSite;

  @NonNull
  public final TextInputLayout layEaUser;

  @NonNull
  public final TextInputLayout layEaVendor;

  @NonNull
  public final TextInputLayout layEaWarrantyDate;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final LinearLayout layEditAsset;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Two MaterialTextViews bound from udf_header and ws_udf_header; this class sets no text on
   * them.
   */
  @NonNull
  public final MaterialTextView udfHeader;

  @NonNull
  public final MaterialTextView wsUdfHeader;

  /**
   * Stores the references exactly as bind passes them and performs no checks of its own; the
   * non-null guarantee comes from bind returning only after every lookup succeeds. Parameter order
   * must match the argument order in bind's return statement, because most parameters share a type
   * and a swap would still compile.
   */
  private ActivityEditAssetBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView eaUdfFieldsRecyclerView,
      @NonNull RecyclerView eaWorkstationUdfFieldsRecyclerView,
      @NonNull TextInputEditText etCiName, @NonNull TextInputEditText etComments,
      @NonNull TextInputEditText etEaAcquisitionDate, @NonNull TextInputEditText etEaAssetState,
      @NonNull TextInputEditText etEaAssetTag, @NonNull TextInputEditText etEaAssociateTo,
      @NonNull TextInputEditText etEaAssociatedAsset,
      @NonNull TextInputEditTextLeftDrawableClick etEaBarcode,
      @NonNull TextInputEditText etEaDepartment, @NonNull TextInputEditText etEaExpiryDate,
      @NonNull TextInputEditText etEaLocation, @NonNull TextInputEditText etEaOrgSerialNumber,
      @NonNull TextInputEditText etEaProductName, @NonNull TextInputEditText etEaProductType,
      @NonNull TextInputEditText etEaPurchaseCost, @NonNull TextInputEditText etEaSite,
      @NonNull TextInputEditText etEaUser, @NonNull TextInputEditText etEaVendor,
      @NonNull TextInputEditText etEaWarrantyDate, @NonNull TextInputLayout layCiName,
      @NonNull TextInputLayout layComments, @NonNull TextInputLayout layEaAcquisitionDate,
      @NonNull TextInputLayout layEaAssetState, @NonNull TextInputLayout layEaAssetTag,
      @NonNull TextInputLayout layEaAssociateTo, @NonNull TextInputLayout layEaAssociatedAsset,
      @NonNull TextInputLayout layEaBarcode, @NonNull TextInputLayout layEaDepartment,
      @NonNull TextInputLayout layEaExpiryDate, @NonNull TextInputLayout layEaLocation,
      @NonNull TextInputLayout layEaOrgSerialNumber, @NonNull TextInputLayout layEaProductName,
      @NonNull TextInputLayout layEaProductType, @NonNull TextInputLayout layEaPurchaseCost,
      @NonNull TextInputLayout layEaSite, @NonNull TextInputLayout layEaUser,
      @NonNull TextInputLayout layEaVendor, @NonNull TextInputLayout layEaWarrantyDate,
      @NonNull LinearLayout layEditAsset, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView udfHeader, @NonNull MaterialTextView wsUdfHeader) {
    // Plain field assignments in parameter order; no view is touched or modified here.
    this.rootView = rootView;
    this.appBar = appBar;
    this.eaUdfFieldsRecyclerView = eaUdfFieldsRecyclerView;
    this.eaWorkstationUdfFieldsRecyclerView = eaWorkstationUdfFieldsRecyclerView;
    this.etCiName = etCiName;
    this.etComments = etComments;
    this.etEaAcquisitionDate = etEaAcquisitionDate;
    this.etEaAssetState = etEaAssetState;
    this.etEaAssetTag = etEaAssetTag;
    this.etEaAssociateTo = etEaAssociateTo;
    this.etEaAssociatedAsset = etEaAssociatedAsset;
    this.etEaBarcode = etEaBarcode;
    this.etEaDepartment = etEaDepartment;
    this.etEaExpiryDate = etEaExpiryDate;
    this.etEaLocation = etEaLocation;
    this.etEaOrgSerialNumber = etEaOrgSerialNumber;
    this.etEaProductName = etEaProductName;
    this.etEaProductType = etEaProductType;
    this.etEaPurchaseCost = etEaPurchaseCost;
    this.etEaSite = etEaSite;
    this.etEaUser = etEaUser;
    this.etEaVendor = etEaVendor;
    this.etEaWarrantyDate = etEaWarrantyDate;
    this.layCiName = layCiName;
    this.layComments = layComments;
    this.layEaAcquisitionDate = layEaAcquisitionDate;
    this.layEaAssetState = layEaAssetState;
    this.layEaAssetTag = layEaAssetTag;
    this.layEaAssociateTo = layEaAssociateTo;
    this.layEaAssociatedAsset = layEaAssociatedAsset;
    this.layEaBarcode = layEaBarcode;
    this.layEaDepartment = layEaDepartment;
    this.layEaExpiryDate = layEaExpiryDate;
    this.layEaLocation = layEaLocation;
    this.layEaOrgSerialNumber = layEaOrgSerialNumber;
    this.layEaProductName = layEaProductName;
    this.layEaProductType = layEaProductType;
    this.layEaPurchaseCost = layEaPurchaseCost;
    this.layEaSite = layEaSite;
    this.layEaUser = layEaUser;
    this.layEaVendor = layEaVendor;
    this.layEaWarrantyDate = layEaWarrantyDate;
    this.layEditAsset = layEditAsset;
    this.toolbar = toolbar;
    this.udfHeader = udfHeader;
    this.wsUdfHeader = wsUdfHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that was given to bind or produced by inflate, so a caller can pass it to
    // setContentView or add it to a container.
    return rootView;
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attach, so the root
    // gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that parent, while the
    // false flag keeps the inflater from attaching the view itself. Attaching is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_edit_asset, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached; lookups search only beneath root, so the
    // parent's other children play no part.
    return bind(root);
  }

  @NonNull
  public static ActivityEditAssetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code following the block
    // knows which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it. The block's only
    // normal exit is the return at its end, so the code after the block runs only on a missing
    // view.
    missingId: {
      // Lookups run in a fixed order, and the first absent view stops the search. For example, if
      // et_ea_site were absent but everything before it present, id would hold R.id.et_ea_site at
      // the break, and the message would name et_ea_site even if later views were missing too.
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; the result is cast to the declared type at the assignment, so a view of the wrong
      // class throws ClassCastException rather than being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Each RecyclerView has its own ID, and both must be present.
      id = R.id.ea_udf_fields_recycler_view;
      RecyclerView eaUdfFieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eaUdfFieldsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ea_workstation_udf_fields_recycler_view;
      RecyclerView eaWorkstationUdfFieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eaWorkstationUdfFieldsRecyclerView == null) {
        break missingId;
      }

      // From here the et_* inputs are looked up one by one, each stored in a local variable that
      // the final constructor call consumes.
      id = R.id.et_ci_name;
      TextInputEditText etCiName = ViewBindings.findChildViewById(rootView, id);
      if (etCiName == null) {
        break missingId;
      }

      id = R.id.et_comments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_ea_acquisition_date;
      TextInputEditText etEaAcquisitionDate = ViewBindings.findChildViewById(rootView, id);
      if (etEaAcquisitionDate == null) {
        break missingId;
      }

      id = R.id.et_ea_asset_state;
      TextInputEditText etEaAssetState = ViewBindings.findChildViewById(rootView, id);
      if (etEaAssetState == null) {
        break missingId;
      }

      id = R.id.et_ea_asset_tag;
      TextInputEditText etEaAssetTag = ViewBindings.findChildViewById(rootView, id);
      if (etEaAssetTag == null) {
        break missingId;
      }

      id = R.id.et_ea_associate_to;
      TextInputEditText etEaAssociateTo = ViewBindings.findChildViewById(rootView, id);
      if (etEaAssociateTo == null) {
        break missingId;
      }

      id = R.id.et_ea_associated_asset;
      TextInputEditText etEaAssociatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (etEaAssociatedAsset == null) {
        break missingId;
      }

      id = R.id.et_ea_barcode;
      // The assignment casts to TextInputEditTextLeftDrawableClick, so an ordinary
      // TextInputEditText with this ID would fail here with ClassCastException.
      TextInputEditTextLeftDrawableClick etEaBarcode = ViewBindings.findChildViewById(rootView, id);
      if (etEaBarcode == null) {
        break missingId;
      }

      id = R.id.et_ea_department;
      TextInputEditText etEaDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etEaDepartment == null) {
        break missingId;
      }

      id = R.id.et_ea_expiry_date;
      TextInputEditText etEaExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (etEaExpiryDate == null) {
        break missingId;
      }

      id = R.id.et_ea_location;
      TextInputEditText etEaLocation = ViewBindings.findChildViewById(rootView, id);
      if (etEaLocation == null) {
        break missingId;
      }

      id = R.id.et_ea_org_serial_number;
      TextInputEditText etEaOrgSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEaOrgSerialNumber == null) {
        break missingId;
      }

      id = R.id.et_ea_product_name;
      TextInputEditText etEaProductName = ViewBindings.findChildViewById(rootView, id);
      if (etEaProductName == null) {
        break missingId;
      }

      id = R.id.et_ea_product_type;
      TextInputEditText etEaProductType = ViewBindings.findChildViewById(rootView, id);
      if (etEaProductType == null) {
        break missingId;
      }

      id = R.id.et_ea_purchase_cost;
      TextInputEditText etEaPurchaseCost = ViewBindings.findChildViewById(rootView, id);
      if (etEaPurchaseCost == null) {
        break missingId;
      }

      id = R.id.et_ea_site;
      TextInputEditText etEaSite = ViewBindings.findChildViewById(rootView, id);
      if (etEaSite == null) {
        break missingId;
      }

      id = R.id.et_ea_user;
      TextInputEditText etEaUser = ViewBindings.findChildViewById(rootView, id);
      if (etEaUser == null) {
        break missingId;
      }

      id = R.id.et_ea_vendor;
      TextInputEditText etEaVendor = ViewBindings.findChildViewById(rootView, id);
      if (etEaVendor == null) {
        break missingId;
      }

      id = R.id.et_ea_warranty_date;
      TextInputEditText etEaWarrantyDate = ViewBindings.findChildViewById(rootView, id);
      if (etEaWarrantyDate == null) {
        break missingId;
      }

      // The lay_* TextInputLayouts are looked up after all the et_* inputs and follow the same
      // break-on-null pattern.
      id = R.id.lay_ci_name;
      TextInputLayout layCiName = ViewBindings.findChildViewById(rootView, id);
      if (layCiName == null) {
        break missingId;
      }

      id = R.id.lay_comments;
      TextInputLayout layComments = ViewBindings.findChildViewById(rootView, id);
      if (layComments == null) {
        break missingId;
      }

      id = R.id.lay_ea_acquisition_date;
      TextInputLayout layEaAcquisitionDate = ViewBindings.findChildViewById(rootView, id);
      if (layEaAcquisitionDate == null) {
        break missingId;
      }

      id = R.id.lay_ea_asset_state;
      TextInputLayout layEaAssetState = ViewBindings.findChildViewById(rootView, id);
      if (layEaAssetState == null) {
        break missingId;
      }

      id = R.id.lay_ea_asset_tag;
      TextInputLayout layEaAssetTag = ViewBindings.findChildViewById(rootView, id);
      if (layEaAssetTag == null) {
        break missingId;
      }

      id = R.id.lay_ea_associate_to;
      TextInputLayout layEaAssociateTo = ViewBindings.findChildViewById(rootView, id);
      if (layEaAssociateTo == null) {
        break missingId;
      }

      id = R.id.lay_ea_associated_asset;
      TextInputLayout layEaAssociatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (layEaAssociatedAsset == null) {
        break missingId;
      }

      id = R.id.lay_ea_barcode;
      TextInputLayout layEaBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layEaBarcode == null) {
        break missingId;
      }

      id = R.id.lay_ea_department;
      TextInputLayout layEaDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layEaDepartment == null) {
        break missingId;
      }

      id = R.id.lay_ea_expiry_date;
      TextInputLayout layEaExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (layEaExpiryDate == null) {
        break missingId;
      }

      id = R.id.lay_ea_location;
      TextInputLayout layEaLocation = ViewBindings.findChildViewById(rootView, id);
      if (layEaLocation == null) {
        break missingId;
      }

      id = R.id.lay_ea_org_serial_number;
      TextInputLayout layEaOrgSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (layEaOrgSerialNumber == null) {
        break missingId;
      }

      id = R.id.lay_ea_product_name;
      TextInputLayout layEaProductName = ViewBindings.findChildViewById(rootView, id);
      if (layEaProductName == null) {
        break missingId;
      }

      id = R.id.lay_ea_product_type;
      TextInputLayout layEaProductType = ViewBindings.findChildViewById(rootView, id);
      if (layEaProductType == null) {
        break missingId;
      }

      id = R.id.lay_ea_purchase_cost;
      TextInputLayout layEaPurchaseCost = ViewBindings.findChildViewById(rootView, id);
      if (layEaPurchaseCost == null) {
        break missingId;
      }

      id = R.id.lay_ea_site;
      TextInputLayout layEaSite = ViewBindings.findChildViewById(rootView, id);
      if (layEaSite == null) {
        break missingId;
      }

      id = R.id.lay_ea_user;
      TextInputLayout layEaUser = ViewBindings.findChildViewById(rootView, id);
      if (layEaUser == null) {
        break missingId;
      }

      id = R.id.lay_ea_vendor;
      TextInputLayout layEaVendor = ViewBindings.findChildViewById(rootView, id);
      if (layEaVendor == null) {
        break missingId;
      }

      id = R.id.lay_ea_warranty_date;
      TextInputLayout layEaWarrantyDate = ViewBindings.findChildViewById(rootView, id);
      if (layEaWarrantyDate == null) {
        break missingId;
      }

      // No lookup: the root view itself becomes layEditAsset. If the layout's root were not a
      // LinearLayout, this cast would throw ClassCastException before the remaining lookups run.
      LinearLayout layEditAsset = (LinearLayout) rootView;

      // The toolbar, udf_header and ws_udf_header lookups come last, after the cast, and also
      // break out on null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.udf_header;
      MaterialTextView udfHeader = ViewBindings.findChildViewById(rootView, id);
      if (udfHeader == null) {
        break missingId;
      }

      id = R.id.ws_udf_header;
      MaterialTextView wsUdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (wsUdfHeader == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned non-null views. The root is cast to LinearLayout
      // a second time for the rootView parameter, so rootView and layEditAsset receive the same
      // object.
      return new ActivityEditAssetBinding((LinearLayout) rootView, appBar, eaUdfFieldsRecyclerView,
          eaWorkstationUdfFieldsRecyclerView, etCiName, etComments, etEaAcquisitionDate,
          etEaAssetState, etEaAssetTag, etEaAssociateTo, etEaAssociatedAsset, etEaBarcode,
          etEaDepartment, etEaExpiryDate, etEaLocation, etEaOrgSerialNumber, etEaProductName,
          etEaProductType, etEaPurchaseCost, etEaSite, etEaUser, etEaVendor, etEaWarrantyDate,
          layCiName, layComments, layEaAcquisitionDate, layEaAssetState, layEaAssetTag,
          layEaAssociateTo, layEaAssociatedAsset, layEaBarcode, layEaDepartment, layEaExpiryDate,
          layEaLocation, layEaOrgSerialNumber, layEaProductName, layEaProductType, layEaPurchaseCost,
          layEaSite, layEaUser, layEaVendor, layEaWarrantyDate, layEditAsset, toolbar, udfHeader,
          wsUdfHeader);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.calvodex.assetexplorer:id/toolbar". The message then names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, and no binding
    // is returned, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
