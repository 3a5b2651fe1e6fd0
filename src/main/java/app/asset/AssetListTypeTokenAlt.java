package app.asset;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;

/**
 * Captures the same type as AssetListTypeToken, kept as a separate class.
 */
public final class AssetListTypeTokenAlt extends J4.a_2<List<? extends AssetModel>> {
}
