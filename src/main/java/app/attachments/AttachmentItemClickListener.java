/*
 * Sends a click on an attachment row to the adapter's action listener. The action is chosen by the
 * kind number fixed at construction, so one class serves the delete button, the download button
 * and the card itself.
 */
package app.attachments;

import android.view.View;

import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.attachments.AttachmentModel;

public final class AttachmentItemClickListener implements View.OnClickListener {
    public final int kind;
    public final AttachmentsAdapter adapter;
    public final AttachmentModel attachment;

    public AttachmentItemClickListener(AttachmentsAdapter adapter, AttachmentModel attachment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 deletes and kind 1 downloads. AttachmentsAdapter binds 0 to the delete button, 1
        // to the download button and 2 to the card.
        switch (this.kind) {
            case 0:
                this.adapter.listener.deleteAttachment(this.attachment);
                return;
            case 1:
                this.adapter.listener.downloadAttachment(this.attachment);
                return;
            // Any other kind, such as the card's 2, opens the attachment only while the download
            // preference allows it. Otherwise it falls back to onAddAttachment.
            default:
                AttachmentsAdapter adapter = this.adapter;
                EncryptedAppPreferences encryptedAppPreferences = adapter.sharedPreference;
                if (encryptedAppPreferences.isAllowToDownloadAttachment()) {
                    adapter.listener.openAttachment(this.attachment);
                    return;
                } else {
                    adapter.listener.onAddAttachment();
                    return;
                }
        }
    }
}
