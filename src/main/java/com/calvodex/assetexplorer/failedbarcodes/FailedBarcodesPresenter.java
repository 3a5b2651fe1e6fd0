/*
 * Acts as the controller for the list screen. The constructor takes the records from the intent's
 * "scanned_codes" extra, hands the view an adapter wired back to this presenter, and creates the
 * API service. When a row is tapped, the adapter calls onBarcodeClicked or showNoAssetMessage.
 * onBarcodeClicked builds a one-value search request, runs it off the main thread and reports
 * progress, results and errors to IFailedBarcodesView. Subscriptions are held in one
 * CompositeDisposable, which destroyService releases when the view is destroyed.
 */
package com.calvodex.assetexplorer.failedbarcodes;

import android.content.Context;
import android.content.Intent;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.model.RecordKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBody;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class FailedBarcodesPresenter implements FailedBarcodeAdapter.IonfailedbarcodesClicked {
    private IFailedBarcodesView iFailedBarcodesView;
    private final Context context;
    private ApiService apiService;
    private CompositeDisposable disposable = new CompositeDisposable();

    public FailedBarcodesPresenter(IFailedBarcodesView iFailedBarcodesView, Context context, Intent intent) {
        this.iFailedBarcodesView = iFailedBarcodesView;
        this.context = context;
        ArrayList<RecordKotlin> records = (ArrayList<RecordKotlin>) intent.getSerializableExtra("scanned_codes");
        // The view's setupRecyclerView is called from inside this constructor, so the view must
        // have its list bound before it creates the presenter.
        iFailedBarcodesView.setupRecyclerView(new FailedBarcodeAdapter(context, records,FailedBarcodesPresenter.this));
        apiService = ApiClientKotlin.getClient(context, AssetApplication.instance.getServerUrl()).create(ApiService.class);
    }

    @Override
    public void onBarcodeClicked(String value,String field) {
        if (iFailedBarcodesView.isNetworkAvailable()) {
            ArrayList<String> barcode = new ArrayList<>();
            // The value is trimmed for the request but shown untrimmed in the progress message.
            barcode.add(value.trim());
            iFailedBarcodesView.showProgress(String.format(context.getString(R.string.fetching_asset), value));

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where it is safe to touch the view.
            disposable.add(apiService.getScannedAsset(getApiRequestBody(barcode,field)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<SearchAssetByBarcodeResponse>() {
                @Override
                public void onSuccess(@io.reactivex.annotations.NonNull SearchAssetByBarcodeResponse searchAssetByBarcodeResponse) {
                    iFailedBarcodesView.dismissProgress();
                    // Only status code 2000 in the first status entry leads anywhere. With any
                    // other code the progress is dismissed and nothing else is shown.
                    if (searchAssetByBarcodeResponse.getResponseStatus() != null && searchAssetByBarcodeResponse.getResponseStatus().get(0).getStatusCode() == 2000) {
                        if(!searchAssetByBarcodeResponse.getAssets().isEmpty()) {
                            iFailedBarcodesView.redirectToAssetDetails(searchAssetByBarcodeResponse);
                        }else {
                            iFailedBarcodesView.showSnackBar(context.getString(R.string.failed_barcode_asset_not_exist));
                        }
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    if (e instanceof HttpException) {
                        // An HTTP 400 calls logoutUser(401), while any other HTTP code or non-HTTP
                        // failure shows the exception message. Every path dismisses the progress
                        // first.
                        if (((HttpException) e).code() == 400) {
                            iFailedBarcodesView.dismissProgress();
                            iFailedBarcodesView.logoutUser(401);
                        } else {
                            iFailedBarcodesView.dismissProgress();
                            iFailedBarcodesView.showSnackBar(e.getMessage());
                        }
                    } else {
                        iFailedBarcodesView.dismissProgress();
                        iFailedBarcodesView.showSnackBar(e.getMessage());
                    }
                }
            }));
        } else {
            iFailedBarcodesView.showSnackBar(context.getString(R.string.network_unavailable));
        }
    }

    @Override
    public void showNoAssetMessage(String message) {
        iFailedBarcodesView.showSnackBar(message);
    }

    private String getApiRequestBody(ArrayList<String> records,String field) {
        SearchAssetRequestBody searchAssetRequestBody = new SearchAssetRequestBody();
        SearchAssetFieldKotlin searchAssetField = new SearchAssetFieldKotlin();
        searchAssetField.setMultipleValues(records);
        // Any field other than "barcode" (case ignored) searches by name, so "Name" from the
        // adapter becomes "name".
        if(field.equalsIgnoreCase("barcode")) {
            searchAssetField.setField("barcode");
        }else {
            searchAssetField.setField("name");
        }
        searchAssetField.setCondition("is");
        SearchAssetRequestInfo searchAssetRequestInfo = new SearchAssetRequestInfo(1, 100,null,null,searchAssetField,null);
        searchAssetRequestBody.setListInfo(searchAssetRequestInfo);
        // Under UPPER_CAMEL_CASE, serialized field names start with a capital letter. HTML
        // escaping is off, so characters such as < or = stay literal, and the JSON string is
        // pretty-printed.
        Gson gson = new GsonBuilder().disableHtmlEscaping().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create();
        return gson.toJson(searchAssetRequestBody);
    }

    public void destroyService() {
        // clear disposes pending lookups, and dispose then makes the container dispose anything
        // added later. A late tap therefore cannot start a request that outlives the view.
        disposable.clear();
        disposable.dispose();
    }

}
