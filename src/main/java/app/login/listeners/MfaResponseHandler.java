/*
 * Reacts to network resource updates for the MFA activity, keyed by the resource's state ordinal
 * and its API name, with a variant fixed at construction picking one of three reaction sets. Each
 * variant acts on ordinals 0, 2 and 4 and ignores all others. A finished post-login-props call
 * hands off to the activity's repository holder, which must already be set or an
 * UninitializedPropertyAccessException is thrown. Every path returns Unit.
 */
package app.login.listeners;

import app.camera.OtpBinding;
import app.camera.ZoomLoginHolder;
import app.sdp.common.SdpBaseActivity;

import com.calvodex.sdp.R;
import com.calvodex.sdp.login.MFAActivity;
import com.calvodex.sdp.login.MFAAuthenticateModeResponse;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class MfaResponseHandler implements Function1 {
    public final int variant;
    public final MFAActivity activity;

    public MfaResponseHandler(MFAActivity mFAActivity, int i) {
        this.variant = i;
        this.activity = mFAActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MFAActivity activity = this.activity;
        int i = this.variant;
        // The argument is cast without a check, so anything other than a NetWorkResponseResource
        // fails with ClassCastException.
        NetWorkResponseResource it = (NetWorkResponseResource) obj;
        switch (i) {
            case 0:
                // In variant 0, ordinal 0 shows the default error for the resend API and shows
                // progress for any other API.
                switch (it.getState().ordinal()) {
                    case 0:
                        if (Intrinsics.areEqual(it.getApiName(), "mfa_resend_api")) {
                            SdpBaseActivity.showDefaultError(activity);
                            break;
                        } else {
                            activity.showProgress();
                            break;
                        }
                    case 2:
                        // The dialog is dismissed before branching, so it closes even when the API
                        // name is null or unmatched.
                        activity.dismissDialog();
                        String apiName = it.getApiName();
                        if (apiName != null) {
                            int hashCode = apiName.hashCode();
                            // The hashCode comparisons only preselect, and equals confirms each
                            // name. The resend API sets up the OTP views and shows the mail-sent
                            // message, the authenticate API only sets up the OTP views, and
                            // post-login props completes the login.
                            if (hashCode != -2015856573) {
                                if (hashCode != -253423923) {
                                    if (hashCode == 908619729 && apiName.equals("/api/v3/app_resources/post_login_props")) {
                                        ZoomLoginHolder zoomLoginHolder = activity.repository;
                                        if (zoomLoginHolder != null) {
                                            // completeLogin receives false on every
                                            // post-login-props path in this handler.
                                            zoomLoginHolder.completeLogin(false);
                                            break;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("authenticatedInteraction");
                                            throw null;
                                        }
                                    }
                                } else if (apiName.equals("mfa_resend_api")) {
                                    activity.setupOtpViews();
                                    String string = activity.getString(R.string.otp_sent_info_on_mail);
                                    activity.showErrorMessage(R.string.otp_sent_info_on_mail_title, string, null, false);
                                    break;
                                }
                            } else if (apiName.equals("/ids-authn/v1/mfa/authenticate")) {
                                activity.setupOtpViews();
                                break;
                            }
                        }
                        break;
                    case 4:
                        activity.dismissDialog();
                        // The error text comes from the response status when the data is an
                        // MFAAuthenticateModeResponse, and from the exception otherwise; for
                        // example, a payload of any other type yields the exception message.
                        activity.returnErrorResult(it.getData() instanceof MFAAuthenticateModeResponse ? activity.getLoginViewModel().getStatusMessage(((MFAAuthenticateModeResponse) it.getData()).getResponseStatus(), null) : activity.getLoginViewModel().getExceptionMessage(it.getException()));
                        break;
                }
                return unit;
            case 1:
                // Variant 1 drives the OTP submit button: ordinal 0 swaps it for loading dots for
                // every API except the backup-code one.
                switch (it.getState().ordinal()) {
                    case 0:
                        if (!Intrinsics.areEqual(it.getApiName(), "mfa_backup_code_auth_api")) {
                            OtpBinding otpBinding = activity.binding;
                            if (otpBinding != null) {
                                // 8 is View.GONE and 0 is View.VISIBLE, so the button is hidden
                                // and the dots are shown; ordinal 4 reverses this.
                                otpBinding.submitButton.setVisibility(8);
                                otpBinding.loadingDots.setVisibility(0);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        break;
                    case 2:
                        String apiName2 = it.getApiName();
                        if (Intrinsics.areEqual(apiName2, "/ids-authn/v1/mfa/authenticate")) {
                            // A successful authenticate call starts the post-login step, whose
                            // result completes the login.
                            activity.getLoginViewModel().setAuthenticated(true);
                            break;
                        } else if (Intrinsics.areEqual(apiName2, "/api/v3/app_resources/post_login_props")) {
                            ZoomLoginHolder zoomLoginHolder2 = activity.repository;
                            if (zoomLoginHolder2 != null) {
                                zoomLoginHolder2.completeLogin(false);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("authenticatedInteraction");
                                throw null;
                            }
                        } else {
                            break;
                        }
                    case 4:
                        // Ordinal 4 restores the button and hides the dots for every API,
                        // including the backup-code one, which never hid them.
                        OtpBinding otpBinding2 = activity.binding;
                        if (otpBinding2 != null) {
                            otpBinding2.loadingDots.setVisibility(8);
                            otpBinding2.submitButton.setVisibility(0);
                            Fragment otpFragment = activity.otpWatcher;
                            // The inline OTP error is shown only when the OTP dialog is absent or
                            // not added; while the dialog is added, no error is shown here.
                            if (otpFragment == null || !otpFragment.isAdded()) {
                                if (!(it.getData() instanceof MFAAuthenticateModeResponse)) {
                                    activity.showOtpError(activity.getLoginViewModel().getExceptionMessage(it.getException()));
                                } else {
                                    activity.showOtpError(activity.getLoginViewModel().getStatusMessage(((MFAAuthenticateModeResponse) it.getData()).getResponseStatus(), null));
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        break;
                }
                return unit;
            default:
                // Any other variant shows progress on ordinal 0, completes the login after
                // post-login props on ordinal 2, and on ordinal 4 returns an error result without
                // calling dismissDialog, unlike variant 0.
                switch (it.getState().ordinal()) {
                    case 0:
                        activity.showProgress();
                        break;
                    case 2:
                        if (Intrinsics.areEqual(it.getApiName(), "/api/v3/app_resources/post_login_props")) {
                            ZoomLoginHolder zoomLoginHolder3 = activity.repository;
                            if (zoomLoginHolder3 != null) {
                                zoomLoginHolder3.completeLogin(false);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("authenticatedInteraction");
                                throw null;
                            }
                        }
                        break;
                    case 4:
                        activity.returnErrorResult(it.getData() instanceof MFAAuthenticateModeResponse ? activity.getLoginViewModel().getStatusMessage(((MFAAuthenticateModeResponse) it.getData()).getResponseStatus(), null) : activity.getLoginViewModel().getExceptionMessage(it.getException()));
                        break;
                }
                return unit;
        }
    }
}
