/*
 * Handles dialog button and list clicks for several screens: the case number chosen at
 * construction picks what runs, and the stored target is cast to that case's type. The cases cover
 * leaving the rich text editor, applying a default color, reporting an empty selection, the
 * editor's insert-image choices, ignoring an unsupported app update, opening Apptics feedback, and
 * running an arbitrary Function0.
 */
package app.inject;

import app.assets.form.DefaultColorCallback;
import app.attachments.AttachmentPicker;
import app.attachments.FileSource;
import app.richtext.editor.RichEditorFragment;
import app.ui.ItemClickListener;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import com.zoho.apptics.appupdates.AppUpdateModuleImpl;
import kotlin.jvm.functions.Function0;
import com.zoho.apptics.feedback.AppticsFeedback;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    /**
     * Cases 0 to 5 are explicit, and any other value runs the target as a Function0.
     */
    public final int classId;
    /**
     * The owner that the selected case acts on; its expected type differs from case to case.
     */
    public final Object target;

    public DialogOptionListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final Object obj = this.target;
        switch (this.classId) {
            case 0:
                int i2 = RichTextEditorActivity.STABILITY;
                // Dismissing first keeps the dialog from outliving the finishing activity's
                // window.
                dialogInterface.dismiss();
                ((RichTextEditorActivity) obj).finish();
                return;
            case 1:
                ((DefaultColorCallback) obj).invoke();
                dialogInterface.dismiss();
                return;
            case 2:
                // Cancels the dialog and then reports zero selected items to the listener.
                dialogInterface.cancel();
                ((ItemClickListener) obj).onItemsSelected(new String[0]);
                return;
            case 3:
                RichEditorFragment richTextEditorFragment = (RichEditorFragment) obj;
                Intrinsics.checkNotNullParameter(richTextEditorFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                // Case 3 maps the tapped list index: 0 opens the gallery for several images, 1
                // opens the camera, 2 opens the image link dialog, and any other index only
                // dismisses.
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            richTextEditorFragment.showImageLinkDialog();
                            return;
                        }
                        return;
                    }
                    // The fragment's pendingCallback holds the editor activity; when it is null,
                    // no picker starts.
                    Object editorActivityRef = richTextEditorFragment.pendingCallback;
                    if (editorActivityRef != null) {
                        AttachmentPicker attachmentPicker = ((RichTextEditorActivity) editorActivityRef).attachmentPicker;
                        if (attachmentPicker != null) {
                            AttachmentPicker.launchCamera(attachmentPicker);
                            return;
                        } else {
                            // A picker that was never set surfaces as an uninitialized property
                            // named uploadUtil.
                            Intrinsics.throwUninitializedPropertyAccessException("uploadUtil");
                            throw null;
                        }
                    }
                    return;
                }
                Object editorActivityRef2 = richTextEditorFragment.pendingCallback;
                if (editorActivityRef2 != null) {
                    AttachmentPicker attachmentPicker2 = ((RichTextEditorActivity) editorActivityRef2).attachmentPicker;
                    if (attachmentPicker2 != null) {
                        // Multiple selection is turned on before the gallery picker starts, and
                        // the picker is limited to images.
                        attachmentPicker2.allowMultiple = true;
                        if (attachmentPicker2 != null) {
                            AttachmentPicker.launchMediaPicker(attachmentPicker2, FileSource.GALLERY_IMAGE_ONLY);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("uploadUtil");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("uploadUtil");
                    throw null;
                }
                return;
            case 4:
                AppticsInAppUpdates appticsInAppUpdates = AppticsInAppUpdates.INSTANCE;
                final AppticsAppUpdateAlertData appticsAppUpdateAlertData = (AppticsAppUpdateAlertData) obj;
                appticsInAppUpdates.getClass();
                // Case 4 records the ignored alert in preferences under
                // nonSupportedUpdateAlertCancelled, sends an ignored-alert stat with the update
                // id, and then completes the update flow.
                AppUpdateModuleImpl.INSTANCE.getPreferences().edit().putBoolean("nonSupportedUpdateAlertCancelled", true).apply();
                AppticsInAppUpdates.sendStats(appticsAppUpdateAlertData.getUpdateId(), AppticsInAppUpdates.AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED);
                AppticsInAppUpdates.onComplete();
                return;
            case 5:
                final Activity activity = (Activity) obj;
                // Case 5 opens the Apptics feedback screen from the target activity.
                AppticsFeedback.startFeedbackActivity(activity, "1", 0);
                return;
            default:
                ((Function0) obj).invoke();
                return;
        }
    }
}
