/*
 * Handles two Android callbacks for one AssetDetailsActivity. A returned activity result updates
 * the view model's attachment count and refreshes the options menu. Tab setup picks each tab's
 * title from its position.
 */
package app.assets.ui3;

import android.content.Intent;

import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;

public final class AssetDetailsResultHandler implements androidx.activity.result.ActivityResultCallback, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    public final AssetDetailsActivity activity;

    public AssetDetailsResultHandler(final AssetDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityResult, "result");
        Intent intent;
        // -1 is Activity.RESULT_OK, so a cancelled result or one without data leaves the count
        // unchanged.
        if (activityResult.getResultCode() == -1 && (intent = activityResult.getData()) != null) {
            // A missing extra counts as 0 attachments.
            int intExtra = intent.getIntExtra("attachments_count", 0);
            activity.getViewModel().attachmentCount = intExtra;
            // Makes the activity rebuild its options menu so the menu reflects the new count.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab item, int mode) {
        // mode is the tab position passed by TabLayoutMediator. Position 1 gets its own title only
        // when the view model reports attachment support, and otherwise shares position 2's title.
        // Positions above 2 keep whatever text they already had.
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    item.setText(2131887255);
                }
            } else if (activity.getViewModel().hasAttachmentSupport()) {
                item.setText(2131887420);
            } else {
                item.setText(2131887255);
            }
        } else {
            item.setText(2131886268);
        }
    }
}
