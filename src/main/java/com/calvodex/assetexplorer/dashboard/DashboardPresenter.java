/*
 * Holds the dashboard view callback and, at construction, builds an ApiService for the server URL
 * configured at that moment. destroyPresenter cancels and disposes the presenter's subscription
 * container, after which the container cannot take new work.
 */
package com.calvodex.assetexplorer.dashboard;

import android.content.Context;

import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;

import io.reactivex.disposables.CompositeDisposable;

public class DashboardPresenter {

    private IDashboardView iDashboardView;
    private ApiService apiService;
    private final Context context;
    private CompositeDisposable disposable = new CompositeDisposable();


    public DashboardPresenter(Context context, IDashboardView iDashboardView) {
        this.iDashboardView = iDashboardView;
        this.context = context;
        // The URL is read once, so a later server change needs a new presenter.
        apiService = ApiClientKotlin.getClient(context, AssetApplication.instance.getServerUrl()).create(ApiService.class);
    }

    public void destroyPresenter() {
        disposable.clear();
        disposable.dispose();
    }
}
