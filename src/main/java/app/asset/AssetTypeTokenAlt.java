package app.asset;

import com.calvodex.sdp.assets.AssetModel;

/**
 * Captures the same AssetModel type as AssetTypeToken, as a distinct class.
 */
public final class AssetTypeTokenAlt extends J4.a_2<AssetModel> {
}
