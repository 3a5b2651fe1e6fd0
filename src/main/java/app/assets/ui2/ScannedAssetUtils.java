package app.assets.ui2;

import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.addassets.AddAssetViewModel;

import java.util.Objects;

/**
 * Adds a scanned code to the add-assets list unless the list already holds the same code.
 */
public final class ScannedAssetUtils {
    private ScannedAssetUtils() {
    }

    public static void addScannedAsset(AddAssetViewModel viewModel, ScannedAssetUIModel asset) {
        for (Object item : viewModel.scannedAssets) {
            if (Objects.equals(((ScannedAssetUIModel) item).getCode(), asset.getCode())) {
                return;
            }
        }
        viewModel.scannedAssets.add(asset);
    }
}
