package app.handlers;

import app.attachments.AttachmentJobs;

import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.calvodex.sdp.settings.applock.AppLockActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirm action of an alert sheet, with kind selecting the screen: 1 signs out from the lock
 * screen (on the server first, through the screen's GeneralViewModel), 2 starts downloading the attachment the user confirmed, 3 deletes the attachment the
 * user confirmed.
 */
public final class DialogCallback implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public DialogCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                ((AppLockActivity) this.second).getViewModel().logout();
                break;
            case 3:
                AttachmentsActivity attachmentsActivity = (AttachmentsActivity) this.first;
                AttachmentJobs.launchDelete(attachmentsActivity.getActionsViewModel(), attachmentsActivity.getListViewModel(), (AttachmentModel) this.second);
                break;
            default:
                ((AttachmentsActivity) this.first).startAttachmentDownload((AttachmentModel) this.second);
                break;
        }
        return Unit.INSTANCE;
    }
}
