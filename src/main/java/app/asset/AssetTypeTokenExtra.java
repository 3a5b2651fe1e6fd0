package app.asset;

import com.calvodex.sdp.assets.AssetModel;

/**
 * A third class capturing AssetModel as its superclass type argument.
 */
public final class AssetTypeTokenExtra extends J4.a_2<AssetModel> {
}
