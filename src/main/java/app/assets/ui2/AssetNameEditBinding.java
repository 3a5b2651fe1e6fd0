package app.assets.ui2;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.base.SDPTextInputEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of the rename sheet of a scanned code: save and cancel buttons, the code (read
 * only) and the name input.
 */
public final class AssetNameEditBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnPrimary;
    public final MaterialButton btnSecondary;
    public final SDPTextInputEditText barcodeInput;
    public final SDPTextInputEditText input;

    public AssetNameEditBinding(LinearLayout root, MaterialButton btnPrimary, MaterialButton btnSecondary, SDPTextInputEditText barcodeInput, SDPTextInputEditText input) {
        this.root = root;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.barcodeInput = barcodeInput;
        this.input = input;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
