package com.calvodex.sdp.base;

import app.network.ConnectivityChecker;

import coroutines.CoroutineBuilders;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

import app.remote.GeneralLogout;

import data.AssetLoanRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the network helper, application and loan repository used by shared actions such as logout.
 */
public final class GeneralViewModel extends ViewModel {

    public final ConnectivityChecker networkHelper;

    public final Application application;

    public final AssetLoanRepository sytaBexRepository;

    public final MutableLiveData liveData;

    public GeneralViewModel(ConnectivityChecker connectivityChecker, Application application, AssetLoanRepository sytaBexRepository) {
        // Only the network helper is null-checked. The other arguments are stored as given.
        Intrinsics.checkNotNullParameter(connectivityChecker, "networkHelper");
        this.networkHelper = connectivityChecker;
        this.application = application;
        this.sytaBexRepository = sytaBexRepository;
        this.liveData = new MutableLiveData();
    }

    public final void logout() {
        // Logout runs as a coroutine; GeneralLogout receives this view model.
        CoroutineBuilders.launch(a0_2.h(this), null, 0, new GeneralLogout(this, null), 3);
    }
}
