package com.zoho.apptics.feedback;

import android.content.DialogInterface;

/**
 * Resets the feedback enabled state to false when the shake dialog is dismissed.
 */
public final class ShakeDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Clearing the flag here lets the next shake open a new dialog.
        AppticsFeedback.isFeedbackEnabled = false;
    }
}
