/*
 * Room DAO over asset_details: insertAsset replaces any row with the same id, deleteAsset removes
 * the row matching the asset's id, and the two queries read every row or delete them all.
 */
package com.calvodex.assetexplorer.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calvodex.assetexplorer.searchasset.model.Asset;

import java.util.List;

@Dao()
public interface RecentlyViewedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAsset(Asset asset);

    @Delete
    void deleteAsset(Asset asset);

    @Query("SELECT * FROM asset_details")
    List<Asset> getRecentlyViewedAsset();

    @Query("DELETE FROM asset_details")
    void clearData();


}
