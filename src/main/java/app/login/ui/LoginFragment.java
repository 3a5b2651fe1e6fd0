package app.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.assets.ui.ResourceState;
import app.network.ModelTaskHelper;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import app.core.SessionHelper;
import app.forms.UiHelper;

import com.calvodex.sdp.R;
import com.calvodex.sdp.login.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

/**
 * The server sheet of the login screen: the server address, typed or read from a QR code. Proceed
 * stores a valid address and starts the server check on the login screen's view model.
 */
public final class LoginFragment extends LoginFragmentBase {
    public UiHelper uiUtils;
    public ActivityHost activityHost;
    public TextInputLayout serverUrlLayout;
    public TextInputEditText serverUrlInput;
    public final ViewModelLazy loginViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new LoginStoreSupplier(this, 0), new LoginStoreSupplier(this, 2), new LoginStoreSupplier(this, 1));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.progb_login_server_sheet, container, false);
        this.serverUrlLayout = root.findViewById(R.id.progb_server_url_layout);
        this.serverUrlInput = root.findViewById(R.id.progb_server_url_input);
        root.findViewById(R.id.progb_server_scan_button).setOnClickListener(new LoginClickListener(this, 0));
        root.findViewById(R.id.progb_server_proceed_button).setOnClickListener(new LoginClickListener(this, 1));
        root.findViewById(R.id.progb_server_cancel_button).setOnClickListener(new LoginClickListener(this, 2));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login screen's view model checks the server; once its properties arrive, the sheet closes.
        MutableLiveData<NetWorkResponseResource> serverProperties = ((LoginViewModel) this.loginViewModel.getValue()).resourceData;
        serverProperties.observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.getState() == ResourceState.SUCCESS && isAdded()) {
                dismiss();
                ModelTaskHelper.clear(serverProperties);
            }
        });
    }

    /** Shows the stored address after the view state is restored, so a reopened sheet does not bring back its old text or error. */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.serverUrlInput.setText(getPreferences().getServerUrl());
        this.serverUrlLayout.setError(null);
    }

    /** Checks the address; a valid one is stored and the server check starts, the sheet staying open until it answers. */
    public final void proceed() {
        CharSequence text = this.serverUrlInput.getText();
        Pair parsed = SessionHelper.parseServerUrl(text == null ? "" : text.toString().trim());
        if (!((Boolean) parsed.getFirst())) {
            this.serverUrlLayout.setError(getString(R.string.progb_login_invalid_server_url));
            return;
        }
        this.serverUrlLayout.setError(null);
        this.uiUtils.hideKeyboard(requireContext());
        LoginViewModel viewModel = (LoginViewModel) this.loginViewModel.getValue();
        viewModel.applyScannedServerUrl((String) parsed.getSecond());
    }
}
