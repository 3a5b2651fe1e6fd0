/*
 * Click listener for AllAssetsActivity whose action is fixed by the kind given at construction.
 * Kind 0 sends a back press through the activity's back dispatcher. Every other kind opens a new
 * ProductTypesFragment dialog on the activity's support fragment manager, with no tag.
 */
package app.zenderia;

import android.view.View;

import app.producttype.ProductTypesFragment;

import com.calvodex.sdp.assets.listing.AllAssetsActivity;

public final class AllAssetsClickListener implements View.OnClickListener {
    public final int kind;
    public final AllAssetsActivity activity;

    public AllAssetsClickListener(AllAssetsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AllAssetsActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                int j = AllAssetsActivity.defaultIndex;
                new ProductTypesFragment().show(activity.getSupportFragmentManager(), null);
                break;
        }
    }
}
