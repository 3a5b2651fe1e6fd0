/*
 * Shows an asset name and barcode for editing in two inputs, taking their starting values from the
 * fragment arguments. onCreateView must run first: it builds the binding that onViewCreated fills,
 * and it throws if a required child view is absent. onViewCreated then resolves the listener and
 * loads the arguments. It passes the binding and this fragment to two click listeners and a text
 * watcher, which carry the button and typing behaviour.
 */
package app.assets.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.forms.DispatchClickListener;
import app.forms.FieldTextWatcher;

import app.handlers.DispatchingClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.base.SDPTextInputEditText;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class AssetNameEditFragment extends HiltFragmentBase {

    /**
     * Set from the "asset_name" argument in onViewCreated, and null until then or when that
     * argument is absent.
     */
    public String assetName;
    public String barcode;
    /**
     * Supplied by the first constructor; the no-argument constructor leaves it null until
     * onViewCreated fills it.
     */
    public ScannedBarcodesActions listener;
    /**
     * Assigned only in onCreateView, and onViewCreated throws if it is still unset.
     */
    public AssetNameEditBinding binding;

    public AssetNameEditFragment(ScannedBarcodesActions onAssetNameEdited) {
        super();
        this.listener = onAssetNameEdited;
    }

    /** The system rebuilds the dialog with this after a rotation; the host is then the listener. */
    public AssetNameEditFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the returned root is attached by
        // the fragment manager.
        View view = layoutInflater.inflate(2131493028, viewGroup, false);
        // i always holds the resource ID being checked, so the exception below names the first
        // required view that is missing.
        int i = 2131296448;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296448);
        if (materialButton != null) {
            i = 2131296454;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, 2131296454);
            if (materialButton2 != null) {
                int i2 = 2131296691;
                SDPTextInputEditText sDPTextInputEditText = (SDPTextInputEditText) ViewBindings.findChildViewById(view, 2131296691);
                if (sDPTextInputEditText != null) {
                    int i3 = 2131296693;
                    SDPTextInputEditText sDPTextInputEditText2 = (SDPTextInputEditText) ViewBindings.findChildViewById(view, 2131296693);
                    if (sDPTextInputEditText2 != null) {
                        int i4 = 2131297600;
                        // These two views are only checked for presence, and the binding stores
                        // neither of them.
                        if (((TextInputLayout) ViewBindings.findChildViewById(view, 2131297600)) != null) {
                            i4 = 2131297901;
                            if (((MaterialTextView) ViewBindings.findChildViewById(view, 2131297901)) != null) {
                                LinearLayout root = (LinearLayout) view;
                                AssetNameEditBinding binding2 = new AssetNameEditBinding(root, materialButton, materialButton2, sDPTextInputEditText, sDPTextInputEditText2);
                                this.binding = binding2;
                                return root;
                            }
                        }
                        i = i4;
                    } else {
                        i = i3;
                    }
                } else {
                    i = i2;
                }
            }
        }
        // A layout that lacks any of the checked IDs ends here; getResourceName turns i into a
        // readable name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cast throws ClassCastException if the host activity does not implement
        // ScannedBarcodesActions.
        if (this.listener == null) this.listener = (ScannedBarcodesActions) requireActivity();
        // requireArguments throws IllegalStateException when no arguments were set; a missing key
        // yields null, which setText shows as empty text.
        this.assetName = requireArguments().getString("asset_name");
        String string = requireArguments().getString("barcode");
        this.barcode = string;
        AssetNameEditBinding emptyStateBinding = this.binding;
        // Reaching onViewCreated without a binding from onCreateView throws instead of continuing.
        if (emptyStateBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SDPTextInputEditText) emptyStateBinding.barcodeInput).setText(string);
        SDPTextInputEditText sDPTextInputEditText = (SDPTextInputEditText) emptyStateBinding.input;
        String str = this.assetName;
        sDPTextInputEditText.setText(str);
        MaterialButton btnPrimary = (MaterialButton) emptyStateBinding.btnPrimary;
        // The primary button's listener receives the binding as well as the fragment, while the
        // secondary one below receives only the fragment.
        DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(9, emptyStateBinding, this);
        btnPrimary.setOnClickListener(dispatchingClickListener);
        MaterialButton btnSecondary = (MaterialButton) emptyStateBinding.btnSecondary;
        DispatchClickListener clickListener = new DispatchClickListener(this, 12);
        btnSecondary.setOnClickListener(clickListener);
        SDPTextInputEditText sDPTextInputEditText2 = (SDPTextInputEditText) emptyStateBinding.input;
        // Only typing in the name input is observed; the barcode input gets no watcher.
        FieldTextWatcher textWatcher = new FieldTextWatcher(1, emptyStateBinding, this);
        sDPTextInputEditText2.addTextChangedListener(textWatcher);
    }
}
