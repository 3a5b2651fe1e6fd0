package app.sytabex.support;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.List;

/**
 * Empty subclass; its generic superclass keeps List<? extends ScannedAssetModel> readable at
 * runtime despite erasure.
 */
public final class LoanAssetListType extends J4.a_2<List<? extends ScannedAssetModel>> {
}
