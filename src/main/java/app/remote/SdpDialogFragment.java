/*
 * A dialog fragment that shows its own view inside a Material alert dialog. onCreateDialog builds
 * and shows the dialog, which ignores touches outside it and whose decor view drops touches while
 * obscured. onViewCreated then sets a window flag when the preferences forbid screen capture. The
 * injected fields are not assigned in this class, and sharedPreference must be set before
 * onViewCreated.
 */
package app.remote;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.calvodex.sdp.utils.AppDelegate;

public class SdpDialogFragment extends DialogFragment {

    public AppDelegate appDelegate;

    public EncryptedAppPreferences sharedPreference;

    public ViewModelComponentImpl viewModel;

    public SdpUtil sdpUtil;

    /**
     * Null text shows nothing.
     */
    public static void showToast(SdpDialogFragment sdpDialogFragment, String str) {
        if (str != null) {
            Toast.makeText(sdpDialogFragment.getContext(), str, 0).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because setStyle only applies before the dialog is created.
        setStyle(0, 2131951644);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        EncryptedAppPreferences sharedPreference = this.sharedPreference;
        if (sharedPreference == null) {
            // Kotlin's lateinit check, which reports the unset field by name.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        // The flag goes on the dialog's own window; a missing dialog or window skips it.
        if (!sharedPreference.isAllowToCaptureScreen()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setFlags(8192, 8192);
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(requireActivity(), 0);
        // The inflater is built once and then cached by the fragment.
        LayoutInflater layoutInflater = getLayoutInflater();
        // Called directly with no container, so the subclass's view is built here and becomes the
        // dialog's content.
        View view = onCreateView(layoutInflater, null, savedInstanceState);
        dialog.setView(view);
        Dialog create = dialog.create();
        create.setCanceledOnTouchOutside(false);
        Window window = create.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setFilterTouchesWhenObscured(true);
            }
        }
        // The dialog is shown here, before it is returned to DialogFragment.
        create.show();

        return create;
    }
}
