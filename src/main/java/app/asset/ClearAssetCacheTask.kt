/*
 * Clears the cached assets and asset loan lists in one call.
 */
package app.asset

import app.cache.CachedListRepository

class ClearAssetCacheTask(private val database: CachedListRepository) {

    suspend fun execute() = database.clearListCache(listOf("assets", "asset_loans"))
}
