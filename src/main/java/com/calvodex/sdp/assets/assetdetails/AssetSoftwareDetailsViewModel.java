/*
 * Holds an asset's software list state: the repository it was given, a list, hasMore and isLoading
 * flags, a name that stays null until set, and softwareLiveData, which getDefaultEvent returns.
 */
package com.calvodex.sdp.assets.assetdetails;

import app.network.ConnectivityChecker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.asset.AssetRepository;

import java.util.ArrayList;

import app.remote.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Software list state for an asset. It starts empty, with hasMore true and isLoading false until
 * a load changes them.
 */
public final class AssetSoftwareDetailsViewModel extends BaseViewModel {
    public final AssetRepository assetRepository;
    public final MutableLiveData softwareLiveData;
    public boolean hasMore;
    public String softwareName;
    public boolean isLoading;
    public ArrayList softwareList;

    public AssetSoftwareDetailsViewModel(Application application, AssetRepository assetRepository, ConnectivityChecker connectivityChecker) {
        super(application, connectivityChecker);
        // Only the repository and connectivity checker are null-checked here; application is not
        // checked in this constructor.
        Intrinsics.checkNotNullParameter(assetRepository, "assetRepository");
        Intrinsics.checkNotNullParameter(connectivityChecker, "networkHelper");
        this.assetRepository = assetRepository;
        this.softwareList = new ArrayList();
        this.hasMore = true;
        this.softwareLiveData = new MutableLiveData();
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.softwareLiveData;
    }
}
