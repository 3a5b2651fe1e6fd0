/*
 * Turns a click into one of three actions on an AssetDetailsActivity, chosen by the type fixed at
 * construction: 0 runs the activity's back-press handling, 1 opens its attachments, and any other
 * value opens EditAssetActivity for the same asset.
 */
package app.assets.ui3;

import android.content.Intent;
import android.view.View;

import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;

public final class AssetDetailsClickListener implements View.OnClickListener
{
    public final int type;
    public final AssetDetailsActivity activity;
    
    public AssetDetailsClickListener(final AssetDetailsActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final AssetDetailsActivity activity = this.activity;
        // Any type other than 0 or 1 falls through to the edit screen, so an unexpected value
        // opens the editor rather than failing.
        switch (type) {
            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                activity.openAttachments();
                break;
            }
            default: {
                activity.getClass();
                final Intent intent = new Intent(activity, EditAssetActivity.class);
                // The extras are read from the view model at click time, so the edit screen gets
                // the values current when tapped rather than when the listener was built.
                intent.putExtra("asset_id", activity.getViewModel().assetId);
                intent.putExtra("asset_name", activity.getViewModel().assetName);
                intent.putExtra("api_name", activity.getViewModel().apiName);
                intent.putExtra("api_plural_name", activity.getViewModel().apiPluralName);
                intent.putExtra("api_plural_display_name", activity.getViewModel().apiPluralDisplayName);
                intent.putExtra("is_workstation", activity.getViewModel().isWorkstation);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
