package app.pin;

import android.view.View;

/** The dialog's OK (kind 0) and next/confirm (kind 1) buttons: both submit the entered PIN. */
public final class PinButtonClickListener implements View.OnClickListener {
    public final PinEntryDialogFragment dialog;
    public final int kind;

    public PinButtonClickListener(PinEntryDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PinEntryDialogFragment.handleSubmit(this.dialog);
    }
}
