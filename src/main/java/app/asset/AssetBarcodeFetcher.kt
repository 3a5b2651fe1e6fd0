/*
 * Looks up a scanned barcode among the assets of one entity and decides whether that asset may be
 * picked. invoke fetches the whole asset list from the table the server build selects, keeps the
 * assets whose trimmed barcode matches case-insensitively, and takes the first. That asset then
 * passes rule checks on parent links, site and loan fields. Each accepted case returns SUCCESS
 * with the asset at once, while each rejection sets a localized message that falls through to a
 * single ERROR result. Every result carries the dataId "entity_list_url".
 */
package app.asset

import com.calvodex.sdp.R
import app.assets.ui.ResourceState
import app.network.ApiCallException
import app.network.ApiResult
import app.sdp.common.ProductUtils
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.assets.AssetsListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource

/**
 * Holds the inputs of one scan. siteId may be null, which below build 7700 switches to a check on
 * loanEnd only. From build 7700 up, loanableOnly changes which loan fields count as acceptable.
 */
internal class AssetBarcodeFetcher(
    private val repository: AssetRepository,
    private val entityId: String,
    private val siteId: String?,
    private val loanableOnly: Boolean,
    private val barcode: String,
) {
    suspend operator fun invoke(): NetWorkResponseResource {
        // Servers from build 7700 keep assets in the asset_assets table
        val table_name = if (repository.sharedPreference.getServerBuildNumber() >= 7700) {
            "asset_assets"
        } else {
            "assets"
        }
        // Only the table and entityId are sent, so the barcode match is done here on the device
        // over the full list.
        val apiResult = repository.retrofitHelper.apiService.getAssetsList(table_name,entityId)
        return when (apiResult) {
            is ApiResult.Success -> {
                val responseModel: AssetsListResponseModel = apiResult.data
                var error: String? = null
                if (responseModel.assets != null) {
                    if (responseModel.assets.isNotEmpty()) {
                        val assetList = mutableListOf<AssetModel>()
                        responseModel.assets.forEach {
                            //Need to trim the barcode from server.
                            val barcodeTrimmed = it.barcode?.toString()?.trim()
                            // String.equals with ignoreCase is null-safe on the receiver, so an
                            // asset with no barcode yields false and is skipped. For example, "
                            // ABC12 " from the server matches a scanned "abc12".
                            if (barcodeTrimmed.equals(barcode.trim(), ignoreCase = true)) {
                                assetList.add(it)
                            }
                        }
                        // When several assets share the barcode, only the first in server order is
                        // checked. No match ends the call with the cant_search_asset_with_barcode
                        // error.
                        val scannedAsset = assetList.firstOrNull() ?: return NetWorkResponseResource(
                            state = ResourceState.ERROR, dataId = "entity_list_url",
                            error = ApiCallException(
                                repository.application.getString(R.string.cant_search_asset_with_barcode)
                            ),
                        )
                        // From build 7700 the asset must not be used by other assets, then must be
                        // on the same site, then must pass the loan rules; the first failing check
                        // picks the message.
                        if(repository.sharedPreference.getServerBuildNumber() >= 7700) {
                            error = if (ProductUtils.isEmpty(scannedAsset.usedByAssets)) {
                                // Plain equality, so an asset with no site matches only when
                                // siteId is also null.
                                if (scannedAsset.site?.id == siteId) {
                                    // Inside this branch the build is already at least 7700, so
                                    // this always resolves to isLoanable.
                                    val showCorrectAssets = if (repository.sharedPreference.getServerBuildNumber() >= 7700) {
                                        scannedAsset.isLoanable
                                    } else {
                                        scannedAsset.loanStart == null
                                    }
                                    if (loanableOnly) {
                                        // With loanableOnly the asset is accepted when either
                                        // loanStart or loanEnd is set, whatever isLoanable says.
                                        if (scannedAsset.loanStart == null && scannedAsset.loanEnd == null) {
                                            repository.application.getString(R.string.asset_barcode_scan_error_as_not_onloan)
                                        } else {
                                            return NetWorkResponseResource(
                                                state = ResourceState.SUCCESS,
                                                data = scannedAsset,
                                                dataId = "entity_list_url"
                                            )
                                        }
                                    } else {
                                        if (showCorrectAssets)
                                            return NetWorkResponseResource(
                                                state = ResourceState.SUCCESS,
                                                data = scannedAsset,
                                                dataId = "entity_list_url"
                                            )
                                        else {
                                            // A rejected asset with loanStart set gets the loaned
                                            // message, otherwise the already-added one.
                                            if (scannedAsset.loanStart != null) {
                                                repository.application.getString(R.string.asset_barcode_scan_error_as_loaned)
                                            } else {
                                                repository.application.getString(R.string.asset_barcode_scan_error_as_already_added)
                                            }
                                        }
                                    }
                                } else {
                                    repository.application.getString(R.string.asset_barcode_scan_error_not_same_site)
                                }
                            } else {
                                repository.application.getString(R.string.asset_barcode_scan_error_as_parent_cs)
                            }
                        } else{
                            // Below build 7700, a non-null siteId runs the same parent, site and
                            // loan checks. A null siteId accepts the asset only when loanEnd is
                            // set.
                            if (siteId!=null) {
                                error = if (ProductUtils.isEmpty(scannedAsset.usedByAssets)) {
                                    // A missing site is replaced by "-1", so such an asset is
                                    // rejected as not on the same site unless siteId itself is
                                    // "-1".
                                    if ((scannedAsset.site?.id ?: "-1") == siteId) {
                                        // This branch only runs below build 7700, so the choice
                                        // here is loanStart == null.
                                        val showCorrectAssets = if (repository.sharedPreference.getServerBuildNumber() >= 7700) {
                                            scannedAsset.isLoanable
                                        } else {
                                            scannedAsset.loanStart == null
                                        }
                                        if (showCorrectAssets)
                                            return NetWorkResponseResource(
                                                state = ResourceState.SUCCESS,
                                                data = scannedAsset,
                                                dataId = "entity_list_url"
                                            )
                                        else {
                                            if (scannedAsset.loanStart != null) {
                                                repository.application.getString(R.string.asset_barcode_scan_error_as_loaned)
                                            } else {
                                                repository.application.getString(R.string.asset_barcode_scan_error_as_already_added)
                                            }
                                        }
                                    } else {
                                        repository.application.getString(R.string.asset_barcode_scan_error_not_same_site)
                                    }
                                } else {
                                    repository.application.getString(R.string.asset_barcode_scan_error_as_parent_cs)
                                }
                            } else {
                                // The return inside the if leaves invoke with SUCCESS; only the
                                // else branch actually assigns error.
                                error = if(scannedAsset.loanEnd!=null){
                                    return NetWorkResponseResource(
                                        state = ResourceState.SUCCESS,
                                        data = scannedAsset,
                                        dataId = "entity_list_url"
                                    )
                                } else {
                                    repository.application.getString(R.string.asset_barcode_scan_error_as_not_onloan)
                                }
                            }
                        }
                    } else {
                        // A present but empty list falls back to the same message as a barcode
                        // with no match.
                        error = repository.application.getString(R.string.cant_search_asset_with_barcode)
                    }
                } else {
                    // A null asset list gives an ERROR whose ApiCallException carries an empty
                    // message.
                    error = ""
                }
                // Every rejection path ends here with its message wrapped in ApiCallException.
                // Accepted assets have already returned.
                NetWorkResponseResource(
                    state = ResourceState.ERROR, dataId = "entity_list_url",
                    error = ApiCallException(
                        error
                    ),
                )
            }
            is ApiResult.Failure -> NetWorkResponseResource(state = ResourceState.ERROR, error = apiResult.exception, dataId = "entity_list_url")
        }
    }
}
