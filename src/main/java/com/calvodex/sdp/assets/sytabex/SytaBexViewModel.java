package com.calvodex.sdp.assets.sytabex;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;
import app.core.PermissionHelper;
import data.AssetLoanRepository;
import internal.Intrinsics;
import app.asset.loan.LoanDetailLoader;
import app.network.ConnectivityChecker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.ArrayList;

/**
 * Holds the state of a single asset loan form. Because it is a ViewModel, these fields outlive
 * configuration changes.
 */
public final class SytaBexViewModel extends ViewModel {
    public final AssetLoanRepository repository;
    public final ConnectivityChecker networkHelper;
    public final Application application;
    public final PermissionHelper permission;
    public final MutableLiveData loanLiveData;
    public SytaBex sytaBex;
    public boolean editMode;
    public long timestamp;
    public String comment;
    public ArrayList assetList;
    public String query;
    public long dueTime;
    public Long startTime;
    public final ArrayList selectedAssets;
    public ArrayList loanAssets;
    public SDPItemWithInternalName primarySelection;
    public SDPItemWithInternalName secondarySelection;
    public String loanId;
    public boolean submitted;

    public SytaBexViewModel(final AssetLoanRepository repository, final ConnectivityChecker networkHelper, final Application application, final PermissionHelper permission) {
        Intrinsics.checkParameter((Object)networkHelper, "networkHelper");
        Intrinsics.checkParameter((Object)permission, "permission");
        super();
        this.repository = repository;
        this.networkHelper = networkHelper;
        this.application = application;
        this.permission = permission;
        this.loanLiveData = new MutableLiveData();
        this.comment = "";
        this.assetList = new ArrayList();
        this.query = "";
        // dueTime is one millisecond past the clock reading taken for it. startTime reads the
        // clock again, so the two do not come from one reading.
        this.dueTime = System.currentTimeMillis() + 1L;
        this.startTime = System.currentTimeMillis();
        this.selectedAssets = new ArrayList();
        this.loanAssets = new ArrayList();
        this.loanId = "";
    }

    /**
     * Runs LoanDetailLoader on the IO dispatcher in viewModelScope, so it is cancelled when this
     * view model is cleared.
     */
    public final void loadDetails() {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), Dispatchers.IO, 0, new LoanDetailLoader(this, null), 2);
    }
}
