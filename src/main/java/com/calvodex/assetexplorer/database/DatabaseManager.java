/*
 * Keeps one process-wide Room database in the file asset_db, holding the Asset table at schema
 * version 1, and hands out its recently viewed DAO. getInstance builds it lazily on first use, and
 * cleanUp closes it so a later getInstance opens the file again.
 */
package com.calvodex.assetexplorer.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calvodex.assetexplorer.searchasset.model.Asset;

@Database(entities = Asset.class, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static volatile DatabaseManager instance;

    public static DatabaseManager getInstance(Context context){
        if (instance == null) {
            // The database is built only when nothing is cached, so later calls ignore their
            // context argument.
            instance = buildDatabaseInstance(context);
        }

        return instance;
    }

    private static DatabaseManager buildDatabaseInstance(Context context) {
        return Room.databaseBuilder(context,
                DatabaseManager.class,
                "asset_db").allowMainThreadQueries().build();
    }

    public abstract RecentlyViewedDao recentlyViewedDataStore();

    /**
     * Closes and drops the cached instance, so the next getInstance builds a new instance.
     */
    public void cleanUp()
    {
        if (instance != null) instance.close();
        instance = null;
    }
}
