/*
 * Gives dialog buttons a shared click handler whose case number picks the action: most cases
 * dismiss or cancel the dialog, case 6 turns off Apptics shake-for-feedback, and cases 4 and 7 do
 * nothing.
 */
package app.inject;

import android.content.DialogInterface;

import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.zoho.apptics.feedback.AppticsFeedback;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 7 have explicit cases, and any other value cancels the dialog.
     */
    public final int classId;

    public DialogDismissListener(int i) {
        this.classId = i;
    }

    private final void noOp(DialogInterface dialogInterface, int i) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                int i2 = RichTextEditorActivity.STABILITY;
                dialogInterface.dismiss();
                return;
            case 1:
                // Unlike dismiss, cancel also fires the dialog's cancel listener.
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            case 3:
                dialogInterface.cancel();
                return;
            case 4:
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                // Case 6 makes no dismiss or cancel call of its own; it only disables
                // shake-for-feedback.
                AppticsFeedback.INSTANCE.getClass();
                AppticsFeedback.disableShakeForFeedback();
                return;
            case 7:
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
