package com.calvodex.sdp.assets.manageassets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the local "asset_added" broadcast (an asset was added or changed elsewhere) and has the
 * manage-assets screen load its list again.
 */
public final class AssetAddedReceiver extends BroadcastReceiver {
    public final ManageAssetsActivity activity;

    public AssetAddedReceiver(ManageAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.onAssetSelected(null);
    }
}
