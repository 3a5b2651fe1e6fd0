/*
 * Handles results from activities that LoginActivity launched, and the mode fixed at construction
 * picks one of three behaviours. Mode 0 reads three extras from an OK result in turn: an error
 * message, a pre-auth error, and server properties as JSON. The server properties are parsed and
 * published into the view model's resourceData as success or error. Mode 1 shows the error message
 * carried by a cancelled result. Any other mode reads a scanned code from an OK result, parses it,
 * and hands a valid server URL to the view model.
 */
package app.login.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.lifecycle.MutableLiveData;

import app.core.SessionHelper;

import app.network.ApiCallException;
import app.network.ModelTaskHelper;

import app.support.EmailValidator;

import com.calvodex.sdp.login.AuthenticateResponseStatus;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.login.LoginViewModel2;
import com.calvodex.sdp.login.PreAuthDetails;
import com.calvodex.sdp.login.ServerPropertiesResponse;
import com.calvodex.sdp.rest.GsonUtil;

/**
 * ActivityResultCallback for LoginActivity launchers.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * Selects the branch in onActivityResult: 0, 1, or any other value. It never changes after
     * construction.
     */
    public final int mode;
    public final LoginActivity activity;

    public ActivityResultHandler(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        String scannedCode = null;
        LoginActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // -1 = Activity.RESULT_OK
                if (result.getResultCode() == -1) {
                    // The three extras below are checked one after another with no early exit. One
                    // result can therefore show an error, react to a pre-auth error and update
                    // server properties in turn.
                    Intent intent = result.getData();
                    if (intent != null) {
                        String errorMessage = intent.getStringExtra("error_message");
                        if (errorMessage != null) {
                            // An error equal to string resource 2131887145 gets the not-mapped
                            // alert with true. Any other text is shown as a plain message.
                            if (errorMessage.equals(activity.getString(2131887145))) {
                                activity.showUserNotMappedAlert(true);
                            } else {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }
                    if (intent != null) {
                        String preAuthErrorMessage = intent.getStringExtra("pre_auth_error_message");
                        if (preAuthErrorMessage != null) {
                            // The same resource comparison passes false here. Any other pre-auth
                            // error reopens the auth fragment rather than showing the text.
                            if (preAuthErrorMessage.equals(activity.getString(2131887145))) {
                                activity.showUserNotMappedAlert(false);
                            } else {
                                activity.showAuthFragment();
                            }
                        }
                    }
                    if (intent != null) {
                        String serverPropertiesJson = intent.getStringExtra("pre_auth_server_properties");
                        if (serverPropertiesJson != null) {
                            LoginViewModel2 viewModel = activity.getViewModel();
                            MutableLiveData serverPropertiesData = viewModel.resourceData;
                            try {
                                // Any exception thrown while parsing or while reading the parsed
                                // response is caught below and published as an error built from
                                // getServerErrorMessage(null).
                                ServerPropertiesResponse response = (ServerPropertiesResponse) GsonUtil.Companion.getGson()
                                        .fromJson(serverPropertiesJson, ServerPropertiesResponse.class);
                                AuthenticateResponseStatus responseStatus = response.getResponseStatus();
                                if (responseStatus != null) {
                                    String status = responseStatus.getStatus();
                                    // Only a non-null status that EmailValidator.matches against
                                    // "success" takes the success path. Anything else falls
                                    // through to the setError after this block.
                                    if (status != null && EmailValidator.matches(status, "success")) {
                                        // LoginResponseHandler's fallback reads loginPending to
                                        // choose between the not-mapped alert and the auth
                                        // fragment, so clearing it here changes that later choice.
                                        viewModel.loginPending = false;
                                        viewModel.updateServerProperties(response);
                                        ServerPropertiesResponse.ServerProperties serverProperties = response.getServerProperties();
                                        ServerPropertiesResponse.ServerProperties.LoginProps loginProps;
                                        PreAuthDetails preAuthDetails;
                                        // Pre-auth details come from serverProperties.loginProps.
                                        // If either level is missing, null is passed on instead.
                                        if (serverProperties != null
                                                && (loginProps = serverProperties.getLoginProps()) != null) {
                                            preAuthDetails = loginProps.getPreAuthDetails();
                                        } else {
                                            preAuthDetails = null;
                                        }
                                        viewModel.setPreAuthDetails(preAuthDetails, false, false);
                                        // Success is published last, after the view model already
                                        // holds the new properties and pre-auth details.
                                        ModelTaskHelper.setSuccess(serverPropertiesData, response);
                                        // This is the only exit from mode 0 that leaves
                                        // resourceData in a success state, because it skips the
                                        // setError below.
                                        return;
                                    }
                                }
                                // Reached when the status is missing or does not match "success".
                                // The message is built from whatever responseStatus the server
                                // sent, which may be null.
                                ModelTaskHelper.setError(serverPropertiesData, new ApiCallException(viewModel.getServerErrorMessage(response.getResponseStatus())));
                            } catch (Exception e) {
                                ModelTaskHelper.setError(serverPropertiesData, new ApiCallException(viewModel.getServerErrorMessage(null)));
                            }
                        }
                    }
                }
                return;
            case 1:
                // 0 = Activity.RESULT_CANCELED
                if (result.getResultCode() == 0) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String errorMessage = intent.getStringExtra("error_message");
                        if (errorMessage != null) {
                            // Only the error_message extra is read. A cancel without data or
                            // without that extra does nothing, and any other result code is
                            // ignored.
                            activity.showMessage(errorMessage);
                        }
                    }
                }
                return;
            default:
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        scannedCode = intent.getStringExtra("scanned_code");
                    }
                    // A null code, or one rejected by the StringsKt.isBlank check, is ignored, as is a code
                    // whose parsed flag is false.
                    if (scannedCode != null && !kotlin.text.StringsKt.isBlank(scannedCode)) {
                        // The keyboard is hidden before parsing, so it closes even when the code
                        // turns out to be invalid.
                        activity.hideKeyboard();
                        // parseServerUrl yields a Pair: the first value is a Boolean validity flag
                        // and the second is the URL string.
                        kotlin.Pair parsed = SessionHelper.parseServerUrl(scannedCode);
                        boolean isValid = (Boolean) parsed.getFirst();
                        String serverUrl = (String) parsed.getSecond();
                        if (isValid) {
                            // A valid flag with a null URL is still applied, as an empty string.
                            activity.getViewModel().applyScannedServerUrl(serverUrl == null ? "" : serverUrl);
                        }
                    }
                }
                return;
        }
    }
}
