package app.inject;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.calvodex.sdp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The screens' back-press callbacks, one class for all of them; kind picks the screen. Kinds 3 and
 * 10 are the asset scanner and the code-scan screen (com.calvodex.sdp.base.ScannerActivity): the
 * scanner fragment sits on the back stack, so back closes the screen instead of leaving it empty,
 * returning no code. Kind 0 is the rich-text editor: back asks before the changes are dropped
 * (DialogOptionListener kind 0 closes it). Kind 9 is the attachments screen: back hands the
 * attachment count (its intent's attachments_count) to the screen that opened it.
 */
public final class OnBackPressedHandler extends OnBackPressedCallback {
    public final int kind;
    public final Activity activity;

    public OnBackPressedHandler(Activity activity, int kind) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 3:
            case 10:
                activity.finish();
                return;
            case 0:
                new MaterialAlertDialogBuilder(activity).setTitle(R.string.rte_discard_title).setMessage(R.string.rte_discard_message)
                        .setPositiveButton(R.string.rte_discard, new DialogOptionListener(activity, 0))
                        .setNegativeButton(R.string.cancel, null).show();
                return;
            case 9:
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
                return;
            default:
                // Kinds of screens not written here yet: back does what it does without this
                // callback.
                setEnabled(false);
                if (activity instanceof androidx.activity.ComponentActivity) {
                    ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                }
        }
    }
}
