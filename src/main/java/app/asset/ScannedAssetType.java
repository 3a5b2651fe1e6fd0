/*
 * Captures the ScannedAssetModel type for Gson through a TypeToken subclass.
 */
package app.asset;

import com.calvodex.sdp.assets.ScannedAssetModel;
import com.google.gson.reflect.TypeToken;

public final class ScannedAssetType extends TypeToken<ScannedAssetModel> {
}
