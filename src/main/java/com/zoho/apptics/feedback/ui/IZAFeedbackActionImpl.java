/*
 * Basic implementation of the feedback action interface that exposes three lists, each empty at
 * construction, and a fixed index.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class IZAFeedbackActionImpl implements IZAFeedbackAction {
    public final ArrayList attachments;
    /**
     * Fixed at -1 for every instance, because the field is final and set here.
     */
    public final int index = -1;
    public final ArrayList images = new ArrayList();
    public final ArrayList videos = new ArrayList();

    public IZAFeedbackActionImpl() {
        this.attachments = new ArrayList();
        new MutableLiveData<>(0);
    }

    @Override // com.zoho.apptics.feedback.ui.IZAFeedbackAction
    public final ArrayList getAttachments() {
        // The getters return the live lists, so a caller that adds to them changes this object's
        // state.
        return this.attachments;
    }

    @Override // com.zoho.apptics.feedback.ui.IZAFeedbackAction
    public final ArrayList getImages() {
        return this.images;
    }

    @Override // com.zoho.apptics.feedback.ui.IZAFeedbackAction
    public final int getIndex() {
        return this.index;
    }

    @Override // com.zoho.apptics.feedback.ui.IZAFeedbackAction
    public final ArrayList getVideos() {
        return this.videos;
    }
}
