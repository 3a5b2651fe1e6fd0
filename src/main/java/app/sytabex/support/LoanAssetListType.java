/*
 * Gson type token for a list of scanned asset models, the same shape as AssetListType.
 */
package app.sytabex.support;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class LoanAssetListType extends TypeToken<List<? extends ScannedAssetModel>> {
}
