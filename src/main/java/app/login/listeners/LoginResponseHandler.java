/*
 * Receives callbacks from LoginActivity's view model and updates the login screen; the mode fixed
 * at construction decides what obj is cast to. Modes 0 and 2 handle an authenticate response and a
 * pre-auth token response, modes 1 and 3 show a plain message, and mode 4 stores the entered user
 * value and may start a domain fetch. Mode 5 and the default mode switch on a network resource's
 * state ordinal: 0 and 2 each have a branch, 4 is treated as an error, and any other ordinal does
 * nothing. All shared state lives on the activity and its view model, mainly the binding,
 * authFragment, dialog, shared preferences, resourceData and errorData.
 */
package app.login.listeners;


import androidx.fragment.app.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;


import app.login.ui.LoginFragment;

import com.calvodex.sdp.databinding.LayoutSdpLoginFormBinding;
import com.calvodex.sdp.databinding.ActivitySdpLoginBinding;
import app.camera.ZoomLoginHolder;

import dialogs.DialogFactory;

import app.network.ApiCallException;
import app.network.ModelTaskHelper;

import app.support.EmailValidator;
import app.support.KeyboardUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.base.SDPTextInputEditText;
import com.calvodex.sdp.login.FetchDomainsCoroutineKt;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.login.LoginAuthenticateResponse;
import com.calvodex.sdp.login.LoginViewModel2;
import com.calvodex.sdp.login.MFAActivity;
import com.calvodex.sdp.login.PostLoginProperties;
import com.calvodex.sdp.login.PreAuthTokenResponse;
import com.calvodex.sdp.login.ServerPropertiesResponse;
import com.calvodex.sdp.rest.GsonUtil;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.DotAnimation;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Callback for LoginActivity's view-model results; the mode selects which result is handled.
 */
