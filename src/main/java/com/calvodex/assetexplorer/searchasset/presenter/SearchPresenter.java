/*
 * Runs paged asset searches against the server and feeds the results to a shared AssetListAdapter,
 * reporting progress, errors and the empty state through ISearchView. The constructor builds the
 * API client and the adapter, registers an observer that toggles the empty view, and hands the
 * adapter to the view. searchForAsset fetches 10 results at a time, either replacing the list or
 * appending after a loading footer; isLoading and isLastPage let the caller decide when to ask for
 * more. Row clicks record the position so that updateEditedAsset can later replace that row, and
 * destroyService cancels pending requests.
 */
package com.calvodex.assetexplorer.searchasset.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBody;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfo;
import com.calvodex.assetexplorer.searchasset.model.Asset;
import com.calvodex.assetexplorer.searchasset.model.SearchAssetResponse;
import com.calvodex.assetexplorer.searchasset.view.ISearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.HttpException;

public class SearchPresenter implements AssetListAdapter.OnItemClicked {
    public boolean isLastPage = false;
    private final Activity activity;
    private CompositeDisposable disposable = new CompositeDisposable();
    private ApiService apiService;
    private AssetListAdapter assetAdapter;
    private final ISearchView iSearchView;
    private boolean isLoading = false;
    /**
     * Position of the row last opened for detail, or -1 before any click; updateSingleAsset
     * ignores -1.
     */
    private int editedAssetPosition = -1;

