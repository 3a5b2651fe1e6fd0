package app.inject;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * The screens' back-press callbacks, one class for all of them; kind picks the screen. Kinds 3 and
 * 10 are the asset scanner and the code-scan screen (com.calvodex.sdp.base.ScannerActivity): the
 * scanner fragment sits on the back stack, so back closes the screen instead of leaving it empty,
 * returning no code.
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
