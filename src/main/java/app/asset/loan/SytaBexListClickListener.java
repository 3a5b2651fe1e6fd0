/*
 * Each click acts on the activity reference given at construction, read at click time. The two
 * dialog paths build a fresh fragment on every click and configure it, through its arguments
 * bundle or its result callback, before showing it through the activity's support fragment
 * manager.
 */
package app.asset.loan;

import android.os.Bundle;
import android.view.View;

import app.sytabex.support.SytaBexFragment;
import app.assets.picker.OfflineOptionsFragment;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

/**
 * One listener class serves three buttons of the loan list. Variant 0 finishes the activity,
 * variant 1 opens the status filter picker, and any other value opens SytaBexFragment.
 */
public final class SytaBexListClickListener implements View.OnClickListener {
    public final int variant;
    public final SytaBexListActivity activity;

    public SytaBexListClickListener(SytaBexListActivity sytaBexListActivity, int variant) {
        this.variant = variant;
        this.activity = sytaBexListActivity;
    }

    @Override
    public final void onClick(View view) {
        SytaBexListActivity sytaBexListActivity = this.activity;
        switch (this.variant) {
            case 0: {
                // reading the static field triggers the activity's class initialization
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                sytaBexListActivity.finish();
                return;
            }
            case 1: {
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                // The picker title and the three display names come from string resources, while
                // the internal names are fixed strings that do not change with the locale.
                String title = sytaBexListActivity.getString(2131886772);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                Gson gson = new Gson();
                // Items are added in the order on_loan, expired, closed.
                SDPItemWithInternalName[] elements = new SDPItemWithInternalName[3];
                String onLoanName = sytaBexListActivity.getString(2131886771);
                elements[0] = new SDPItemWithInternalName("on_loan", onLoanName, "on_loan");
                String expiredName = sytaBexListActivity.getString(2131886770);
                elements[1] = new SDPItemWithInternalName("expired", expiredName, "expired");
                String closedName = sytaBexListActivity.getString(2131886769);
                elements[2] = new SDPItemWithInternalName("closed", closedName, "closed");
                // The list is serialized to JSON because the Bundle stores it as a string, under
                // offline_options_sdp_item_list.
                String itemsJson = gson.toJson(kotlin.collections.CollectionsKt.listOf(elements));
                Intrinsics.checkNotNullExpressionValue(itemsJson, "toJson(...)");
                OfflineOptionsFragment offlineOptionsFragment = new OfflineOptionsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("offline_options_sdp_item_list", itemsJson);
                bundle.putString("field_key", "asset_loans");
                // Arguments are set before show, so the fragment has them when it is created.
                offlineOptionsFragment.setArguments(bundle);
                // Shown with a null tag, unlike SytaBexFragment below, which is tagged with its
                // class name.
                offlineOptionsFragment.show(sytaBexListActivity.getSupportFragmentManager(), null);
                return;
            }
            default: {
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                sytaBexListActivity.getClass();
                SytaBexFragment sytaBexFragment = new SytaBexFragment();
                // The fragment's result goes to SytaBexListHandler variant 2 on the same
                // activity.
                sytaBexFragment.resultCallback = new SytaBexListHandler(sytaBexListActivity, 2);
                sytaBexFragment.show(sytaBexListActivity.getSupportFragmentManager(), SytaBexFragment.class.getSimpleName());
                return;
            }
        }
    }
}
