/*
 * Ties an attachment and its list position to a click handler that passes the activity, the
 * attachment and the position to the view holder's image annotation opener, so tapping a preview
 * opens annotation for that item.
 */
package com.zoho.apptics.feedback.ui;

import android.view.View;

import com.zoho.apptics.feedback.data.IZAFeedbackAttachment;

public final class AttachmentPreviewClickListener implements View.OnClickListener {
    public final IZAFeedbackActivity activity;
    public final IZAFeedbackAttachment attachment;
    public final int position;

    public AttachmentPreviewClickListener(IZAFeedbackActivity activity, IZAFeedbackAttachment attachment, int position) {
        this.activity = activity;
        this.attachment = attachment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IZAFeedbackActivity.AttachmentViewHolder.openImageAnnotation(this.activity, this.attachment, this.position);
    }
}
