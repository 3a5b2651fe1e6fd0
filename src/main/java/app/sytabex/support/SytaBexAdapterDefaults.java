package app.sytabex.support;

import app.forms.AssetDiffCallbacks;

public abstract class SytaBexAdapterDefaults {
    /**
     * One diff-callback instance shared by every SytaBexAdapter.
     */
    public static final AssetDiffCallbacks DEFAULT_CONFIG = new AssetDiffCallbacks(12);
}
