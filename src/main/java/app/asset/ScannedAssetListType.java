/*
 * Captures the generic List type for Gson, so a JSON array can be parsed into scanned asset
 * models.
 */
package app.asset;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class ScannedAssetListType extends TypeToken<List<? extends ScannedAssetModel>> {
}
