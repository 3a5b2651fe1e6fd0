/*
 * Handles the two exit buttons of the PIN dialog. Kind 0 always sets result 94 and finishes the
 * host activity. Any other kind does the same only when ConnectivityChecker reports a network
 * transport, and otherwise shows a short toast asking the user to check the connection, leaving
 * the dialog open.
 */
package app.pin;

import app.network.ConnectivityChecker;
import com.calvodex.sdp.R;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

public final class PinExitClickListener implements View.OnClickListener {
    public final int kind;
    public final PinEntryDialogFragment dialog;

    public PinExitClickListener(PinEntryDialogFragment pinEntryDialogFragment, int i) {
        this.kind = i;
        this.dialog = pinEntryDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PinEntryDialogFragment pinEntryDialogFragment = this.dialog;
        switch (this.kind) {
            case 0:
                pinEntryDialogFragment.getActivity().setResult(94);
                pinEntryDialogFragment.getActivity().finish();
                return;
            default:
                Context context = pinEntryDialogFragment.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                if (new ConnectivityChecker(context).hasNetworkTransport()) {
                    pinEntryDialogFragment.getActivity().setResult(94);
                    pinEntryDialogFragment.getActivity().finish();
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(pinEntryDialogFragment.getContext(), pinEntryDialogFragment.getString(R.string.common_onprem_check_the_network_connection), 0).show();
                return;
        }
    }
}
