/*
 * Contract the presenter uses to read form input from the add-asset screen and to report progress,
 * errors, retries and results; AddAssetActivity implements it together with the methods it
 * inherits from BaseView and IAddAssetViewKotlin.
 */
package com.calvodex.assetexplorer.addasset.view;

import com.calvodex.assetexplorer.addasset.model.RecordKotlin;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.basesetup.BaseView;

import java.util.ArrayList;

public interface IAddAssetView extends BaseView, IAddAssetViewKotlin {

    void finishActivity();

    void showProgress(String message);

    boolean getCheckedStatus();

    /**
     * Called after submission; the activity forwards only failedRecords to the failed-barcodes
     * screen.
     */
    void onAssetAddedSucessFully(Integer successCount,Integer failedCount,ArrayList<RecordKotlin> failedRecords);

    String getLocation();

    String getComments();

    void errorOccured(String message);

    void showAddProductEditText();

    void hideAddProductEditText();

    boolean isProductTypeSpinnerVisible();

    boolean isEtProductNameVisible();

    String getProductName();

    void askRetry(String message);

    /**
     * A position of -1 means no product is selected.
     */
    void selectedProductItem(int position, String product);

    void showSiteListBottomSheet(ArrayList<SiteKotlin> siteList, String selectedSiteId);

    /**
     * Re-enables the site label that siteListOnCLick disables while sites load.
     */
    void enableClickFromSiteTv();

    boolean isNetworkAvailable();
}
