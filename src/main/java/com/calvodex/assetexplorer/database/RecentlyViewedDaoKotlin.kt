package com.calvodex.assetexplorer.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

@Dao
interface RecentlyViewedDaoKotlin {

    /**
     * Highest id first. insertAsset replaces any row with the same primary key instead of failing.
     */
    @Query("SELECT * FROM recently_viewed_asset ORDER BY id DESC")
    fun getRecentlyViewedAsset(): MutableList<AssetKotlin?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAsset(asset: AssetKotlin?)

    /**
     * Matches the row by primary key; nothing happens if no row matches.
     */
    @Delete
    fun deleteAsset(asset: AssetKotlin?)

    @Query("DELETE FROM recently_viewed_asset")
    fun clearData()

}
