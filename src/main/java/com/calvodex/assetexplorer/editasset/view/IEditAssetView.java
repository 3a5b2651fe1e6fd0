package com.calvodex.assetexplorer.editasset.view;

import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductKotlin;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin;
import com.calvodex.assetexplorer.editasset.model.UdfField;
import com.calvodex.assetexplorer.editasset.model.UserDetail;
import com.calvodex.assetexplorer.searchasset.model.AcquisitionDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin;
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin;
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin;
import com.calvodex.assetexplorer.searchasset.model.ExpiryDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.VendorKotlin;
import com.calvodex.assetexplorer.searchasset.model.WarrantyExpiryKotlin;

import java.util.ArrayList;

/**
 * The edit-asset screen as EditAssetPresenter and its callbacks drive it: progress, pickers, the
 * form's current values and the outcome of the save.
 */
public interface IEditAssetView extends BaseViewKotlin {

    boolean isNetworkAvailable();

    void showProgress(String message);

    /**
     * An indefinite message whose action loads the asset again.
     */
    void askRetry(String message);

    /**
     * Enables the picker fields again after their request ended.
     */
    void setClickable();

    void setAssetDetailValues();

    void showOwnerShipFields();

    void hideOwnerShipFields();

    void showProductNameBottomSheetFragment(ArrayList<ProductKotlin> productsList, int selectedProduct);

    void showUsersBottomSheetFragment(ArrayList<UserDetail> users, String selectedUser, String department);

    void showDepartmentBottomSheetFragment(ArrayList<DepartmentKotlin> departmentList, String selectedDepartmentPosition);

    void showAssetStateBottomSheetFragment(ArrayList<AssetStateDataKotlin> stateList);

    void showSiteListBottomSheetFragment(ArrayList<SiteKotlin> siteList, String selectedSite);

    /**
     * selectedVendor is a position in vendors, -1 for none.
     */
    void showVendorsBottomSheetFragment(ArrayList<VendorKotlin> vendors, int selectedVendor);

    void onPickListBottomSheet(ArrayList<String> pickListItems, int selectedItem, String id);

    void showAssetsBottomSheetFragment(ArrayList<AssetDataKotlin> assetList);

    void setUdfFieldsRecyclerView(ArrayList<UdfField> udfFieldsList);

    void setWorkstationUdfFieldsRecyclerView(ArrayList<UdfField> workstationUdfFieldsList);

    void showDatePickerFragment(String dateInMs, String tag);

    void onProductAdded(String productName);

    void assetEditedSuccessfully(AssetKotlin asset);

    /**
     * The asset no longer exists on the server.
     */
    void assetDeleted();

    String getCiName();

    /**
     * "" when no product is chosen.
     */
    String getProductName();

    /**
     * null when no site is chosen.
     */
    String getSiteName();

    String getProductType();

    String getBarcode();

    String getVendorName();

    String getLocation();

    String getAssetTag();

    String getOrgSerialNumber();

    String getPurchaseCost();

    AcquisitionDateKotlin getAcquisitionDate();

    ExpiryDateKotlin getExpiryDate();

    WarrantyExpiryKotlin getWarrantyExpiryDate();

    String getComments();

    String getAssociatedTo();

    /**
     * The value typed or picked for the UDF whose field name is tag, null when empty.
     */
    String getUdfFieldValue(String tag, boolean isWorkstation);
}
