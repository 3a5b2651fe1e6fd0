/*
 * Replaces the presenter's site list with the response's sites, then opens the site bottom sheet
 * with that list and the presenter's selected site id.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.AECallBack

class GetSiteListCallback(
    private val presenter: EditAssetPresenter,
    view: IEditAssetView
) : AECallBack<SiteListResponseKotlin>(view) {

    override fun onSuccess(t: SiteListResponseKotlin) {
        // The list is cleared before refilling, so a null sites field leaves it empty and the
        // sheet still opens.
        presenter.sitesList.clear()
        t.sites?.let { presenter.sitesList.addAll(it) }
        presenter.iEditAssetView.showSiteListBottomSheetFragment(presenter.sitesList, presenter.selectedSiteId)
    }
}
