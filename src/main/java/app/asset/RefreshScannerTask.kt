/*
 * Reloads the tree held by the repository's treeSource and returns its result.
 */
package app.asset

import app.cache.CachedListRepository

class RefreshScannerTask(private val database: CachedListRepository) {

    suspend fun execute() = database.treeSource.loadTree()
}
