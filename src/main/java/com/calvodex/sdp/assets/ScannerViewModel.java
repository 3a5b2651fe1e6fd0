/*
 * Backs the scanner screen. The scanning mode is chosen from the cached scanner type, and scanned
 * codes are collected into a list exposed through ItemProvider. containsScannedValue offers a
 * duplicate check. getResultCount reports either the scanned list or the selected assets,
 * depending on scanSource. buildBarcodeQuery produces the JSON request that searches assets by
 * barcode. Mode changes run asynchronously in the view model scope.
 */
package com.calvodex.sdp.assets;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.asset.AssetRepository;
import app.asset.ItemProvider;
import app.asset.SetScanningModeTask;
import app.assets.form.EntityRepository;
import app.core.EncryptedAppPreferences;
import app.core.SingleLiveEvent;
import app.cache.CachedListRepository;
import app.network.ConnectivityChecker;
import app.remote.BaseViewModel;

import com.calvodex.sdp.base.model.SDPInputListInfo;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

public final class ScannerViewModel extends BaseViewModel implements ItemProvider {
    public final Application application;
    public final AssetRepository assetRepository;
    public final EntityRepository entityRepository;
    public final CachedListRepository appDatabase;
    public final EncryptedAppPreferences sharedPreference;
    public final ArrayList<ScannedAssetUIModel> scannedAssets = new ArrayList<ScannedAssetUIModel>();
    public ScanningMode scanningMode;

    public boolean qrCodeMode;
    public String pendingCode;

    public String scanSource;

    public String siteId;

    public ArrayList selectedAssets;

    public final SingleLiveEvent scanEvent;

    public ScannerViewModel(Application app, ConnectivityChecker networkHelper, AssetRepository assetRepository,
                            EntityRepository entityRepository, CachedListRepository appDatabase, EncryptedAppPreferences sharedPreference) {
        super(app, networkHelper);

        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter(assetRepository, "assetRepository");
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        this.application = app;
        this.assetRepository = assetRepository;
        this.entityRepository = entityRepository;
        this.appDatabase = appDatabase;
        this.sharedPreference = sharedPreference;

        // "rfid" maps to RFID and "qr_code" maps to QR code. Any other value, including an
        // unrecognised one, falls back to barcode.
        this.scanningMode = appDatabase.getScannerType().equals("rfid") ? ScanningMode.RFID_SCANNER : appDatabase.getScannerType().equals("qr_code") ? ScanningMode.QR_CODE_SCANNER : ScanningMode.BARCODE_SCANNER;
        this.scanSource = "scan_code";
        this.selectedAssets = new ArrayList();
        this.scanEvent = new SingleLiveEvent();
        // Derived once from the mode chosen at construction.
        this.qrCodeMode = this.scanningMode == ScanningMode.QR_CODE_SCANNER;
    }

    /**
     * Static, taking the view model explicitly for the build number. For value "X1" and a build
     * below 7700, the output is
     * {"list_info":{…,"fields_required":[…,"product_type",…],"search_criteria":[{"condition":"=","field":"barcode","value":"X1"}]}}.
     * From build 7700 on, "module" replaces "product_type".
     */
    public static final String buildBarcodeQuery(ScannerViewModel viewModel, String value) {
        HashMap requestObject = new HashMap();
        SDPInputListInfo listInfo = new SDPInputListInfo(0, 0, 3, null);
        // older server builds name the product type field differently
        listInfo.getListInfo().put("fields_required", new String[]{"type", "state", "department", "barcode", "loan_end", "product",
                viewModel.sharedPreference.getBuildNumber() < 7700 ? "product_type" : "module", "used_by_asset", "site", "user", "loan_start",
                "name", "id", "udf_fields", "is_loanable"});
        LinkedHashMap searchCriteria = new LinkedHashMap();
        searchCriteria.put("condition", "=");
        searchCriteria.put("field", "barcode");
        searchCriteria.put("value", value);
        // The criterion map is wrapped in a one-element list, because search_criteria is
        // serialised as an array.
        listInfo.getListInfo().put("search_criteria", CollectionsKt.listOf(new Map[]{searchCriteria}));
        requestObject.put("list_info", listInfo.getListInfo());
        String result = new Gson().toJson(requestObject);
        Intrinsics.checkNotNullExpressionValue(result, "toJson(...)");
        return result;
    }

    @Override
    public final ArrayList getItems() {
        return this.scannedAssets;
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.scanEvent;
    }

    /**
     * Blank or whitespace-only input is ignored. Otherwise the trimmed value is stored as both the
     * code and the third constructor argument, so "  AB12 " becomes "AB12". Duplicates are not
     * rejected here; containsScannedValue is the separate check.
     */
    public final void addScannedAsset(String scannedValue, ScanningMode mode) {
        Intrinsics.checkNotNullParameter(mode, "scanningMode");
        if (!StringsKt.isBlank(scannedValue)) {
            this.scannedAssets.add(new ScannedAssetUIModel(StringsKt.trim((CharSequence) scannedValue).toString(), mode, StringsKt.trim((CharSequence) scannedValue).toString(), null));
        }
    }

    public final int getResultCount() {
        // For "for_asset_loan" or "scan_assets" this counts selectedAssets. Any other source,
        // including the default "scan_code", counts the scanned items.
        return !Intrinsics.areEqual(scanSource, "for_asset_loan") && !Intrinsics.areEqual(scanSource, "scan_assets") ? getItems().size() : this.selectedAssets.size();
    }

    /**
     * The match is exact against stored codes, which were trimmed when added, so an untrimmed
     * query such as " AB12" will not match. An empty list gives false.
     */
    public final boolean containsScannedValue(String scannedValue) {
        boolean z;
        Intrinsics.checkNotNullParameter(scannedValue, "scannedValue");

        ArrayList list = this.scannedAssets;

        if (list == null || list.isEmpty()) {
            z = false;
        } else {
            Iterator iterator = list.iterator();

            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!Intrinsics.areEqual(((ScannedAssetUIModel) iterator.next()).getCode(), scannedValue));
            return true;
        }
        return z;
    }

    public final void setScanningMode(ScanningMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The mode change runs in a coroutine, so it has not necessarily been applied when this
        // method returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SetScanningModeTask(this, mode).execute(continuation));
    }
}
