/*
 * View model that keeps a connectivity checker, the Application, a SytaBexRepository and a
 * LiveData of network response resources, and starts logout in its own coroutine scope.
 */
package com.calvodex.sdp.base;

import app.network.ConnectivityChecker;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.remote.GeneralLogoutKt;

import app.sytabex.data.SytaBexRepository;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralViewModel extends ViewModel {

    public final ConnectivityChecker networkHelper;

    public final Application application;

    public final SytaBexRepository sytaBexRepository;

    public final MutableLiveData<NetWorkResponseResource> liveData;

    public GeneralViewModel(ConnectivityChecker connectivityChecker, Application application, SytaBexRepository sytaBexRepository) {
        Intrinsics.checkNotNullParameter(connectivityChecker, "networkHelper");
        this.networkHelper = connectivityChecker;
        this.application = application;
        this.sytaBexRepository = sytaBexRepository;
        this.liveData = new MutableLiveData<>();
    }

    /**
     * Launches generalLogout in viewModelScope with default start and no extra context. The work
     * is cancelled if this view model is cleared before it finishes, and the call itself returns
     * at once.
     */
    public final void logout() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> GeneralLogoutKt.generalLogout(this, continuation));
    }
}
