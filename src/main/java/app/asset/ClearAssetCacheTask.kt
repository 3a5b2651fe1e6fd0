package app.asset

import app.data.AppDatabase

class ClearAssetCacheTask(private val database: AppDatabase) {

    /**
     * Clears both the asset list cache and the asset loan list cache.
     */
    suspend fun execute() = database.clearListCache(listOf("assets", "asset_loans"))
}
