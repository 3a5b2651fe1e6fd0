/*
 * Builds an API service for the configured server URL and keeps a CompositeDisposable for
 * subscriptions, which destroyPresenter ends.
 */
package com.calvodex.assetexplorer.dashboard

import android.content.Context
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import io.reactivex.disposables.CompositeDisposable

class DashboardPresenterKotlin(context: Context, private val iDashboardView: IDashboardViewKotlin) {
    private val apiService: ApiServiceKotlin = ApiClientKotlin.getClient(context, AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)

    private val disposable = CompositeDisposable()
    /**
     * clear() drops the current subscriptions; dispose() then also disposes any added later.
     */
    fun destroyPresenter() {
        disposable.clear()
        disposable.dispose()
    }
}
