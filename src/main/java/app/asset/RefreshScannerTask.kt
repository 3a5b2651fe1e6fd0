package app.asset

import app.data.AppDatabase

class RefreshScannerTask(private val database: AppDatabase) {

    /**
     * Reloads the tree from the database's tree source and returns its result.
     */
    suspend fun execute() = database.treeSource.loadTree()
}
