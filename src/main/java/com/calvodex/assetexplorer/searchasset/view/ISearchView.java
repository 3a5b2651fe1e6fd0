package com.calvodex.assetexplorer.searchasset.view;

import com.calvodex.assetexplorer.basesetup.BaseView;
import com.calvodex.assetexplorer.searchasset.model.Asset;
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapter;

/**
 * The search screen as the older SearchPresenter calls it (ISearchViewKotlin is the running
 * screen's view, with the Kotlin adapter and model); written from SearchPresenter's calls.
 */
public interface ISearchView extends BaseView {

    void showProgress(String message);

    void setupRecyclerView(AssetListAdapter assetAdapter);

    void setEmptyView(boolean isEmpty);

    void onApiErrorOccured(String message);

    boolean isNetworkAvailable();

    void redirectToAssetDetail(Asset asset);
}
