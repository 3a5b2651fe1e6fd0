/*
 * Another Gson type token with the same captured AssetModel type.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;
import com.google.gson.reflect.TypeToken;

public final class AssetTypeTokenAlt extends TypeToken<AssetModel> {
}
