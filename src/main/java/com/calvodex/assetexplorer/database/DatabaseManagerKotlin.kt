/*
 * Holds one shared Room database of asset rows and exposes its recently-viewed DAO; getInstance
 * builds it on the first call and reuses it until cleanUp closes it and clears the reference.
 */
package com.calvodex.assetexplorer.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

@Database(entities = [AssetKotlin::class], version = 1)
abstract class DatabaseManagerKotlin : RoomDatabase() {

    abstract fun recentlyViewedDataStore(): RecentlyViewedDaoKotlin

    companion object {
        private var instance: DatabaseManagerKotlin? = null
        fun getInstance(context: Context): DatabaseManagerKotlin {
            if (instance == null) {
                instance = buildDatabaseInstance(context)
            }
            return instance!!
        }

        /**
         * Queries may run on the main thread, and on a version change with no migration the tables
         * are dropped and rebuilt, losing stored rows.
         */
        private fun buildDatabaseInstance(context: Context): DatabaseManagerKotlin {
            return Room.databaseBuilder(
                context,
                DatabaseManagerKotlin::class.java,
                "asset_db"
            ).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    fun cleanUp() {
        instance?.close()
        instance = null
    }
}
