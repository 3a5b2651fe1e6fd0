/*
 * Holds the state of one asset list screen: the arguments read from SavedStateHandle
 * ("is_workstation" and "api_plural_name"), the loaded assets and a live data returned as the
 * default event. Fetching goes through fetchAssets in AssetListFragmentKt, which is given this
 * view model.
 */
package com.calvodex.sdp.assets.listing;

import app.network.ConnectivityChecker;


import app.core.EncryptedAppPreferences;
import app.core.PermissionHelper;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.zenderia.AssetListFragmentKt;

import java.util.ArrayList;

import app.remote.BaseViewModel;

import app.assets.form.EntityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AllAssetsViewModel extends BaseViewModel {
    public final EntityRepository repository;
    public final EncryptedAppPreferences sharedPreferences;
    public final SavedStateHandle savedStateHandle;
    public final PermissionHelper permission;
    public final MutableLiveData assetsLiveData;
    public boolean isInitialLoad;
    public boolean workstationFlag;
    /**
     * Starts empty; AllAssetsActivity scans it by ID to find selected assets for bulk edit.
     */
    public ArrayList assets;

    public static final String getApiPluralName(AllAssetsViewModel model) {
        // A saved argument wins; otherwise the server build decides: at 7700 or later
        // "asset_assets", and below it "workstations" or "assets" by the workstation flag.
        String apiPluralName = model.savedStateHandle.get("api_plural_name");
        if (apiPluralName == null) {
            if (model.sharedPreferences.getServerBuildNumber() >= 7700) {
                apiPluralName = "asset_assets";
            } else if (model.isWorkstation()) {
                apiPluralName = "workstations";
            } else {
                apiPluralName = "assets";
            }
        }
        return apiPluralName;
    }

    /**
     * Default-argument bridge: bit 0 of defaultsMask resets startIndex to 0 and bit 1 resets
     * query to null. The fetch then runs as a FetchAssetsTask coroutine.
     */
    public static void fetchAssets$default(AllAssetsViewModel allAssetsViewModel, int startIndex, String query, int defaultsMask) {
        // For example, a mask of 3 turns any call into fetchAssets(model, 0, null), and a mask of
        // 2 keeps the given start index.
        if ((defaultsMask & 1) != 0) {
            startIndex = 0;
        }
        if ((defaultsMask & 2) != 0) {
            query = null;
        }
        allAssetsViewModel.getClass();
        AssetListFragmentKt.fetchAssets(allAssetsViewModel, startIndex, query);
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.assetsLiveData;
    }

    public final boolean isWorkstation() {
        // True only when the stored value equals Boolean.TRUE; a missing key or any other value
        // gives false.
        return Intrinsics.areEqual(this.savedStateHandle.get("is_workstation"), Boolean.TRUE);
    }

    public AllAssetsViewModel(Application application, EntityRepository entityRepository, EncryptedAppPreferences sharedPreference, ConnectivityChecker networkHelper, SavedStateHandle savedStateHandle, PermissionHelper permission) {
        super(application, networkHelper);
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.repository = entityRepository;
        this.sharedPreferences = sharedPreference;
        this.savedStateHandle = savedStateHandle;
        this.permission = permission;
        this.isInitialLoad = true;
        this.assets = new ArrayList();
        this.assetsLiveData = new MutableLiveData();
    }
}
