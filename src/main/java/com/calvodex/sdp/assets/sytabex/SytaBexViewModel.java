package com.calvodex.sdp.assets.sytabex;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.core.PermissionHelper;
import app.sytabex.data.SytaBexRepository;
import kotlin.jvm.internal.Intrinsics;
import app.asset.loan.LoanDetailLoader;
import app.asset.loan.LoanHistoryLoader;
import app.asset.loan.LoanReturnSubmitter;
import app.asset.loan.SytaBexSubmitter;
import app.network.ConnectivityChecker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.sytabex.model.History;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of a single asset loan form. Because it is a ViewModel, these fields outlive
 * configuration changes.
 */
public final class SytaBexViewModel extends ViewModel {
    public final SytaBexRepository repository;
    public final ConnectivityChecker connectivity;
    public final Application context;
    public final PermissionHelper permissionChecker;
    public final MutableLiveData<NetWorkResponseResource> resultLiveData;
    // Assets the scanner hands back for the form; the form redraws its chips from it.
    public final MutableLiveData<List<ScannedAssetModel>> filteredAssetsListLiveData = new MutableLiveData<>();
    // The loan's history entries as last loaded, kept to rebuild the rows after recreation.
    public ArrayList<History> histories = new ArrayList<>();
    public SytaBex sytaBex;
    public boolean isReturnAssetRequest;
    public long formattedStartDate;
    public String comments;
    public ArrayList<ScannedAssetModel> scannedAssets;
    public String query;
    public long loanEndTime;
    public Long startTime;
    public final ArrayList<String> selectedAssetIds;
    public ArrayList loanAssets;
    public SDPItemWithInternalName loanReturningTo;
    public SDPItemWithInternalName site;
    public String loanId;
    public boolean submitted;

    public SytaBexViewModel(final SytaBexRepository repository, final ConnectivityChecker networkHelper, final Application application, final PermissionHelper permission) {
        Intrinsics.checkNotNullParameter((Object)networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter((Object)permission, "permission");
        this.repository = repository;
        this.connectivity = networkHelper;
        this.context = application;
        this.permissionChecker = permission;
        this.resultLiveData = new MutableLiveData<>();
        this.comments = "";
        this.scannedAssets = new ArrayList<>();
        this.query = "";
        // dueTime is one millisecond past the clock reading taken for it. startTime reads the
        // clock again, so the two do not come from one reading.
        this.loanEndTime = System.currentTimeMillis() + 1L;
        this.startTime = System.currentTimeMillis();
        this.selectedAssetIds = new ArrayList<>();
        this.loanAssets = new ArrayList();
        this.loanId = "";
    }

    /**
     * Runs LoanDetailLoader on the main dispatcher in viewModelScope (it moves the fetch to IO itself), so it is cancelled when this
     * view model is cleared.
     */
    public final void fetchLoanDetails() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoanDetailLoader(this).invoke(continuation));
    }

    /** Loads the loan's history into resultLiveData; a non-zero forceRefresh marks it a refresh. */
    public final void fetchLoanHistory(int forceRefresh) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoanHistoryLoader(this, forceRefresh).invoke(continuation));
    }

    /** Sends the new loan (POST api/v3/asset_loans); the result arrives in resultLiveData. */
    public final void addLoanAssets() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new SytaBexSubmitter(this).invoke(continuation));
    }

    /** Returns the chosen loaned assets (PUT api/v3/loaned_assets/return); the result arrives in resultLiveData. */
    public final void returnLoanAssets() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoanReturnSubmitter(this).invoke(continuation));
    }
}
