/*
 * One click listener class serves two controls of AttachmentsActivity, chosen by mode: 0 opens the
 * upload-source bottom sheet, and any other value acts as back.
 */
package app.attachments;

import android.view.View;

import com.calvodex.sdp.attachments.AttachmentsActivity;

public final class AttachmentsClickListener implements View.OnClickListener {
    public final AttachmentsActivity activity;
    public final int mode;

    public AttachmentsClickListener(AttachmentsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        AttachmentsActivity attachmentsActivity = activity;

        switch (mode) {
            case 0: {
                // The sheet's selection is handled by an AttachmentsResponseHandler bound to the
                // activity with mode 0; it is shown without a tag.
                UploadSourceFragment sheet = new UploadSourceFragment(); sheet.onSourceSelected = new AttachmentsResponseHandler(attachmentsActivity, 0); sheet.show(
                        attachmentsActivity.getSupportFragmentManager(),
                        (String) null
                );
                return;
            }
            default: {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default finish.
                attachmentsActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
