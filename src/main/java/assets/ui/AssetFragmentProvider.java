/*
 * One no-argument function supplies either the fragment's host activity or a new scanned-asset
 * adapter bound to that fragment, as $value chooses. AssetListFragment uses case 0 as its
 * view-model owner and case 1 for its lazy adapter.
 */
package assets.ui;

import app.asset.ScannedAssetAdapter;

import kotlin.jvm.functions.Function0;

public final class AssetFragmentProvider implements Function0 {
    public final int $value;
    public final AssetListFragment fragment;

    public AssetFragmentProvider(AssetListFragment assetListFragment, int value) {
        this.$value = value;
        this.fragment = assetListFragment;
    }

    // Case 0 supplies the activity as the view model owner; otherwise the unavailable-assets adapter is built.
    @Override
    public final Object invoke() {
        Object provided;
        switch ($value) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the view model must not be read before attach.
                provided = this.fragment.requireActivity();
                break;
            default:
                provided = new ScannedAssetAdapter(this.fragment);
                break;
        }
        return provided;
    }
}
