/*
 * Holds the static AssetDiffCallbacks, built with 15, that AssetsAdapter's differ uses.
 */
package app.zenderia;

import app.forms.AssetDiffCallbacks;

public abstract class AssetsDefaults {
    public static final AssetDiffCallbacks defaultTransition = new AssetDiffCallbacks(15);
}
