/*
 * Gson type token for a single AssetModel, matching AssetTypeToken's captured type.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;
import com.google.gson.reflect.TypeToken;

public final class AssetTypeTokenExtra extends TypeToken<AssetModel> {
}
