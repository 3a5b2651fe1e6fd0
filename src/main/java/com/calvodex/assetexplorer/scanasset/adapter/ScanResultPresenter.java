/*
 * Looks up assets by one or more scanned barcodes over the network and drives a scan-result view
 * with the outcome. searchForAsset checks connectivity, shows progress and sends a JSON search
 * body built by getApiRequestBody. The reply comes back on the main thread and either opens asset
 * details, reports that nothing matched, logs the user out or shows a message. All subscriptions
 * go into one CompositeDisposable, which disposeDisposable clears.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.app.Activity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBody;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfo;
import com.calvodex.assetexplorer.scanasset.view.IScanResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class ScanResultPresenter {

    /**
     * Holds every pending search, so one dispose call cancels them all.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ApiService apiService;
    private final IScanResultView scanResultView;
    private final Activity activity;

    public ScanResultPresenter(Activity activity, IScanResultView scanResultView) {
        this.activity = activity;
        this.scanResultView = scanResultView;
        // The service is created once per presenter, using the server URL the application holds at
        // construction time.
        apiService = ApiClientKotlin.getClient(activity, AssetApplication.instance.getServerUrl()).create(ApiService.class);
    }

    public void searchForAsset(ArrayList<String> barCodeValue) {
        if (scanResultView.isNetworkAvailable()) {
            // The list is formatted with its toString, so two codes appear in the message like [A,
            // B].
            scanResultView.showProgress(String.format(activity.getString(R.string.fetching_asset),barCodeValue));
            // The request runs on the io scheduler, and its result is delivered on the Android
            // main thread, where the view may be touched.
            disposable.add(apiService.getScannedAsset(getApiRequestBody(barCodeValue))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<SearchAssetByBarcodeResponse>() {

                        @Override
                        public void onSuccess(SearchAssetByBarcodeResponse response) {
                            // Only a first response status with code 2000 is acted on. Any other
                            // status, or a null status list, shows an error message.
                            if (response.getResponseStatus() != null && response.getResponseStatus().get(0).getStatusCode().intValue() == 2000) {
                                // A successful search with no assets reports only the first
                                // barcode as not found, even when several were sent.
                                if (response.getAssets().isEmpty()) {
                                    scanResultView.dismissProgress();
                                    scanResultView.assetNotAvailable(barCodeValue.get(0));
                                } else {
                                    // This path leaves progress showing and hands the whole
                                    // response to the view.
                                    scanResultView.redirectToAssetDetails(response);
                                }
                            } else {
                                scanResultView.dismissProgress();
                                scanResultView.showSnackBar(activity.getString(R.string.unable_to_connect_to_server));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                // An HTTP 400 dismisses progress and logs the user out, passing
                                // 401 to the view; other HTTP codes and non-HTTP errors show the
                                // exception message.
                                if (((HttpException) e).code() == 400) {
                                    scanResultView.dismissProgress();
                                    scanResultView.logoutUser(401);
                                } else {
                                    scanResultView.dismissProgress();
                                    scanResultView.showSnackBar(e.getMessage());
                                }
                            } else {
                                scanResultView.dismissProgress();
                                scanResultView.showSnackBar(e.getMessage());
                            }
                        }
                    }));
        } else {
            // Without a network no request is made and no progress is shown.
            scanResultView.showSnackBar(activity.getString(R.string.network_unavailable));
        }
    }

    /**
     * Wraps the barcodes in a single barcode "is" condition whose values are the whole list,
     * placed inside the list info of the body.
     */
    private String getApiRequestBody(ArrayList<String> barCodeValue) {
        SearchAssetRequestBody searchAssetRequestBody = new SearchAssetRequestBody();
        SearchAssetFieldKotlin searchAssetField = new SearchAssetFieldKotlin();
        searchAssetField.setMultipleValues(barCodeValue);
        searchAssetField.setField("barcode");
        searchAssetField.setCondition("is");
        SearchAssetRequestInfo searchAssetRequestInfo = new SearchAssetRequestInfo(1,100,null,null,searchAssetField,null);
        searchAssetRequestBody.setListInfo(searchAssetRequestInfo);
        // UPPER_CAMEL_CASE capitalises the first letter of each JSON key, so a field named
        // listInfo is written as ListInfo; with HTML escaping off, characters such as < and & are
        // written as they are.
        Gson gson = new GsonBuilder().disableHtmlEscaping().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create();
        return gson.toJson(searchAssetRequestBody);
    }

    /**
     * The screen calls this when it is destroyed, so a reply still on its way reaches no view.
     */
    public void disposeDisposable() {
        // Once disposed, the CompositeDisposable disposes anything added later at once, so a
        // search started after this never delivers.
        disposable.dispose();
    }
}
