package com.calvodex.sdp.attachments;

import app.network.ConnectivityChecker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.attachments.AttachmentRepository;

import app.remote.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the paged attachment list for one entity, identified by moduleName, entityId and
 * subEntityId.
 */
public final class AttachmentListViewModel extends BaseViewModel {
    public final AttachmentRepository repository;
    public ArrayList attachments;
    public boolean hasMoreRows;
    public final MutableLiveData defaultEvent;
    public String moduleName;
    public String entityId;
    public String subEntityId;
    public boolean isLoading;

    public AttachmentListViewModel(Application application, AttachmentRepository repository, ConnectivityChecker networkHelper) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        super(application, networkHelper);
        this.repository = repository;
        this.attachments = new ArrayList();
        // Starts true so that the first page can be requested before any response has arrived.
        this.hasMoreRows = true;
        this.defaultEvent = new MutableLiveData();
        // The identifiers stay empty until the screen sets them.
        this.moduleName = "";
        this.entityId = "";
        this.subEntityId = "";
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.defaultEvent;
    }
}
