package app.asset

import app.data.AppDatabase

class ClearAssetsTask(private val database: AppDatabase) {

    /**
     * Clears only the asset list cache; asset loan lists stay cached.
     */
    suspend fun execute() = database.clearListCache(listOf("assets"))
}
