/*
 * Gives Gson the generic type of a list of AssetModel objects.
 */
package app.assets.ui2;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class AssetModelListType extends TypeToken<List<? extends AssetModel>> {
}
