package app.pin;

import android.view.View;

/** Delayed steps of the PIN dialog: kind 0 opens the keyboard on the PIN field, kind 1 clears the status line. */
public final class PinDialogRunnable implements Runnable {
    public final PinEntryDialogFragment dialog;
    public final int kind;

    public PinDialogRunnable(PinEntryDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            if (this.dialog.inputMethodManager != null && this.dialog.pinInput != null) {
                this.dialog.inputMethodManager.showSoftInput(this.dialog.pinInput, 0);
            }
            return;
        }
        if (this.dialog.statusText != null) {
            this.dialog.setStatusVisibility(View.INVISIBLE);
            this.dialog.resetStatusStyle();
        }
    }
}
