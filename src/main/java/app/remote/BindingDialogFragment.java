package app.remote;

import B0.K_2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import databinding.DialogLayoutBinding;

public abstract class BindingDialogFragment extends S0.q_2 {
    public abstract androidx.viewbinding.ViewBinding getBinding();

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        e0(2, 2131952839);
    }

    @Override
    public final void P() {
        // After super.P() the window is stretched to MATCH_PARENT (-1) in both directions. A null
        // dialog or window skips this step.
        super.P();
        Dialog dialog = Y0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (!(window == null)) {
                window.setLayout(-1, -1);
            }

            Window window2 = dialog.getWindow();
            if (!(window2 == null)) {
                View decorView = window2.getDecorView();
                if (!(decorView == null)) {
                    decorView.setFilterTouchesWhenObscured(true);
                }
            }
        }
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // getBinding must return a DialogLayoutBinding whose rootView is a RelativeLayout, or
        // these casts throw ClassCastException.
        DialogLayoutBinding binding = (DialogLayoutBinding) getBinding();
        h4.f_2 insetsListener = new h4.f_2(23);
        K_2.l((RelativeLayout) binding.rootView, insetsListener);
    }
}
