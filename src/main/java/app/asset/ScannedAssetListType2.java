/*
 * Captures ArrayList<ScannedAssetModel> for Gson, keeping the element type a plain class literal
 * would lose.
 */
package app.asset;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public final class ScannedAssetListType2 extends TypeToken<ArrayList<ScannedAssetModel>> {
}
