/*
 * Gson type token capturing a list of scanned asset models for deserialization.
 */
package app.sytabex.support;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class AssetListType extends TypeToken<List<? extends ScannedAssetModel>> {
}
