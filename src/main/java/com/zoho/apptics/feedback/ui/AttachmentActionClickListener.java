/*
 * Routes a click on a feedback attachment to one of two operations, chosen by an int code fixed
 * when the listener is built. It keeps the activity and attachment it acts on, so each instance
 * serves one attachment and one button. The removal path edits the view model's list first and
 * then has the activity redraw its attachment views.
 */
package com.zoho.apptics.feedback.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.feedback.data.IZAFeedbackAttachment;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentActionClickListener implements View.OnClickListener {
    /**
     * Only 0 is singled out; every other value, whatever it is, takes the removal path.
     */
    public final int action;
    public final IZAFeedbackActivity activity;
    public final IZAFeedbackAttachment attachment;

    public AttachmentActionClickListener(IZAFeedbackActivity activity, IZAFeedbackAttachment attachment, int action) {
        this.action = action;
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View view) {
        IZAFeedbackActivity activity = this.activity;
        IZAFeedbackAttachment attachment = this.attachment;
        // Action 0 hands the click to the attachment view holder; any other action removes the attachment.
        switch (this.action) {
            case 0:
                IZAFeedbackActivity.AttachmentViewHolder.onVideoAttachmentClick(activity, attachment);
                return;
            default:
                // Throws a null-pointer error at once if the listener was built with a null
                // activity or attachment.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(attachment, "$attachment");
                AppticsFeedbackViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    // The attachment leaves the view model list before updateAttachmentsView is
                    // called, so the redraw works from the list without it.
                    viewModel.attachments.remove(attachment);
                    TextView attachmentHeader = activity.attachmentHeader;
                    if (attachmentHeader == null) {
                        // viewModel, attachmentHeader and attachmentsList must all be set before a
                        // removal click; a null one throws an uninitialized-property error, so the
                        // throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("attachmentHeader");
                        throw null;
                    } else {
                        RecyclerView attachmentsList = activity.attachmentsList;
                        if (attachmentsList != null) {
                            activity.updateAttachmentsView(attachmentHeader, attachmentsList);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("attachmentsList");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
