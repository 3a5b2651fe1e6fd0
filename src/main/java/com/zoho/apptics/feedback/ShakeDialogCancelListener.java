package com.zoho.apptics.feedback;

import android.content.DialogInterface;

/**
 * Resets the feedback enabled state to false when the shake dialog is canceled.
 */
public final class ShakeDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        // A canceled dialog is also dismissed, so both paths clear the flag.
        AppticsFeedback.isFeedbackEnabled = false;
    }
}
