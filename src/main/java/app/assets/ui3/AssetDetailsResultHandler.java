package app.assets.ui3;

import android.content.Intent;

import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;

public final class AssetDetailsResultHandler implements results.ResultCallback, titles.TitleStrategy {

    public final AssetDetailsActivity activity;

    public AssetDetailsResultHandler(final AssetDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        results.ActivityOutcome activityResult = (results.ActivityOutcome) result;
        runtime.Intrinsics.checkNotNullParameter(activityResult, "result");
        Intent intent;
        if (activityResult.resultCode == -1 && (intent = activityResult.data) != null) {
            int intExtra = intent.getIntExtra("attachments_count", 0);
            activity.getViewModel().attachmentsCount = intExtra;
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void updateMenuTitle(titles.TitledItem item, int mode) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    item.setTitle(2131887255);
                }
            } else if (activity.getViewModel().showsAlternateTitle()) {
                item.setTitle(2131887420);
            } else {
                item.setTitle(2131887255);
            }
        } else {
            item.setTitle(2131886268);
        }
    }
}
