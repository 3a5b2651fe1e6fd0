package app.pin;

import com.zoho.authentication.fragments.PinBaseFragment;
import com.zoho.authentication.model.PinParameters;

/**
 * Runs after the success message of the PIN dialog has shown: kind 0 hands a newly set PIN (with
 * the dialog's limits) to the host, kind 1 reports a PIN that was verified.
 */
public final class PinVerifyRunnable implements Runnable {
    public final PinEntryDialogFragment dialog;
    public final String pin;
    public final int kind;

    public PinVerifyRunnable(PinEntryDialogFragment dialog, String pin, int kind) {
        this.dialog = dialog;
        this.pin = pin;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.dialog.pinInput.setEnabled(false);
        PinBaseFragment.Callback host = (PinBaseFragment.Callback) this.dialog.hostActivity;
        if (this.kind == 0) {
            PinParameters parameters = new PinParameters.Builder(this.dialog.hostActivity)
                    .setPinLength(this.dialog.minPinLength, this.dialog.maxPinLength)
                    .setMaxAllowedPinErrorWithoutWarning(this.dialog.pinErrorCountThreshold)
                    .setMaxAllowedPinErrorWithWarning(this.dialog.pinErrorCountMax)
                    .setMaxAllowedPinErrorWithTimeoutWarning(this.dialog.pinTimeoutCountAllowed)
                    .build();
            host.onNewPinSetup(this.pin, parameters);
        } else {
            host.onPinAuthenticated(this.pin);
        }
    }
}