public final class LoginResponseHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Decides both the branch and the type obj is cast to. A caller must pair each mode with the
     * matching value type, or the cast throws ClassCastException.
     */
    public final int mode;
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LoginActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                LoginAuthenticateResponse authenticationResponse = (LoginAuthenticateResponse) obj;
                LoginAuthenticateResponse.Result result = authenticationResponse.getResult();
                LoginAuthenticateResponse.Result.UserInfo userInfo = result != null ? result.getUserInfo() : null;
                String authToken = userInfo != null ? userInfo.getAuthToken() : null;
                // A non-null auth token under result.userInfo counts as a successful login. A
                // missing result, userInfo or token at any level goes to the error branch.
                if (authToken != null) {
                    activity.getSharedPreference().setRoleCode(String.valueOf(authenticationResponse.getResult().getUserInfo().getRoleCode()));
                    activity.getSharedPreference().setAuthToken(authenticationResponse.getResult().getUserInfo().getAuthToken());
                    activity.showMessage(activity.getString(2131886765));
                    activity.getSharedPreference().setLoggedIn(true);
                    // Role code, token and loggedIn are all stored before this request. The
                    // request is finished by the post_login_props branch of the default mode,
                    // which completes the login.
                    activity.getViewModel().fetchPostLoginProps(true);
                } else {
                    // The resource 2131887227 text is both the default passed in and the fallback
                    // when getResponseErrorMessage returns null, so the user always gets some
                    // message.
                    String errorMessage = activity.getViewModel().getResponseErrorMessage(authenticationResponse.getResponseStatus(), activity.getString(2131887227));
                    if (errorMessage == null) {
                        errorMessage = activity.getString(2131887227);
                    }
                    activity.showMessage(errorMessage);
                }
                return unit;
            case 1:
                // Modes 1 and 3 behave alike: obj must be a String, and it is shown unchanged.
                String errorMsg = (String) obj;
                activity.showMessage(errorMsg);
                return unit;
            case 2:
                PreAuthTokenResponse response = (PreAuthTokenResponse) obj;
                // A non-null result counts as success whatever responseStatus says. Its details
                // are stored with both flags true, unlike the false, false used when details
                // arrive with server properties, and the pre-auth login continues only after that.
                if (response.getResult() != null) {
                    activity.getViewModel().setPreAuthDetails(response.getResult(), true, true);
                    activity.getViewModel().continuePreAuthLogin();
                } else {
                    // Same fallback pattern as mode 0: the error text comes from the response
                    // status, defaulting to resource 2131887227.
                    String errorMessage = activity.getViewModel().getResponseErrorMessage(response.getResponseStatus(), activity.getString(2131887227));
                    if (errorMessage == null) {
                        errorMessage = activity.getString(2131887227);
                    }
                    activity.showMessage(errorMessage);
                }
                return unit;
            case 3:
                String errorMsg2 = (String) obj;
                activity.showMessage(errorMsg2);
                return unit;
            case 4:
                // obj is the entered user value as a String. updateLoginButton runs at the end
                // whether or not a domain fetch starts.
                String it = (String) obj;
                LoginViewModel2 viewModel2 = activity.getViewModel();
                // The login name is stored before the domain check, and the login button is
                // refreshed whether or not domains are fetched.
                viewModel2.saveUserValue(it);
                if (viewModel2.isDomainLoginEnabled()) {
                    ServerPropertiesResponse.ServerProperties serverProperties = viewModel2.serverProperties;
                    ServerPropertiesResponse.ServerProperties.LoginProps loginProps;
                    ServerPropertiesResponse.ServerProperties.LoginProps.DomainProps domainProps;
                    // Domain filtering counts as off unless serverProperties, loginProps and
                    // domainProps are all present and the flag is set. With no server properties
                    // loaded, no fetch starts.
                    boolean domainFiltering = false;
                    if (serverProperties != null && (loginProps = serverProperties.getLoginProps()) != null
                            && (domainProps = loginProps.getDomainProps()) != null) {
                        domainFiltering = domainProps.getDomainFiltering();
                    }
                    if (domainFiltering) {
                        // Fetch the domain list in the view model's scope
                        FetchDomainsCoroutineKt.launchFetchDomains(viewModel2);
                    }
                }
                activity.updateLoginButton();
                return unit;
            case 5:
                NetWorkResponseResource res = (NetWorkResponseResource) obj;
                int ordinal = res.getState().ordinal();
                // State ordinal 0 puts the form into a busy look. Both text fields are disabled,
                // and the auth tabs, domain picker and login button are hidden; 8 is View.GONE and
                // 0 is View.VISIBLE.
                if (ordinal == 0) {
                    Fragment screenFragment = activity.authFragment;
                    // This is skipped while authFragment exists and its isAdded() returns true; the form
                    // is then left as it is.
                    if (screenFragment == null || !screenFragment.isAdded()) {
                        ActivitySdpLoginBinding loginBinding = activity.binding;
                        if (loginBinding == null) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached. The same pattern guards the
                            // binding in every later branch.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LayoutSdpLoginFormBinding loginForm = loginBinding.loginForm;
                        KeyboardUtils.disableInput(loginForm.usernameEditText);
                        KeyboardUtils.disableInput(loginForm.passwordEditText);
                        loginForm.authTabsContainer.setVisibility(8);
                        loginForm.domainPickerLayout.setVisibility(8);
                        loginForm.loginButton.setVisibility(8);
                        Dialog dialog = activity.dialog;
                        // The progress animation is shown only when no dialog is currently
                        // showing.
                        if (dialog == null || !dialog.isShowing()) {
                            loginForm.loginProgressAnimation.setVisibility(0);
                        }
                        activity.showPreAuthProgress();
                        String string = activity.getString(2131886445);
                        // The resource string is used as a format pattern with the server URL as
                        // its only argument. Arrays.copyOf of a one-element array just passes that
                        // array along.
                        String format = String.format(string, Arrays.copyOf(new Object[]{activity.getViewModel().settings.getServerUrl()}, 1));
                        activity.showMessage(format);
                    }
                } else if (ordinal != 2) {
                    if (ordinal == 4) {
                        // Loading state is reset and any dialog dismissed first, for every error,
                        // before one reaction is picked.
                        activity.resetLoadingState();
                        activity.dismissDialog();
                        Throwable exception = res.getException();
                        // The exception message is tested against a chain of expected texts, and
                        // the first match wins. The order is: resource 2131886924, then resource
                        // 2131886923 while the auth fragment is added, then 2131887671, then four
                        // server-name messages, then the fallback.
                        if (EmailValidator.matches(exception != null ? exception.getMessage() : null, activity.getString(2131886924))) {
                            LoginFragment authFragment = activity.authFragment;
                            if (authFragment != null) {
                                // The auth fragment is dismissed before the
                                // ClearPreviousPreAuthSession dialog is shown.
                                authFragment.dismiss();
                            }
                            String string2 = activity.getString(2131886159);
                            String string3 = activity.getString(2131886401);
                            DialogFactory.newInstance(string2, string3, true, activity.getString(2131887179), false).show(activity.getSupportFragmentManager(), "ClearPreviousPreAuthSession");
                        } else {
                            Throwable exception3 = res.getException();
                            Fragment screenFragment2;
                            if (EmailValidator.matches(exception3 != null ? exception3.getMessage() : null, activity.getString(2131886923))
                                    && (screenFragment2 = activity.authFragment) != null && screenFragment2.isAdded()) {
                                // With no stored is_custom_tab_supported_for_pre_auth key, the
                                // default is fetchPreAuthProps. Only an explicitly stored false
                                // opens pre-auth SAML.
                                if (activity.getSharedPreference().getPrefs().contains("is_custom_tab_supported_for_pre_auth")) {
                                    if (activity.getSharedPreference().isCustomTabSupportedForPreAuth()) {
                                        activity.fetchPreAuthProps();
                                    } else {
                                        activity.openPreAuthSaml();
                                    }
                                } else {
                                    activity.fetchPreAuthProps();
                                }
                            } else {
                                Throwable exception4 = res.getException();
                                if (EmailValidator.matches(exception4 != null ? exception4.getMessage() : null, activity.getString(2131887671))) {
                                    String string4 = activity.getString(2131887049);
                                    // Same format step as the ordinal 0 branch: the server URL
                                    // fills the pattern used as the TrustSSLCertificateAlert
                                    // message.
                                    String format2 = String.format(string4, Arrays.copyOf(new Object[]{activity.getViewModel().settings.getServerUrl()}, 1));
                                    String string5 = activity.getString(2131886113);
                                    DialogFactory.newInstance(string5, format2, true, activity.getString(2131886111), false).show(activity.getSupportFragmentManager(), "TrustSSLCertificateAlert");
                                } else {
                                    Throwable exception5 = res.getException();
                                    // formatMessage builds one expected text per server name. On a
                                    // match, that name and the exception's own message go to
                                    // showServerAlert. The three later checks repeat this with the
                                    // other names, in fixed order.
                                    if (EmailValidator.matches(exception5 != null ? exception5.getMessage() : null, activity.getViewModel().formatMessage("SupportCenter Plus"))) {
                                        Throwable exception6 = res.getException();
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(exception6);
                                        String message2 = exception6.getMessage();
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(message2);
                                        activity.showServerAlert("SupportCenter Plus", message2);
                                    } else {
                                        Throwable exception7 = res.getException();
                                        if (EmailValidator.matches(exception7 != null ? exception7.getMessage() : null, activity.getViewModel().formatMessage("ServiceDesk Plus - MSP"))) {
                                            Throwable exception8 = res.getException();
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(exception8);
                                            String message3 = exception8.getMessage();
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(message3);
                                            activity.showServerAlert("ServiceDesk Plus - MSP", message3);
                                        } else {
                                            Throwable exception9 = res.getException();
                                            if (EmailValidator.matches(exception9 != null ? exception9.getMessage() : null, activity.getViewModel().formatMessage("AssetExplorer"))) {
                                                Throwable exception10 = res.getException();
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(exception10);
                                                String message4 = exception10.getMessage();
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(message4);
                                                activity.showServerAlert("AssetExplorer", message4);
                                            } else {
                                                Throwable exception11 = res.getException();
                                                if (EmailValidator.matches(exception11 != null ? exception11.getMessage() : null, activity.getViewModel().formatMessage("ServiceDesk Plus"))) {
                                                    Throwable exception12 = res.getException();
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(exception12);
                                                    String message5 = exception12.getMessage();
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(message5);
                                                    activity.showServerAlert("ServiceDesk Plus", message5);
                                                } else {
                                                    // This is the fallback when nothing matched. Nothing
                                                    // happens while authFragment exists with isAdded() true;
                                                    // otherwise a pre-auth login may get the not-mapped
                                                    // alert, and any other login sees the auth fragment.
                                                    Fragment screenFragment3 = activity.authFragment;
                                                    if (screenFragment3 == null || !screenFragment3.isAdded()) {
                                                        if (activity.getViewModel().loginPending) {
                                                            Throwable exception13 = res.getException();
                                                            // Intrinsics.areEqual compares null-safely. The
                                                            // not-mapped alert is chosen when either the
                                                            // exception message or the view model's errorMessage
                                                            // equals resource 2131887145.
                                                            if (kotlin.jvm.internal.Intrinsics.areEqual(exception13 != null ? exception13.getMessage() : null, activity.getString(2131887145)) || kotlin.jvm.internal.Intrinsics.areEqual(activity.getViewModel().errorMessage, activity.getString(2131887145))) {
                                                                activity.showUserNotMappedAlert(false);
                                                            } else {
                                                                activity.showAuthFragment();
                                                            }
                                                        } else {
                                                            activity.showAuthFragment();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // resourceData is cleared after any error outcome, whichever reaction ran
                        // above.
                        ModelTaskHelper.clear(activity.getViewModel().resourceData);
                    }
                } else {
                    // Ordinal 2 undoes the busy look: all three fields, the captcha included, are
                    // re-enabled.
                    ActivitySdpLoginBinding loginBinding = activity.binding;
                    if (loginBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LayoutSdpLoginFormBinding loginForm = loginBinding.loginForm;
                    KeyboardUtils.enableInput(loginForm.usernameEditText);
                    KeyboardUtils.enableInput(loginForm.passwordEditText);
                    KeyboardUtils.enableInput(loginForm.captchaEditText);
                    // 8192 = WindowManager.LayoutParams.FLAG_SECURE
                    if (!activity.getSharedPreference().isAllowToCaptureScreen()) {
                        // Passing 8192 as both value and mask sets or clears only that flag and
                        // leaves other window flags as they were. The shared-preference setting
                        // decides which happens each time.
                        activity.getWindow().setFlags(8192, 8192);
                    } else {
                        activity.getWindow().clearFlags(8192);
                    }
                    activity.resetLoadingState();
                    activity.dismissDialog();
                    Fragment screenFragment = activity.authFragment;
                    // serverPropertiesData is cleared only when authFragment is absent or its isAdded()
                    // is false; onServerPropertiesLoaded runs either way.
                    if (screenFragment == null || !screenFragment.isAdded()) {
                        ModelTaskHelper.clear(activity.getViewModel().resourceData);
                    }
                    // updateLoginForm runs last, after loading state and dialogs are cleared and
                    // regardless of authFragment.
                    activity.updateLoginForm();
                }
                return unit;
            default:
                NetWorkResponseResource res2 = (NetWorkResponseResource) obj;
                // The default mode follows the authenticate, domains and post_login_props calls
                // through one resource, so the api name picks the reaction in each state.
                int ordinal2 = res2.getState().ordinal();
                if (ordinal2 == 0) {
                    // For ordinal 0, only the domains call uses setDomainLoading. Any other api
                    // hides the login button and shows the progress animation.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(res2.getApiName(), "/api/v3/app_resources/domains")) {
                        activity.setDomainLoading(true, true);
                    } else {
                        ActivitySdpLoginBinding loginBinding = activity.binding;
                        if (loginBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LayoutSdpLoginFormBinding loginForm = loginBinding.loginForm;
                        loginForm.loginButton.setVisibility(8);
                        loginForm.loginProgressAnimation.setVisibility(0);
                    }
                } else if (ordinal2 != 2) {
                    if (ordinal2 == 4) {
                        // Dialogs and loading are dismissed first for every failed call, before
                        // the api name is checked.
                        activity.dismissDialog();
                        activity.hideLoadingIfShown();
                        // For a failed authenticate call, the message comes from getErrorMessage,
                        // with resource 2131886791 when that returns null.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(res2.getApiName(), "/api/v3/app_resources/authenticate")) {
                            ApiCallException apiException = res2.getException();
                            String errorMessage = activity.getViewModel().getErrorMessage(apiException);
                            if (errorMessage == null) {
                                errorMessage = activity.getString(2131886791);
                            }
                            // Status codes 4004 and 500 show the resolved message directly. Any
                            // other code, for example 401, tries to read the exception's error
                            // body as a LoginAuthenticateResponse so handleAuthStatus can use its
                            // response status.
                            if ((apiException != null && apiException.getStatusCode() == 4004) || (apiException != null && apiException.getStatusCode() == 500)) {
                                activity.showMessage(errorMessage);
                            } else if (apiException != null) {
                                String responseBody = apiException.getErrorMessage();
                                LoginAuthenticateResponse parsedResponse = null;
                                // A null body or one Gson rejects with JsonParseException leaves
                                // parsedResponse null, and the plain message is shown instead.
                                if (responseBody != null) {
                                    try {
                                        parsedResponse = (LoginAuthenticateResponse) GsonUtil.Companion.getGson()
                                                .fromJson(responseBody, new LoginAuthenticateCallback().getType());
                                    } catch (JsonParseException e) {
                                        parsedResponse = null;
                                    }
                                }
                                if (parsedResponse != null) {
                                    activity.handleAuthStatus(parsedResponse.getResponseStatus(), errorMessage);
                                } else {
                                    activity.showMessage(errorMessage);
                                }
                            } else {
                                activity.showMessage(errorMessage);
                            }
                        } else {
                            // For any other failed api, the status code stays null when there is
                            // no exception. A missing message falls back to resource 2131887227
                            // before handleErrorResponse.
                            ApiCallException exception7 = res2.getException();
                            Integer num = null;
                            if (exception7 != null) {
                                num = exception7.getStatusCode();
                            }
                            Throwable exception8 = res2.getException();
                            String message6 = null;
                            if (exception8 != null) {
                                message6 = exception8.getMessage();
                            }
                            if (message6 == null) {
                                message6 = activity.getString(2131887227);
                            }
                            activity.handleErrorResponse(message6, num);
                        }
                        // errorData is cleared after each failed call, whichever api it was.
                        ModelTaskHelper.clear(activity.getViewModel().errorData);
                    }
                } else {
                    String apiName = res2.getApiName();
                    if (apiName != null) {
                        // Each case label is a String hashCode that the equals check confirms. A
                        // null api name or one without a matching case does nothing here, but
                        // errorData is still cleared below.
                        switch (apiName.hashCode()) {
                            case 908619729:
                                if (apiName.equals("/api/v3/app_resources/post_login_props")) {
                                    // The login name is set only when the user is logged in and
                                    // the data is a PostLoginProperties.
                                    if (activity.getSharedPreference().isLoggedIn() && (res2.getData() instanceof PostLoginProperties)) {
                                        LoginViewModel2 viewModel6 = activity.getViewModel();
                                        String emailId = ((PostLoginProperties) res2.getData()).getResult().getEmailId();
                                        // emailId is preferred, then name, then an empty string.
                                        // For example, a null emailId with name "admin" stores
                                        // "admin".
                                        if (emailId == null) {
                                            String name = ((PostLoginProperties) res2.getData()).getResult().getName();
                                            emailId = name == null ? "" : name;
                                        }
                                        viewModel6.settings.setLoginName(emailId);
                                    }
                                    // The login completes (dashboard) whatever the data type; only
                                    // the SAML path has marked the user logged in already. A null
                                    // authenticatedInteraction throws before this call.
                                    ZoomLoginHolder zoomLoginHolder = activity.zoomLoginHolder;
                                    if (zoomLoginHolder == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authenticatedInteraction");
                                        throw null;
                                    }
                                    zoomLoginHolder.completeLogin(activity.getSharedPreference().isLoggedIn());
                                    break;
                                }
                                break;
                            case 1053933995:
                                if (apiName.equals("/api/v3/app_resources/authenticate")) {
                                    // The MFA flag is reset on each successful authenticate
                                    // response and set again only when a transaction id comes
                                    // back.
                                    activity.getSharedPreference().setMfaInProgress(false);
                                    activity.hideLoadingIfShown();
                                    if (res2.getData() instanceof LoginAuthenticateResponse) {
                                        LoginAuthenticateResponse.Result result2 = ((LoginAuthenticateResponse) res2.getData()).getResult();
                                        String transactionId = result2 != null ? result2.getTransactionId() : null;
                                        // A missing or blank transactionId means no MFA step. A
                                        // non-blank statusMsg is shown as a message; otherwise
                                        // handleAuthStatus decides from the response status with
                                        // no fallback text.
                                        if (transactionId == null || kotlin.text.StringsKt.isBlank(transactionId)) {
                                            LoginAuthenticateResponse.Result result3 = ((LoginAuthenticateResponse) res2.getData()).getResult();
                                            String statusMsg = result3 != null ? result3.getStatusMsg() : null;
                                            if (statusMsg == null || kotlin.text.StringsKt.isBlank(statusMsg)) {
                                                activity.handleAuthStatus(((LoginAuthenticateResponse) res2.getData()).getResponseStatus(), null);
                                            } else {
                                                String statusMessage = activity.getViewModel().getStatusMessage(((LoginAuthenticateResponse) res2.getData()).getResult().getStatusMsg());
                                                if (statusMessage == null) {
                                                    statusMessage = activity.getString(2131886791);
                                                }
                                                activity.showMessage(statusMessage);
                                            }
                                        } else {
                                            // A transaction id starts MFA: the password field is
                                            // cleared, and MFAActivity is launched through the
                                            // second launcher with the id in mfa_transaction_id.
                                            activity.getSharedPreference().setMfaInProgress(true);
                                            String transactionId2 = ((LoginAuthenticateResponse) res2.getData()).getResult().getTransactionId();
                                            ActivitySdpLoginBinding loginBinding = activity.binding;
                                            if (loginBinding == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Editable text = loginBinding.loginForm.passwordEditText.getText();
                                            if (text != null) {
                                                text.clear();
                                            }
                                            Intent intent = new Intent(activity, MFAActivity.class);
                                            intent.putExtra("mfa_transaction_id", transactionId2);
                                            activity.getSecondLauncher().launch(intent);
                                        }
                                    } else {
                                        // Data of any other type still reaches handleAuthStatus,
                                        // with both status and message null.
                                        activity.handleAuthStatus(null, null);
                                    }
                                    break;
                                }
                                break;
                            case 1373584281:
                                if (apiName.equals("/api/v3/app_resources/domains")) {
                                    Object data = res2.getData();
                                    // Domain loading is switched off before the data is inspected,
                                    // whatever the data turns out to be.
                                    activity.setDomainLoading(false, true);
                                    // Only a non-empty ArrayList whose first item is a String
                                    // counts as a domain list. For example, with ["a","b"] a
                                    // previous selection "b" is kept, while a previous "c" becomes
                                    // "a".
                                    if (data instanceof ArrayList && !((Collection) data).isEmpty()) {
                                        Object firstDomain = ((ArrayList) data).get(0);
                                        if (firstDomain instanceof String) {
                                            // The CollectionsKt.contains check decides between the first entry and
                                            // the view model's previous selectedDomain.
                                            if (!kotlin.collections.CollectionsKt.contains((Iterable) data, activity.getViewModel().getSelectedDomain())) {
                                                activity.setDomain((String) firstDomain);
                                            } else {
                                                activity.setDomain(activity.getViewModel().getSelectedDomain());
                                            }
                                        } else {
                                            // A list whose first item is not a String selects the
                                            // resource 2131887073 text, the same as an empty or
                                            // missing list.
                                            String string = activity.getString(2131887073);
                                            activity.setDomain(string);
                                        }
                                    } else {
                                        String string = activity.getString(2131887073);
                                        activity.setDomain(string);
                                    }
                                    break;
                                }
                                break;
                        }
                    }
                    // errorData is also cleared after a success, whichever api name came back.
                    ModelTaskHelper.clear(activity.getViewModel().errorData);
                }
                return unit;
        }
    }
}
