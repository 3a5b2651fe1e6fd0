/*
 * Callbacks that an attachment list uses to ask whether downloading or editing is allowed, and to
 * delete, download, open or add attachments.
 */
package app.attachments;

import com.calvodex.sdp.attachments.AttachmentModel;

public interface AttachmentActionListener {
    boolean canDownload();

    boolean canEdit();

    void deleteAttachment(AttachmentModel attachment);

    void downloadAttachment(AttachmentModel attachment);

    void onAddAttachment();

    void openAttachment(AttachmentModel attachment);
}
