/*
 * A dialog fragment for entering an MFA backup code. onCreateView inflates the layout and checks
 * every required child view before building MfaBinding. onViewCreated blocks cancelling, wires the
 * two buttons, a text watcher and an editor action, and observes MFAViewModel's
 * transactionLiveData. submitBackupCode rejects blank input through showCodeError and otherwise
 * passes the text to verifyMfaCode. onDismiss hands transactionLiveData to
 * ModelTaskHelper.clearValue before the superclass handles the dismissal.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.forms.EditorActionListener;
import app.forms.TextChangeWatcher;
import app.forms.UiHelper;
import app.handlers.ObserverCallback;
import app.handlers.ResourceHandler;
import app.network.ModelTaskHelper;
import app.support.KeyboardUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.login.LoginViewModel;
import com.calvodex.sdp.login.MFAViewModel;
import com.calvodex.sdp.ui.DotAnimation;

import com.calvodex.sdp.databinding.MfaBinding;
import com.calvodex.sdp.rest.NetWorkResponseResource;

public final class MfaFragment extends MfaFragmentBase {
    /**
     * Holds LoginFragment's simple name, not this class's.
     */
    public static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Assigned in onCreateView. Every method that reads it throws while it is still null.
     */
    public MfaBinding binding;
    public UiHelper uiUtils;
    public final ViewModelLazy loginViewModel;
    /**
     * Both view models come from the activity's store via MfaStoreSupplier, so they are shared
     * with other fragments of the same activity.
     */
    public final ViewModelLazy mfaViewModel;

    public MfaFragment() {
        kotlin.reflect.KClass mfaClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MFAViewModel.class);
        MfaStoreSupplier mfaStorage = new MfaStoreSupplier(this, 0);
        MfaStoreSupplier mfaExtras = new MfaStoreSupplier(this, 1);
        MfaStoreSupplier mfaFactory = new MfaStoreSupplier(this, 2);
        // ViewModelLazy takes class, store, factory, extras, so index 2 goes third and index 1
        // goes last.
        this.mfaViewModel = new ViewModelLazy(mfaClass, mfaStorage, mfaFactory, mfaExtras);
        kotlin.reflect.KClass loginClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        MfaStoreSupplier loginStorage = new MfaStoreSupplier(this, 3);
        MfaStoreSupplier loginExtras = new MfaStoreSupplier(this, 4);
        MfaStoreSupplier loginFactory = new MfaStoreSupplier(this, 5);
        this.loginViewModel = new ViewModelLazy(loginClass, loginStorage, loginFactory, loginExtras);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, because the fragment attaches the returned root
        // itself.
        View selectedView = inflater.inflate(2131492991, container, false);
        // id always holds the view being checked, so the exception names the first missing one. If
        // the primary button is found but the secondary is not, id ends as the secondary's id.
        int id = 2131296448;
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(selectedView, 2131296448);
        if (primaryButton == null) {
            id = 2131296448;
        } else {
            id = 2131296468;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(selectedView, 2131296468);
            if (secondaryButton == null) {
                id = 2131296468;
            } else {
                id = 2131296658;
                DotAnimation progressIndicator = (DotAnimation) ViewBindings.findChildViewById(selectedView, 2131296658);
                if (progressIndicator == null) {
                    id = 2131296658;
                } else {
                    id = 2131296692;
                    TextInputEditText codeInput = (TextInputEditText) ViewBindings.findChildViewById(selectedView, 2131296692);
                    if (codeInput == null) {
                        id = 2131296692;
                    } else {
                        id = 2131296962;
                        TextInputLayout backupCodeLayout = (TextInputLayout) ViewBindings.findChildViewById(selectedView, 2131296962);
                        if (backupCodeLayout == null) {
                            id = 2131296962;
                        } else {
                            id = 2131297721;
                            // These two text views are only checked for presence and are not
                            // stored in the binding.
                            if (((MaterialTextView) ViewBindings.findChildViewById(selectedView, 2131297721)) == null) {
                                id = 2131297721;
                            } else {
                                id = 2131297901;
                                if (((MaterialTextView) ViewBindings.findChildViewById(selectedView, 2131297901)) == null) {
                                    id = 2131297901;
                                } else {
                                    // The layout root must be a CoordinatorLayout, otherwise the
                                    // cast throws.
                                    CoordinatorLayout root = (CoordinatorLayout) selectedView;
                                    this.binding = new MfaBinding(root, primaryButton, secondaryButton, progressIndicator, codeInput, backupCodeLayout);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = selectedView.getResources().getResourceName(id);
        // Fails immediately with the resource name of the missing view, rather than later with a
        // null binding field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches and back presses can't close the dialog, so only the buttons or the
            // observed flow end it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        MfaBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) binding.primaryButton).setOnClickListener(new MfaClickListener(this, 0));
        ((MaterialButton) binding.secondaryButton).setOnClickListener(new MfaClickListener(this, 1));

        TextView codeView = (TextInputEditText) binding.codeInput;
        codeView.addTextChangedListener(new TextChangeWatcher(this, 7));
        codeView.setOnEditorActionListener(new EditorActionListener(this, 3));

        MutableLiveData<NetWorkResponseResource> liveData = ((MFAViewModel) this.mfaViewModel.getValue()).transactionLiveData;
        ResourceHandler resourceHandler = new ResourceHandler(this, 26);
        // Observes with the fragment as owner, not its view lifecycle, so the observer stays
        // registered until the fragment itself is destroyed.
        liveData.observe(this, new ObserverCallback(22, resourceHandler));
    }

    /**
     * Shows str as the backup-code field's error and reopens the keyboard on that field.
     */
    public final void showCodeError(String str) {
        MfaBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout layBackupCode = (TextInputLayout) binding.backupCodeLayout;
        layBackupCode.setError(str);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layBackupCode, "layBackupCode");
        KeyboardUtils.showKeyboard(layBackupCode, requireContext());
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs before super.onDismiss, while the view model is still reachable.
        ModelTaskHelper.clearValue(((MFAViewModel) this.mfaViewModel.getValue()).transactionLiveData);
        super.onDismiss(dialog);
    }

    public final void submitBackupCode() {
        MfaBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText text = (TextInputEditText) binding.codeInput;
        // A null text, or one for which StringsKt.isBlank is true, shows an error and never calls
        // verifyMfaCode.
        if (text.getText() == null || kotlin.text.StringsKt.isBlank(text.getText())) {
            showCodeError("  ");
            return;
        }

        MFAViewModel viewModel = (MFAViewModel) this.mfaViewModel.getValue();
        Editable code1 = text.getText();
        String code;
        // A null Editable maps to an empty string.
        if (code1 == null) {
            code = "";
        } else {
            code = code1.toString();
        }
        // The two null arguments and the trailing 3 go to MFAViewModel's static verifyMfaCode
        // along with the entered code.
        MFAViewModel.verifyMfaCode(viewModel, null, null, code, 3);
    }
}
