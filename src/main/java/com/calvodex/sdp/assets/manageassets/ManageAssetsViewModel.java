/*
 * Holds the manage-assets screen's state across configuration changes: the scanned list that the
 * activity fills from its intent, the asset list, and the event the activity observes for fetch
 * results. It also keeps the injected repository and rating collaborators.
 */
package com.calvodex.sdp.assets.manageassets;

import app.core.RatingPrompter;
import app.core.SingleLiveEvent;
import app.asset.ItemProvider;
import app.assets.form.EntityRepository;
import app.network.ConnectivityChecker;
import app.remote.BaseViewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class ManageAssetsViewModel extends BaseViewModel implements ItemProvider {
    public final EntityRepository assetRepository;
    public final RatingPrompter appRatingManager;
    /**
     * Filled once by the activity from the intent; getItems returns this list.
     */
    public final ArrayList scannedAssets;
    /**
     * Starts empty and, unlike the other lists, can be reassigned.
     */
    public ArrayList assetList;
    public final ArrayList pendingAssets;
    public final ArrayList selectedAssets;
    /**
     * Returned by getDefaultEvent; the activity takes a null value to mean no fetch has delivered
     * yet.
     */
    public final SingleLiveEvent assetsLiveData;

    @Override
    public final ArrayList getItems() {
        return this.scannedAssets;
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.assetsLiveData;
    }

    public ManageAssetsViewModel(Application app, ConnectivityChecker networkHelper, EntityRepository assetRepository, RatingPrompter appRatingManager) {
        super(app, networkHelper);
        this.assetRepository = assetRepository;
        this.appRatingManager = appRatingManager;
        this.scannedAssets = new ArrayList();
        this.assetList = new ArrayList();
        this.pendingAssets = new ArrayList();
        this.selectedAssets = new ArrayList();
        this.assetsLiveData = new SingleLiveEvent();
    }
}
