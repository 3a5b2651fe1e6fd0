/*
 * Holds the rich text editor screen's state as public fields that RichTextEditorActivity fills
 * from intent extras in onCreate. It also exposes one event stream, the same one getDefaultEvent
 * returns, which the activity observes.
 */
package com.calvodex.sdp.richtexteditor;

import app.network.ConnectivityChecker;
import app.network.HttpClientFactory;

import app.core.SingleLiveEvent;
import app.core.PermissionHelper;

import app.richtext.RichTextRepository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.remote.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RichTextEditorViewModel extends BaseViewModel {
    public boolean isUserMentionSupported;
    public boolean isContentEdited;
    public boolean isShowToRequesterSelected;
    public boolean isRestrictImageUploadOption;
    public final RichTextRepository savedStateHandle;
    public final HttpClientFactory unsafeOkHttpClient;
    /**
     * Created once per view model, so the activity and getDefaultEvent share one stream.
     */
    public final SingleLiveEvent event;
    public String entityName;
    public String inputString;

    public RichTextEditorViewModel(RichTextRepository savedStateHandle, HttpClientFactory unsafeOkHttpClient, ConnectivityChecker networkHelper, PermissionHelper permission, Application application) {
        super(application, networkHelper);
        // These three arguments fail fast on null; savedStateHandle and application are not
        // checked here.
        Intrinsics.checkNotNullParameter(unsafeOkHttpClient, "unsafeOkHttpClient");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.savedStateHandle = savedStateHandle;
        this.unsafeOkHttpClient = unsafeOkHttpClient;
        this.event = new SingleLiveEvent();
        // Both start as ""; the activity overwrites them, and entityName becomes null when its
        // extra is absent.
        this.entityName = "";
        this.inputString = "";
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.event;
    }
}
