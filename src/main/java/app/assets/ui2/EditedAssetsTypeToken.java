package app.assets.ui2;

import com.calvodex.sdp.assets.AssetModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type of the "edited_assets" extra of the edit screen: the assets of a bulk edit as JSON.
 */
public final class EditedAssetsTypeToken extends TypeToken<List<AssetModel>> {
}
