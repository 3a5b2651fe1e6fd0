/*
 * Holds the diff callback that LoanedAssetAdapter passes to its ListAdapter base.
 */
package app.sytabex.ui;

import app.forms.AssetDiffCallbacks;

public abstract class LoanedAssetDiff {
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(14);
}
