package com.calvodex.sdp.assets.sytabex;

import app.remote.BaseViewModel;
import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;
import data.AssetLoanRepository;
import db.AppDatabase;
import internal.Intrinsics;
import loan.FetchLoansCoroutine;
import app.network.ConnectivityChecker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

/**
 * Paged state for the loan list. items, isLastPage and startIndex outlive activity recreation, and
 * the activity relies on this to redisplay rows without refetching.
 */
public final class LoanListViewModel extends BaseViewModel {
    public final Application application;
    public final AssetLoanRepository repository;
    public final AppDatabase database;
    public final MutableLiveData selectedItem;
    public final MutableLiveData listResponse;
    public boolean isLoading;
    public boolean isLastPage;
    public int startIndex;
    public ArrayList items;

    public LoanListViewModel(final Application application, final ConnectivityChecker connectivityChecker, final AssetLoanRepository repository, final AppDatabase database) {
        Intrinsics.checkParameter((Object)connectivityChecker, "networkHelper");
        super(application, connectivityChecker);
        this.application = application;
        this.repository = repository;
        this.database = database;
        this.selectedItem = new MutableLiveData();
        this.listResponse = new MutableLiveData();
        this.items = new ArrayList();
    }

    /**
     * Static; it takes the view model as an argument. Starts FetchLoansCoroutine with index 0 on
     * the IO dispatcher inside viewModelScope.
     */
    public static void fetchFirstPage(final LoanListViewModel loanListViewModel) {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(loanListViewModel), Dispatchers.IO, 0, new FetchLoansCoroutine(loanListViewModel, 0, null), 2);
    }

    /**
     * listResponse serves as the default event stream for BaseViewModel.
     */
    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.listResponse;
    }
}
