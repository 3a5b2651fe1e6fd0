/*
 * Gson type token capturing List<? extends AssetModel> for deserializing asset lists.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class AssetListTypeToken extends TypeToken<List<? extends AssetModel>> {
}
