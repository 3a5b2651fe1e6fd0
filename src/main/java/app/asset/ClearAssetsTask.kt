/*
 * Clears the cached assets list; asset loans are not passed, unlike ClearAssetCacheTask.
 */
package app.asset

import app.cache.CachedListRepository

class ClearAssetsTask(private val database: CachedListRepository) {

    suspend fun execute() = database.clearListCache(listOf("assets"))
}
