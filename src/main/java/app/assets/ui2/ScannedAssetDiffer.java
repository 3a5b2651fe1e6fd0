/*
 * Holds the one diff callback used to compare scanned-asset rows.
 */
package app.assets.ui2;

import app.forms.AssetDiffCallbacks;

public abstract class ScannedAssetDiffer {
   public static final AssetDiffCallbacks diffCallback = new AssetDiffCallbacks(8);
}
