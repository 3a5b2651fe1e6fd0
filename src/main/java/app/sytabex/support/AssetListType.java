package app.sytabex.support;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.List;

/**
 * Same type argument as LoanAssetListType, kept as a separate class; the generic superclass
 * survives erasure.
 */
public final class AssetListType extends J4.a_2<List<? extends ScannedAssetModel>> {
}
