/*
 * Loads the Web RDP workstation list for a view. getWebRdpList checks connectivity, shows the
 * matching progress indicator, and posts a JSON search body built by getWebRdpBoady through the
 * ApiService. It then reports the list, an error message or a logout back to the IWebRdpView on
 * the main thread. Each request's subscription is kept in one CompositeDisposable, which
 * destroyService clears and disposes when the owner is torn down.
 */
package com.calvodex.assetexplorer.webrdp.presenter;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.scanasset.model.ChildKotlin;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBody;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfo;
import com.calvodex.assetexplorer.webrdp.model.WebRdpResponseKotlin;
import com.calvodex.assetexplorer.webrdp.view.IWebRdpView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class WebRdpPresenter {
    /**
     * One container for every request subscription, so destroyService can cancel them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private IWebRdpView iWebRdpView;
    private Context context;
    private ApiService apiService;

    public WebRdpPresenter(Context context, IWebRdpView iWebRdpView) {
        this.context = context;
        this.iWebRdpView = iWebRdpView;
        // The server URL is read only once, here, so this presenter keeps calling the URL that was
        // current when it was constructed.
        apiService = ApiClientKotlin.getClient(context, AssetApplication.instance.getServerUrl()).create(ApiService.class);

    }

    /**
     * This method is used to get the Web RDP workstation list
     *
     * @param isRefreshing - represents whether refreshing is requested or not
     */
    public void getWebRdpList(boolean isRefreshing) {
        if (iWebRdpView.isNetworkAvailable()) {
            // A swipe refresh already shows its own indicator, so the loading dialog is only shown
            // for a first load; hideProgress later closes whichever of the two was used.
            if (!isRefreshing) {
                iWebRdpView.showProgress(context.getString(R.string.web_rdp_loading_msg));
            }
            // The call runs on the io scheduler and its result is delivered on the Android main
            // thread, so the view callbacks can touch widgets directly.
            disposable.add(apiService.getWebRdpList(getWebRdpBoady())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<WebRdpResponseKotlin>() {
                        @Override
                        public void onSuccess(WebRdpResponseKotlin webRdpResponse) {
                            // Progress is hidden before any check, so the indicator is cleared
                            // whether or not the status is accepted.
                            hideProgress(isRefreshing);
                            // The list is passed on only when the first status entry exists and
                            // its code equals 2000; comparing through Integer.equals means a null
                            // code just fails the test. Any other response leaves the screen as it
                            // is once the progress is hidden.
                            if (webRdpResponse.getResponseStatus() != null
                                    && !webRdpResponse.getResponseStatus().isEmpty()
                                    && webRdpResponse.getResponseStatus().get(0) != null
                                    && Integer.valueOf(2000).equals(webRdpResponse.getResponseStatus().get(0).getStatusCode())){
                                iWebRdpView.onWorkstationListFetched(webRdpResponse.getHardwareInformation());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress(isRefreshing);
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                // An HTTP 400 makes the view log the user out with code 401; every
                                // other HTTP code and every non-HTTP failure show the same
                                // cannot-connect message.
                                if (httpException.code() == 400) {
                                    iWebRdpView.logoutUser(401);
                                } else {
                                    iWebRdpView.apiErrorOccured(context.getString(R.string.unable_to_connect_to_server));
                                }
                            } else {
                                iWebRdpView.apiErrorOccured(context.getString(R.string.unable_to_connect_to_server));

                            }
                        }
                    }));
        } else {
            // Offline, no request is made: a running swipe indicator is stopped and a
            // network-unavailable snackbar is shown instead.
            if (isRefreshing) {
                iWebRdpView.hideRefreshProgress();
            }
            iWebRdpView.showSnackBar(context.getString(R.string.network_unavailable));
        }
    }

    /**
     * Closes the indicator that getWebRdpList opened: the swipe indicator when refreshing, the
     * progress dialog otherwise.
     */
    private void hideProgress(boolean isRefreshing) {
        if (isRefreshing) {
            iWebRdpView.hideRefreshProgress();
        } else {
            iWebRdpView.dismissProgress();
        }
    }

    /**
     * Builds the search body: the os field must contain Windows, joined with AND to a child rule
     * that os does not contain Windows 10 or Windows Server 2016. The assembled body is then
     * serialized to a JSON string.
     */
    private String getWebRdpBoady() {
        SearchAssetRequestBody body = new SearchAssetRequestBody();
        ArrayList<String> values = new ArrayList<>();
        values.add("Windows 10");
        values.add("Windows Server 2016");
        ChildKotlin child = new ChildKotlin();
        child.setLogicalOperator("AND");
        child.setField("os");
        child.setCondition("not contains");
        child.setValues(values);

        ArrayList<ChildKotlin> children = new ArrayList<>();
        children.add(child);

        SearchAssetFieldKotlin assetField = new SearchAssetFieldKotlin();
        assetField.setField("os");
        assetField.setChildren(children);
        assetField.setMultipleValues("Windows");
        assetField.setCondition("contains");

        SearchAssetRequestInfo info = new SearchAssetRequestInfo(1,100,null,null, assetField,null);
        body.setListInfo(info);
        // UPPER_CAMEL_CASE capitalizes the first letter of each serialized field name, so a field
        // listInfo is written as ListInfo. HTML escaping is off, so characters such as < or = are
        // written literally, and pretty printing adds line breaks and indentation.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .create();
        return gson.toJson(body);
    }

    /**
     * Both pending requests and any started later are cancelled: clear disposes those held now,
     * and dispose makes the container dispose new ones as soon as they are added.
     */
    public void destroyService() {
        disposable.clear();
        disposable.dispose();
    }
}
