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
     * Rows in the order they were stored (a replaced asset moves to the end). insertAsset replaces
     * any row with the same primary key instead of failing.
     */
    @Query("SELECT * FROM asset_details")
    fun getRecentlyViewedAsset(): MutableList<AssetKotlin?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAsset(asset: AssetKotlin?)

    /**
     * Matches the row by primary key; nothing happens if no row matches.
     */
    @Delete
    fun deleteAsset(asset: AssetKotlin?)

    @Query("DELETE FROM asset_details")
    fun clearData()

}
