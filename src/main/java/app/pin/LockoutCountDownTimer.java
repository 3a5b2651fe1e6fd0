/*
 * Runs a PIN lockout on a CountDownTimer that ticks every 1000 ms. Each tick rewrites the dialog's
 * status line with the minutes left, and onFinish clears the dialog's lockout fields and puts its
 * entry hint back.
 */
package app.pin;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.calvodex.sdp.R;

/**
 * Counts down a PIN lockout on the dialog's status line, once a second. When it ends the entry is
 * allowed again; on the last try left the warning stays.
 */
public final class LockoutCountDownTimer extends CountDownTimer {
    public final PinEntryDialogFragment dialog;
    public final int remainingTries;

    public LockoutCountDownTimer(PinEntryDialogFragment dialog, long millisInFuture, int remainingTries) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
        this.remainingTries = remainingTries;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds the seconds left up to whole minutes. 61,000 ms is 61 s, and (61 + 59) / 60 = 2;
        // 60,000 ms gives 1; anything under one second gives 0.
        long minutes = (millisUntilFinished / 1000L + 59L) / 60L;
        String message = this.dialog.getString(R.string.preference_incorrect_pin) + " "
                + String.format(this.dialog.getString(R.string.preference_pin_try_again_after_x_min), Long.valueOf(minutes));
        this.dialog.statusText.setText(message);
    }

    @Override
    public final void onFinish() {
        PinEntryDialogFragment dialog = this.dialog;
        dialog.lockoutEndTime = 0L;
        dialog.hintEnabled = true;
        if (this.remainingTries == 1) {
            dialog.showStatusMessage(dialog.getString(R.string.preference_pin_try_after_timeout), -1L);
        } else {
            dialog.setStatusVisibility(View.INVISIBLE);
        }
        // titleView may be an EditText or a plain text view. An EditText gets enterHint as its
        // hint, which keeps any typed text, and other views get it as their text.
        if (dialog.titleView instanceof EditText) {
            dialog.titleView.setHint(dialog.theme.enterHint);
        } else {
            dialog.titleView.setText(dialog.theme.enterHint);
        }
    }
}
