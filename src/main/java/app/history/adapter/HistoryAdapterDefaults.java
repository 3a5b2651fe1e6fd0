/*
 * Holds the one diff callback that every HistoryAdapter passes to ListAdapter.
 */
package app.history.adapter;

import app.forms.AssetDiffCallbacks;

public abstract class HistoryAdapterDefaults {
  public static final AssetDiffCallbacks diffCallback = new AssetDiffCallbacks(13);
}
