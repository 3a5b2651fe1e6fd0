package app.asset;

import com.calvodex.sdp.assets.ScannedAssetModel;

/**
 * Subclassing records ScannedAssetModel as the generic argument, so it is readable at runtime.
 */
public final class ScannedAssetType extends J4.a_2<ScannedAssetModel> {
}
