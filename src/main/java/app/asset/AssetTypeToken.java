package app.asset;

import com.calvodex.sdp.assets.AssetModel;

/**
 * Records AssetModel as the superclass type argument, which reflection can read at runtime.
 */
public final class AssetTypeToken extends J4.a_2<AssetModel> {
}
