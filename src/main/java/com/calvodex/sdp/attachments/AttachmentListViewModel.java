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
    // The record whose attachments are listed, as the screen's intent extras give it: module
    // (e.g. "request"), its id, the API's plural name, the parent URL and the approval key.
    public String module;
    public String moduleId;
    public String apiPluralName;
    public String parentUrl;
    public String approvalKey;
    // True once the last page has arrived (the footer then shows the count).
    public boolean isLastPage;
    // True while more pages may be requested; a new first-page load sets it again.
    public boolean hasMore = true;
    // The list's live data, under the name the screen observes it by (the default event).
    public final MutableLiveData attachmentsLiveData;
    // Context of the list loads: a failure posts an error resource to the list.
    public final kotlin.coroutines.CoroutineContext dispatcher;

    public AttachmentListViewModel(Application application, AttachmentRepository repository, ConnectivityChecker networkHelper) {
        super(application, networkHelper);
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        this.repository = repository;
        this.attachments = new ArrayList();
        // Starts true so that the first page can be requested before any response has arrived.
        this.hasMoreRows = true;
        this.defaultEvent = new MutableLiveData();
        this.attachmentsLiveData = this.defaultEvent;
        this.dispatcher = getSecondaryEvent();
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
