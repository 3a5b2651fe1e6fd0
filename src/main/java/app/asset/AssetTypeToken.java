/*
 * Gson type token capturing AssetModel for deserializing a single asset.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;
import com.google.gson.reflect.TypeToken;

public final class AssetTypeToken extends TypeToken<AssetModel> {
}
