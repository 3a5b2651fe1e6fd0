package app.remote;

import app.core.SdpUtil;
import app.core.SharedPreference;
import app.core.ViewModelComponentImpl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.calvodex.sdp.utils.AppDelegate;

/**
 * Base dialog fragment that blocks screen capture when the preference forbids it and ignores
 * touches while its window is obscured.
 */
public class SdpDialogFragment extends S0.q_2 {

    public AppDelegate appDelegate;

    public SharedPreference sharedPreference;

    public ViewModelComponentImpl viewModel;

    public SdpUtil sdpUtil;

    public static void showToast(SdpDialogFragment sdpDialogFragment, String str) {
        if (str != null) {
            // A null message shows nothing. The 0 is Toast.LENGTH_SHORT.
            Toast.makeText(sdpDialogFragment.j(), str, 0).show();
        }
    }

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        e0(0, 2131951644);
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        SharedPreference sharedPreference = this.sharedPreference;
        if (sharedPreference == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        // 8192 is FLAG_SECURE, which keeps the window out of screenshots and non-secure displays.
        // If there is no dialog or window yet, the flag is not set.
        if (!sharedPreference.isAllowToCaptureScreen()) {
            Dialog dialog = Y0;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setFlags(8192, 8192);
                }
            }
        }
    }

    @Override
    public final Dialog d0(Bundle savedInstanceState) {
        x3.b_2 dialog = new x3.b_2(V(), 0);
        h.c_2 alertParams = (h.c_2) dialog.P;
        // The inflater is built once and then cached in z0.
        LayoutInflater layoutInflater = this.z0;
        if (layoutInflater == null) {
            layoutInflater = L(null);
            this.z0 = layoutInflater;
        }
        View view = G(layoutInflater, null);
        alertParams.r = view;
        Dialog create = dialog.b();
        // Tapping outside the dialog does not dismiss it.
        create.setCanceledOnTouchOutside(false);
        Window window = create.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Touches are dropped while another visible window covers this one.
                decorView.setFilterTouchesWhenObscured(true);
            }
        }
        create.show();

        return create;
    }
}
