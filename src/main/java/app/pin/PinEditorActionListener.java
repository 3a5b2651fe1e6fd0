/*
 * Sends Go and Done from the PIN field's keyboard to the dialog's shared submit, the same one its
 * buttons call.
 */
package app.pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's Go or Done key on the PIN field submits the entry. */
public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinEntryDialogFragment dialog;

    public PinEditorActionListener(PinEntryDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true marks the action as handled; any other action returns false and gets the
        // keyboard's default handling.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            PinEntryDialogFragment.handleSubmit(this.dialog);
            return true;
        }
        return false;
    }
}
