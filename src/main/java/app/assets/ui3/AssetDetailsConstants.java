/*
 * Holds one shared AssetDiffCallbacks, built with 10 once at class load.
 */
package app.assets.ui3;

import app.forms.AssetDiffCallbacks;

public abstract class AssetDetailsConstants {

    public static final AssetDiffCallbacks LIMITED_DISPATCHER = new AssetDiffCallbacks(10);
}
