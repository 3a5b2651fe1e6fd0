package app.asset;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.List;

/**
 * The body is empty; the subclass only fixes the type argument List<? extends ScannedAssetModel>.
 */
public final class ScannedAssetListType extends J4.a_2<List<? extends ScannedAssetModel>> {
}
