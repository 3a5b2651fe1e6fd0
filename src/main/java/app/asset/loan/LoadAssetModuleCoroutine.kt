/*
 * Collects the asset entity flow for one id into an AssetActionHandler built with index 8.
 * Cancellation is rethrown so the coroutine still stops. Any other exception clears loading, hides
 * the layout and shows its message.
 */
package app.asset.loan

import app.assets.actions.AssetActionHandler
import com.calvodex.sdp.R
import kotlin.coroutines.cancellation.CancellationException

suspend fun SytaBexDetailFragment.loadAssetModule(assetId: String) {
        try {
            dataSource.entityFlow(
                assetId,
                "assets",
                "asset",
                null,
            ).collect(AssetActionHandler(this, 8))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            setLoadingState(false)
            SytaBexDetailFragment.setLayoutVisible(this, false)
            showMessage(e.localizedMessage ?: getString(R.string.something_went_wrong), true)
        }
    }
