/*
 * A second Gson type token capturing the same List<? extends AssetModel> type.
 */
package app.asset;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class AssetListTypeTokenAlt extends TypeToken<List<? extends AssetModel>> {
}
