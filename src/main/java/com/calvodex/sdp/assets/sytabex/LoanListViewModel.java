/*
 * Holds the state of a paged loan list and starts its loads. fetchLoans launches
 * FetchLoansCoroutine on the main dispatcher in the view model's scope, and the results arrive
 * through listResponse, which getDefaultEvent also hands to the base class. selectedItem carries
 * the current filter that the screen observes. The activity reads items and isLastPage to rebuild
 * the list and footer, and it sets isLoading as its loading indicator changes.
 */
package com.calvodex.sdp.assets.sytabex;

import app.remote.BaseViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.sytabex.data.SytaBexRepository;
import app.cache.CachedListRepository;
import kotlin.jvm.internal.Intrinsics;
import loan.FetchLoansCoroutine;
import app.network.ConnectivityChecker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.ArrayList;

public final class LoanListViewModel extends BaseViewModel {
    public final Application application;
    public final SytaBexRepository repository;
    public final CachedListRepository database;
    public final MutableLiveData<SDPItemWithInternalName> selectedItem;
    public final MutableLiveData<NetWorkResponseResource> listResponse;
    public boolean isLoading;
    public boolean isLastPage;
    public int startIndex;
    public ArrayList<SytaBex> items;

    public LoanListViewModel(final Application application, final ConnectivityChecker connectivityChecker, final SytaBexRepository repository, final CachedListRepository database) {
        super(application, connectivityChecker);
        Intrinsics.checkNotNullParameter((Object)connectivityChecker, "networkHelper");
        this.application = application;
        this.repository = repository;
        this.database = database;
        this.selectedItem = new MutableLiveData<>();
        this.listResponse = new MutableLiveData<>();
        // Starts empty, and is kept across activity recreation so the screen can resubmit it
        // without a network call.
        this.items = new ArrayList<>();
    }

    /**
     * Static form of the first-page reload; refreshLoans and the activity's first creation both go
     * through here.
     */
    public static void refresh(final LoanListViewModel loanListViewModel) {
        loanListViewModel.fetchLoans(0);
    }

    /** Loads the page of loans that starts at startIndex (1 or less is the first page) into listResponse. */
    public final void fetchLoans(int startIndex) {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared;
        // each call starts a separate coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new FetchLoansCoroutine(this, startIndex).invoke(continuation));
    }

    /** Reloads the first page for the current filter. */
    public final void refreshLoans() {
        refresh(this);
    }

    /** Makes item the loan filter; the screen observes selectedItem and reloads. */
    public final void selectFilter(SDPItemWithInternalName item) {
        this.selectedItem.setValue(item);
    }

    /**
     * Exposes listResponse as the default event stream the base class works with.
     */
    @Override
    public final MutableLiveData<NetWorkResponseResource> getDefaultEvent() {
        return this.listResponse;
    }
}
