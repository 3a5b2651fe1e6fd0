/*
 * Captures the AssetModel type for Gson through a TypeToken subclass.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;
import com.google.gson.reflect.TypeToken;

public final class AssetModelType extends TypeToken<AssetModel> {
}
