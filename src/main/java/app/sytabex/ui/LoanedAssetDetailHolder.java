package app.sytabex.ui;

import app.support.w7;

import O1.ScannerResultBinding;

import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoanedAssetDetailHolder extends B1.a_2 {
    public w7 binding;
    public ScannerResultBinding loanedAssetDetailBinding;
    public final SytaBexDetailActivity activity;

    public LoanedAssetDetailHolder(SytaBexDetailActivity sytaBexDetailActivity) {
        this.activity = sytaBexDetailActivity;
    }

    /**
     * The field must be set before this call. Otherwise y6.i.i gets the field name, and if it
     * returns, throw null raises a NullPointerException.
     */
    public final ScannerResultBinding getLoanedAssetDetailBinding() {
        ScannerResultBinding loannedAssetDetailBinding = this.loanedAssetDetailBinding;
        if (loannedAssetDetailBinding != null) {
            return loannedAssetDetailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loanedAssetDetailBinding");
        throw null;
    }
}
