/*
 * Click handler for the loan action sheet that reports the picked action through the fragment's
 * result callback and then closes the sheet. One listener instance is made per action row.
 */
package app.sytabex.support;

import android.view.View;

import app.asset.loan.SytaBexListHandler;

public final class LoanActionClickListener implements View.OnClickListener {
    public final SytaBexFragment fragment;
    public final int action;

    @Override
    public final void onClick(View view) {
        SytaBexFragment loanFragment;
        // Action 0 reports "add_asset_loan" and any other value reports "return_asset_loan"; with
        // no callback set, nothing is reported, but the sheet still closes.
        switch (this.action) {
            case 0:
                loanFragment = this.fragment;
                SytaBexListHandler listHandler = loanFragment.resultCallback;
                if (listHandler != null) {
                    listHandler.invoke("add_asset_loan");
                }

                loanFragment.closePicker();
                break;
            default:
                loanFragment = this.fragment;
                SytaBexListHandler listHandler1 = loanFragment.resultCallback;
                if (listHandler1 != null) {
                    listHandler1.invoke("return_asset_loan");
                }

                loanFragment.closePicker();
                break;
        }
    }

    public LoanActionClickListener(SytaBexFragment sytaBexFragment, int i) {
        this.action = i;
        this.fragment = sytaBexFragment;
    }
}
