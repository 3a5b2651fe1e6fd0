/*
 * Turns taps on a loan detail screen into navigation. Kinds 1 and 2 first copy the tracker's
 * current selection into the view model's selectedAssetIds. Kind 1 then opens SytaBexFragment as a
 * dialog with a callback. Kind 2 looks up each selected id among the loan's assets and sends the
 * matches, along with the loan start and loaned-to data, to SytaBexAddAndReturnActivity through
 * the result launcher.
 */
package app.sytabex.ui;

import android.content.Intent;
import android.view.View;

import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.base.model.SDPUDfItem;


import app.inject.ActivityCallback;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

/**
 * One listener class serves several buttons, picked by kind: 0 opens history, 1 shows
 * SytaBexFragment, 2 starts a return, and any other value calls onBackPressed().
 */
public final class SytaBexDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final SytaBexDetailActivity activity;

    public SytaBexDetailClickListener(SytaBexDetailActivity sytaBexDetailActivity, int i) {
        this.kind = i;
        this.activity = sytaBexDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        SytaBexDetailActivity sytaBexDetailActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The history screen gets only the loan id from the view model.
                Intent intent = new Intent(sytaBexDetailActivity, SytaBexHistoryActivity.class).putExtra("loan_id", sytaBexDetailActivity.getViewModel().loanId);
                sytaBexDetailActivity.startActivity(intent);
                return;
            }
            case 1: {
                // Emptied before CollectionsKt.addAll runs with the tracker selection, so ids left from an
                // earlier tap are not carried into this action.
                sytaBexDetailActivity.getViewModel().selectedAssetIds.clear();
                // addAll copies the ids in the tracker's selection, so the list keeps them even if
                // the tracker changes later.
                kotlin.collections.CollectionsKt.addAll(sytaBexDetailActivity.getViewModel().selectedAssetIds, sytaBexDetailActivity.getTracker().getSelection());
                SytaBexFragment sytaBexFragment = new SytaBexFragment();
                // The callback is assigned before show, so it is already set by the time the
                // fragment is shown.
                sytaBexFragment.callback = new ActivityCallback(5, sytaBexFragment, sytaBexDetailActivity);
                sytaBexFragment.show(sytaBexDetailActivity.getSupportFragmentManager(), SytaBexFragment.class.getSimpleName());
                return;
            }
            case 2: {
                sytaBexDetailActivity.getViewModel().selectedAssetIds.clear();
                kotlin.collections.CollectionsKt.addAll(sytaBexDetailActivity.getViewModel().selectedAssetIds, sytaBexDetailActivity.getTracker().getSelection());
                Intent putExtra = new Intent(sytaBexDetailActivity, SytaBexAddAndReturnActivity.class).putExtra("is_return_loan_asset", true);
                SytaBex sytaBex = sytaBexDetailActivity.getViewModel().sytaBex;
                // A missing loan or start time puts a null loan_start_date extra.
                SDPUDfItem startTime = sytaBex != null ? sytaBex.getStartTime() : null;
                putExtra.putExtra("loan_start_date", startTime == null ? null : startTime.getValue());
                Gson gson = new Gson();
                SytaBex loanForReturn = sytaBexDetailActivity.getViewModel().sytaBex;
                // Gson writes a null loaned-to value as the text "null", so return_by is always a
                // string here.
                Intent returnIntent = putExtra.putExtra("return_by", gson.toJson(loanForReturn != null ? loanForReturn.getLoanedTo() : null));
                ArrayList arrayList = new ArrayList();
                // Each selected id takes the first loan asset whose id matches, and ids with no
                // match are dropped. For example, with ids a and b selected and only a on the
                // loan, the list holds one model.
                Iterator it = sytaBexDetailActivity.getViewModel().selectedAssetIds.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    String str = (String) next;
                    LoanedAsset loanedAsset = null;
                    SytaBex currentLoan = sytaBexDetailActivity.getViewModel().sytaBex;
                    Iterable loanedAssets;
                    if (currentLoan != null && (loanedAssets = currentLoan.getLoanedAssets()) != null) {
                        Iterator it2 = loanedAssets.iterator();
                        while (it2.hasNext()) {
                            Object next2 = it2.next();
                            if (Intrinsics.areEqual(((LoanedAsset) next2).getAsset().getId(), str)) {
                                loanedAsset = (LoanedAsset) next2;
                                break;
                            }
                        }
                    }
                    if (loanedAsset != null) {
                        AssetModel assetModel = loanedAsset.getAsset();
                        // Loan start and end are set on the model returned by getAsset before it
                        // is added.
                        assetModel.setLoanStart(loanedAsset.getStartTime());
                        assetModel.setLoanEnd(loanedAsset.getEndTime());
                        arrayList.add(assetModel);
                    }
                }
                Intent putExtra2 = returnIntent.putExtra("loan_asset_list_for_return", new Gson().toJson(arrayList));
                // Unlike the history screen, this screen is launched through resultLauncher, not
                // startActivity.
                sytaBexDetailActivity.resultLauncher.launch(putExtra2);
                return;
            }
            default: {
                // Back goes through the dispatcher, so any registered back callbacks run before
                // the default back handling.
                sytaBexDetailActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
