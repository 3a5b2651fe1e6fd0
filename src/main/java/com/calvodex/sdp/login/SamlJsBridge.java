/*
 * Receives results from JavaScript running in the SAML login WebView and turns them into either an
 * activity result or a stored login session. getSAMLCredentials first shows the web view, then
 * branches on whether the activity has a pre-auth URL. In pre-auth mode, a non-empty payload is
 * returned either as an "error_message" taken from its first message or, unparsed, as
 * "pre_auth_server_properties". Otherwise the payload is parsed as a login response: its user info
 * is saved in encrypted preferences before the view model's login flow starts. getSAMLErrorMessage
 * shows a dialog and hides the web view when the page text carries two markers.
 */
package com.calvodex.sdp.login;

import com.google.gson.Gson;
import app.sdp.common.SdpBaseActivity;
import app.core.EncryptedAppPreferences;
import com.calvodex.sdp.databinding.ActivitySamlLoginBinding;
import com.calvodex.sdp.R;

import android.content.Intent;
import android.text.Html;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calvodex.sdp.base.model.SAMLRequestersError;
import com.calvodex.sdp.rest.GsonUtil;

import java.util.List;

public final class SamlJsBridge {
    /**
     * Supplies the binding, the preferences and the view model, and receives setResult and finish;
     * every branch below works through it.
     */
    public final SamlLoginActivity activity;
    public final Gson gson;

    public SamlJsBridge(SamlLoginActivity activity) {
        this.activity = activity;
        this.gson = GsonUtil.Companion.getGson();
    }

