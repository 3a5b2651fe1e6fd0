package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;

/**
 * Receives the "asset_edited" broadcast the edit screen sends after saving, and makes the open
 * details screen load the asset again so it shows the saved values.
 */
public final class AssetEditReceiver extends BroadcastReceiver {
    public final AssetDetailsActivity activity;

    public AssetEditReceiver(AssetDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.getViewModel().fetchAssetDetails(true);
    }
}
