/*
 * Clears the assets and asset loan list caches for one given SDPItemData entity.
 */
package app.asset

import app.cache.CachedListRepository
import app.sdp.common.SDPItemData

class ClearAssetsForProductTask(private val entity: SDPItemData, private val database: CachedListRepository) {

    suspend fun execute() {
        database.clearListCacheFor(listOf("assets", "asset_loans"), entity)
    }
}