    /**
     * Page scripts can call this method, and the WebView runs it on its own background thread, not
     * the main thread, so each view change is posted with runOnUiThread.
     */
    @JavascriptInterface
    public final void getSAMLCredentials(String credentials) {
        SamlLoginActivity samlLoginActivity = this.activity;
        ActivitySamlLoginBinding sdpLayoutBottomSheetDragViewBinding = samlLoginActivity.binding;
        // 0 is View.VISIBLE. The lambda captures the binding read on the line above.
        samlLoginActivity.runOnUiThread(() -> ((WebView) sdpLayoutBottomSheetDragViewBinding.webView).setVisibility(0));
        if (samlLoginActivity.hasPreAuthUrl()) {
            // An empty payload sets no result and does not finish, so the activity stays open.
            if (credentials.length() > 0) {
                Intent samlAddResponse = new Intent();
                // The match is case-sensitive because ignoreCase is false. For example, a payload
                // containing "requesters are not allowed" in lower case skips this branch.
                if (kotlin.text.StringsKt.contains(credentials, "Requesters are not allowed", false)) {
                    Object fromJson = this.gson.fromJson(credentials, SAMLRequestersError.class);
                    // Only the first message is used. A null or empty message list, or a null
                    // message, puts a null "error_message" extra into the result.
                    List<AuthenticateResponseStatus.MessageObject> listOfMessages = ((SAMLRequestersError) fromJson).getResponseStatus().getMessages();
                    AuthenticateResponseStatus.MessageObject messageObject = listOfMessages == null ? null : (AuthenticateResponseStatus.MessageObject) kotlin.collections.CollectionsKt.firstOrNull(listOfMessages);
                    AuthenticateResponseStatus.MessageObject.AuthMessageProperties message = messageObject == null ? null : messageObject.getMessage();
                    samlAddResponse.putExtra("error_message", message == null ? null : message.getMessage());
                    // -1 is Activity.RESULT_OK, so error outcomes also come back as OK; the caller
                    // tells them apart by the extra key.
                    samlLoginActivity.setResult(-1, samlAddResponse);
                    samlLoginActivity.finish();
                } else if (kotlin.text.StringsKt.contains(credentials, "authentication failed", false)) {
                    Object fromJson2 = this.gson.fromJson(credentials, SAMLRequestersError.class);
                    List<AuthenticateResponseStatus.MessageObject> listOfMessages2 = ((SAMLRequestersError) fromJson2).getResponseStatus().getMessages();
                    AuthenticateResponseStatus.MessageObject messageObject2 = listOfMessages2 == null ? null : (AuthenticateResponseStatus.MessageObject) kotlin.collections.CollectionsKt.firstOrNull(listOfMessages2);
                    AuthenticateResponseStatus.MessageObject.AuthMessageProperties message2 = messageObject2 == null ? null : messageObject2.getMessage();
                    samlAddResponse.putExtra("error_message", message2 == null ? null : message2.getMessage());
                    samlLoginActivity.setResult(-1, samlAddResponse);
                    samlLoginActivity.finish();
                } else {
                    // Any other non-empty payload goes back as the raw JSON string.
                    samlAddResponse.putExtra("pre_auth_server_properties", credentials);
                    samlLoginActivity.setResult(-1, samlAddResponse);
                    samlLoginActivity.finish();
                }
            }
        } else {
            // Stays null when the payload is empty or an error branch matched, so neither branch
            // after the parse runs in those cases.
            LoginAuthenticateResponse authenticationResponse = null;
            if (credentials.length() > 0) {
                Intent samlAddResponse2 = new Intent();
                if (kotlin.text.StringsKt.contains(credentials, "Requesters are not allowed", false)) {
                    Object fromJson3 = this.gson.fromJson(credentials, SAMLRequestersError.class);
                    List<AuthenticateResponseStatus.MessageObject> listOfMessages3 = ((SAMLRequestersError) fromJson3).getResponseStatus().getMessages();
                    AuthenticateResponseStatus.MessageObject messageObject3 = listOfMessages3 == null ? null : (AuthenticateResponseStatus.MessageObject) kotlin.collections.CollectionsKt.firstOrNull(listOfMessages3);
                    AuthenticateResponseStatus.MessageObject.AuthMessageProperties message3 = messageObject3 == null ? null : messageObject3.getMessage();
                    samlAddResponse2.putExtra("error_message", message3 == null ? null : message3.getMessage());
                    samlLoginActivity.setResult(-1, samlAddResponse2);
                    samlLoginActivity.finish();
                } else if (kotlin.text.StringsKt.contains(credentials, "SAML authentication failed", false)) {
                    Object fromJson4 = this.gson.fromJson(credentials, SAMLRequestersError.class);
                    List<AuthenticateResponseStatus.MessageObject> listOfMessages4 = ((SAMLRequestersError) fromJson4).getResponseStatus().getMessages();
                    AuthenticateResponseStatus.MessageObject messageObject4 = listOfMessages4 == null ? null : (AuthenticateResponseStatus.MessageObject) kotlin.collections.CollectionsKt.firstOrNull(listOfMessages4);
                    AuthenticateResponseStatus.MessageObject.AuthMessageProperties message4 = messageObject4 == null ? null : messageObject4.getMessage();
                    samlAddResponse2.putExtra("error_message", message4 == null ? null : message4.getMessage());
                    samlLoginActivity.setResult(-1, samlAddResponse2);
                    samlLoginActivity.finish();
                } else {
                    authenticationResponse = (LoginAuthenticateResponse) this.gson.fromJson(credentials, LoginAuthenticateResponse.class);
                }
            }
            // A non-null result takes priority over responseStatus. If both are null, nothing
            // happens and the activity stays open.
            if ((authenticationResponse == null ? null : authenticationResponse.getResult()) != null) {
                EncryptedAppPreferences sharedPreference = samlLoginActivity.getSharedPreference();
                LoginAuthenticateResponse.Result.UserInfo userInfo = authenticationResponse.getResult().getUserInfo();
                // String.valueOf turns a missing user info or role code into the text "null".
                sharedPreference.setRoleCode(String.valueOf(userInfo == null ? null : userInfo.getRoleCode()));
                EncryptedAppPreferences preferences = samlLoginActivity.getSharedPreference();
                LoginAuthenticateResponse.Result.UserInfo userInfo2 = authenticationResponse.getResult().getUserInfo();
                String authToken = userInfo2 == null ? null : userInfo2.getAuthToken();
                // A missing token is stored as an empty string.
                if (authToken == null) {
                    authToken = "";
                }
                preferences.setAuthToken(authToken);
                // Runs only after the role code and token have been written to preferences.
                samlLoginActivity.getViewModel().startLoginFlow(true);
                ActivitySamlLoginBinding sdpLayoutBottomSheetDragViewBinding2 = samlLoginActivity.binding;
                samlLoginActivity.runOnUiThread(() -> SamlLoginActivity.clearWebView(samlLoginActivity, (WebView) sdpLayoutBottomSheetDragViewBinding2.webView));
            } else if ((authenticationResponse == null ? null : authenticationResponse.getResponseStatus()) != null) {
                List<AuthenticateResponseStatus.MessageObject> listOfMessages5 = authenticationResponse.getResponseStatus().getMessages();
                AuthenticateResponseStatus.MessageObject messageObject5 = listOfMessages5 == null ? null : (AuthenticateResponseStatus.MessageObject) kotlin.collections.CollectionsKt.firstOrNull(listOfMessages5);
                AuthenticateResponseStatus.MessageObject.AuthMessageProperties message5 = messageObject5 == null ? null : messageObject5.getMessage();
                // Unlike the branches above, this one puts the extra on the activity's own launch
                // intent and returns that intent as the result.
                samlLoginActivity.getIntent().putExtra("error_message", message5 == null ? null : message5.getMessage());
                samlLoginActivity.setResult(-1, samlLoginActivity.getIntent());
                samlLoginActivity.finish();
            }
        }
    }

    @JavascriptInterface
    public final void getSAMLErrorMessage(String errorMessage) {
        // Both markers must be present, matched case-sensitively. Any other error text is ignored.
        if (kotlin.text.StringsKt.contains(errorMessage, "https://help.vendor.example/saml-authentication", false) && kotlin.text.StringsKt.contains(errorMessage, "error code 100", false)) {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY. The markup is reduced to plain text for the
            // dialog.
            String errorMessageDetail = Html.fromHtml(errorMessage, 0).toString();
            SamlLoginActivity samlLoginActivity = this.activity;
            samlLoginActivity.runOnUiThread(() -> {
                // last argument is the default-argument mask
                samlLoginActivity.showErrorMessage(R.string.common_alert__ok, errorMessageDetail, null, true);
                // After the dialog is shown, the web view is set to 8, which is View.GONE.
                ActivitySamlLoginBinding sdpLayoutBottomSheetDragViewBinding = samlLoginActivity.binding;
                ((WebView) sdpLayoutBottomSheetDragViewBinding.webView).setVisibility(8);
            });
        }
    }
}
