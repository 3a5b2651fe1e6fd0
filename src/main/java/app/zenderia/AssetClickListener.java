package app.zenderia;

import com.calvodex.sdp.assets.AssetModel;

/** Hears a tap on an asset card of the all-assets list ({@link AssetsAdapter}). */
public interface AssetClickListener {

    void openAssetDetails(AssetModel asset);
}
