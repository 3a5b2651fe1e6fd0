/*
 * Callbacks for status lists that loaded or failed, and for the asset the user picks.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;

import java.util.ArrayList;

public interface AssetCallbacks {

    void onStatusesLoaded(ArrayList data);

    void onStatusesFailed(ArrayList data);

    void onAssetSelected(AssetModel asset);
}
