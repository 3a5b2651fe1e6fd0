/*
 * Holds the state for a domain picker sheet: the repository it loads from, a full list and a
 * filtered list of domains that both start empty, a selection flag that starts true, and LiveData
 * that carries network results to observers.
 */
package com.calvodex.sdp.login.bottomsheets;

import app.camera.ZoomLoginHolder;
import app.core.EncryptedAppPreferences;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.ArrayList;

public final class DomainBottomSheetViewModel extends AndroidViewModel {
    public final ZoomLoginHolder domainRepository;
    public final Application application;
    public final ArrayList<String> domainList;
    public final ArrayList filteredDomainList;
    public boolean hasSelection;
    public final MutableLiveData<NetWorkResponseResource> domainLiveData;

    public DomainBottomSheetViewModel(ZoomLoginHolder domainRepository, EncryptedAppPreferences sharedPreference, Application application) {
        super(application);
        this.domainRepository = domainRepository;
        this.application = application;
        this.domainList = new ArrayList<>();
        this.filteredDomainList = new ArrayList<>();
        this.hasSelection = true;
        this.domainLiveData = new MutableLiveData<>();
    }
}
