/*
 * Converts a JSON element to an AssetModel with the shared Gson instance; a null element and any
 * exception during conversion both yield null.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;

public abstract class AssetModelParser {
    public static final AssetModel parseAssetModel(JsonElement jsonElement) {
        if (jsonElement == null) {
            return null;
        }
        try {
            return (AssetModel) GsonUtil.Companion.getGson().fromJson(jsonElement, new AssetModelType().getType());
        } catch (Exception e) {
            return null;
        }
    }
}
