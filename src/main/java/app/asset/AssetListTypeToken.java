package app.asset;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;

/**
 * Subclassing fixes List<? extends AssetModel> in the generic superclass, where reflection can
 * read it despite erasure.
 */
public final class AssetListTypeToken extends J4.a_2<List<? extends AssetModel>> {
}
