package app.pin;

import android.view.KeyEvent;
import android.view.View;

/** Once a PIN was accepted (input no longer enabled), delete keys no longer change the field. */
public final class PinKeyListener implements View.OnKeyListener {
    public final PinEntryDialogFragment dialog;

    public PinKeyListener(PinEntryDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DEL && (this.dialog.pinConfirmed || !this.dialog.pinInput.isEnabled());
    }
}
