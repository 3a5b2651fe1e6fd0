package app.asset;

import com.calvodex.sdp.assets.AssetModel;

/**
 * Subclassing records AssetModel as the generic argument, so it is readable at runtime.
 */
public final class AssetModelType extends J4.a_2<AssetModel> {
}
