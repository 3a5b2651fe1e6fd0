package app.asset

import app.data.AppDatabase
import app.sdp.common.SDPItemData

class ClearAssetsForProductTask(private val entity: SDPItemData, private val database: AppDatabase) {

    suspend fun execute() {
        // Clears the asset and asset loan list caches only for this entity.
        database.clearListCacheFor(listOf("assets", "asset_loans"), entity)
    }
}
