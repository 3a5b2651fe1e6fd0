package app.asset;

import com.calvodex.sdp.assets.ScannedAssetModel;

import java.util.ArrayList;

/**
 * Subclassing records ArrayList of ScannedAssetModel as the generic argument for runtime use.
 */
public final class ScannedAssetListType2 extends J4.a_2<ArrayList<ScannedAssetModel>> {
}