    public SearchPresenter(final Activity activity, final ISearchView iSearchView) {
        this.activity = activity;
        this.iSearchView = iSearchView;
        apiService = ApiClientKotlin.getClient(activity,AssetApplication.instance.getServerUrl()).create(ApiService.class);
        assetAdapter = new AssetListAdapter(activity, new ArrayList<Asset>(), false, this);
        // Only onChanged is overridden, so the empty view follows notifyDataSetChanged calls but
        // not item inserts or removals.
        assetAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (assetAdapter.getItemCount() == 0) {
                    iSearchView.setEmptyView(true);
                } else {
                    iSearchView.setEmptyView(false);
                }
            }
        });

        iSearchView.setupRecyclerView(assetAdapter);
    }

    public void searchForAsset(final String searchKeyword, final boolean isLoadMore) {
        if (iSearchView.isNetworkAvailable()) {
            // isLoading stays true until the response or the error arrives, and callers read it
            // through getIsLoading.
            isLoading = true;
            showLoading(isLoadMore);
            // A fresh search starts at 0; a load-more starts at the adapter's current count, which
            // is taken after showLoading has run.
            int startIndex = isLoadMore ? assetAdapter.getItemCount() : 0;
            int limit = 10;
            // The request body is a JSON string. subscribeOn runs the call on the io scheduler,
            // and observeOn delivers the result on the main thread, where the adapter and the view
            // can be touched.
            disposable.add(apiService.searchAsset(getApiRequestBody(searchKeyword, startIndex, limit))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<SearchAssetResponse>() {
                        @Override
                        public void onSuccess(SearchAssetResponse searchAssetResponse) {
                            hideLoading(isLoadMore);
                            isLoading = false;
                            // The server's status is the first entry of the response status list:
                            // 2000 means success, and 401 sends the user to logout.
                            if (searchAssetResponse.getResponseStatus().get(0).getStatusCode() == 2000) {
                                // A page shorter than the 10 requested marks the end of the
                                // results.
                                if (searchAssetResponse.getAssets().size() < 10)
                                    isLastPage = true;
                                // updateData does not notify, so the following
                                // notifyDataSetChanged both redraws the list and fires the
                                // empty-view observer.
                                assetAdapter.updateData(searchAssetResponse.getAssets(), isLoadMore);
                                assetAdapter.notifyDataSetChanged();
                            }else if(searchAssetResponse.getResponseStatus().get(0).getStatusCode() == 401) {
                                iSearchView.logoutUser(401);
                            }
                            else {
                                iSearchView.onApiErrorOccured(activity.getString(R.string.unable_to_connect_to_server));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isLoading = false;
                            // Every branch clears the loading indicator before reporting, matching
                            // the showLoading done at the start; an HTTP 400 is reported to the
                            // view as logoutUser(401).
                            if(e instanceof HttpException )
                            {
                                HttpException httpException = (HttpException) e;
                                int errorCode = httpException.code();
                                if( errorCode == 400)
                                {
                                    hideLoading(isLoadMore);
                                    iSearchView.logoutUser(401);
                                }
                                else{
                                    hideLoading(isLoadMore);
                                    iSearchView.showSnackBar(e.getMessage());
                                }
                            }
                            else
                            {
                                hideLoading(isLoadMore);
                                iSearchView.showSnackBar(e.getMessage());
                            }

                        }
                    }));
        } else {
            iSearchView.showSnackBar(activity.getString(R.string.network_unavailable));
        }
    }

    /**
     * Load-more uses the footer row in the list, while a first search uses the view's progress
     * display.
     */
    private void hideLoading(boolean isLoadMore)
    {
        if(isLoadMore)
            assetAdapter.hideLoading();
        else
            iSearchView.dismissProgress();

    }

    private void showLoading(boolean isLoadMore)
    {

        if(isLoadMore)
            assetAdapter.showLoading();
        else
            iSearchView.showProgress(activity.getString(R.string.all_asset_loading_msg));
    }

    /**
     * Example: start 0 and limit 10 go into the list info with three null fields and the condition
     * map. The naming policy renames Java fields but not map keys, so a key such as "product.name"
     * is sent exactly as written.
     */
    private String getApiRequestBody(String searchKeyword, int startIndex, int limit) {
        SearchAssetRequestBody requestBody = new SearchAssetRequestBody();
        SearchAssetRequestInfo searchAssetRequestInfo = new SearchAssetRequestInfo(startIndex, limit, null, null, null, getSearchCondition(searchKeyword));
        requestBody.setListInfo(searchAssetRequestInfo);
        Gson gson = new GsonBuilder().disableHtmlEscaping().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create();
        return gson.toJson(requestBody);
    }

    /**
     * The application's current search mode picks the single field the keyword is matched against;
     * a mode outside the six listed yields an empty map.
     */
    private HashMap<String, String> getSearchCondition(String searchKeyword) {
        HashMap<String, String> searchCondition = new HashMap<>();

        if (AssetApplication.instance.searchMode == AssetApplication.SEARCH_MODE.NAME.ordinal()) {
            searchCondition.put("name", searchKeyword);
        } else if (AssetApplication.instance.searchMode == AssetApplication.SEARCH_MODE.BARCODE.ordinal()){
            searchCondition.put("barcode", searchKeyword);
        } else if (AssetApplication.instance.searchMode == AssetApplication.SEARCH_MODE.PRODUCT_TYPE.ordinal()) {
            searchCondition.put("product_type.name", searchKeyword);
        } else if (AssetApplication.instance.searchMode == AssetApplication.SEARCH_MODE.PRODUCT.ordinal()) {
            searchCondition.put("product.name", searchKeyword);
        } else if (AssetApplication.instance.searchMode == AssetApplication.SEARCH_MODE.STATE.ordinal()) {
            searchCondition.put("state.name", searchKeyword);
        } else if (AssetApplication.instance.searchMode == AssetApplication.SEARCH_MODE.SITE.ordinal()) {
            searchCondition.put("site.name", searchKeyword);
        }

        return searchCondition;
    }

    public void updateEditedAsset(Asset editedAsset)
    {
        assetAdapter.updateSingleAsset(editedAsset,editedAssetPosition);
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    @Override
    public void redirectToAssetDetail(Asset asset ,int position) {
        this.iSearchView.redirectToAssetDetail(asset);
        this.editedAssetPosition = position;
    }

    public void destroyService()
    {
        // clear disposes the pending requests, and dispose then marks the container as finished,
        // so a search started after this call has its subscription disposed at once.
        this.disposable.clear();
        this.disposable.dispose();
    }
}
