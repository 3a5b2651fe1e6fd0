/*
 * Loads one page of the software list for softwareName off the main thread and posts it to
 * softwareLiveData.
 */
package app.assets.ui3

import app.asset.SoftwareListFetcher
import app.network.showLoadingFor
import com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AssetSoftwareDetailsViewModel.fetchAssetList(page: Int) {
            if (checkConnection()) {
                // The flag is false for page 0 and true for any later page.
                softwareLiveData.showLoadingFor("entity_list_url", page != 0)
                val name = softwareName!!
                val res = withContext(Dispatchers.IO) {
                    SoftwareListFetcher(page, assetRepository, name)()
                }
                softwareLiveData.setValue(res)
            }
        }
