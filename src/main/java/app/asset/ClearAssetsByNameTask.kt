package app.asset

import app.cache.CachedListRepository
import com.calvodex.sdp.base.model.SDPItemWithApiName

class ClearAssetsByNameTask(private val item: SDPItemWithApiName?, private val database: CachedListRepository) {

    // Nothing is cleared when no item is given.
    suspend fun execute() {
        val p = item ?: return
        // Only the asset list cache is cleared for this item; loan lists stay.
        database.clearListCacheFor(listOf("assets"), p)
    }
}
