/*
 * Routes a click on an attachment row to the host adapter's permissions listener. The operation
 * comes from the action code fixed at construction: 0 deletes, 1 downloads, and any other value
 * opens or adds depending on the current user's edit rights.
 */
package app.assets.form;

import android.view.View;

import app.attachments.AttachmentActionListener;

import com.calvodex.sdp.attachments.AttachmentModel;

public final class AttachmentClickListener implements View.OnClickListener {
    /**
     * Action code read on every click; any value other than 0 or 1, for example 2 or -1, takes the
     * open-or-add branch.
     */
    public final int action;
    public final DetailsAdapter host;
    public final AttachmentModel attachment;

    public AttachmentClickListener(DetailsAdapter host, AttachmentModel attachment, int action) {
        this.action = action;
        this.host = host;
        this.attachment = attachment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.host.permissions.deleteAttachment(this.attachment);
                break;
            case 1:
                this.host.permissions.downloadAttachment(this.attachment);
                break;
            default:
                // Opens the attachment when editing is allowed, otherwise starts adding one.
                DetailsAdapter host = this.host;
                // Each inner branch calls the listener only when it is non-null; otherwise the
                // click does nothing.
                if (host.appDelegate.getCurrentUser().canEdit()) {
                    AttachmentActionListener attachmentActionListener = host.permissions;
                    if (attachmentActionListener != null) {
                        attachmentActionListener.openAttachment(this.attachment);
                        break;
                    }
                } else {
                    AttachmentActionListener attachmentActionListener2 = host.permissions;
                    if (attachmentActionListener2 != null) {
                        attachmentActionListener2.onAddAttachment();
                        break;
                    }
                }
                break;
        }
    }
}
