/*
 * Runs the follow-up action for an alert fragment, chosen by the fragment's tag and by the variant
 * given at construction. Variant 0 maps each known tag to a login-activity step such as starting
 * SAML login, restarting pre-auth, opening a store page or retrying with relaxed certificate
 * trust, while any other variant reacts only to the legacy-mode tag. A null or unrecognised tag
 * does nothing, and invoke always returns Unit.
 */
package app.login.listeners;

import app.forms.SimpleFormFieldBinder;

import com.calvodex.sdp.login.LoginActivity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LoginAlertHandler implements Function0 {
    public final int variant;
    public final LoginActivity activity;
    public final Fragment owner;

    public LoginAlertHandler(Fragment fragment, LoginActivity loginActivity, int i) {
        this.variant = i;
        this.owner = fragment;
        this.activity = loginActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LoginActivity activity = this.activity;
        Fragment owner = this.owner;
        switch (this.variant) {
            case 0:
                String str = owner.getTag();
                if (str != null) {
                    // Switching on hashCode only narrows the candidates; each case still calls
                    // equals, so a different string with a colliding hash falls through to break
                    // without acting.
                    switch (str.hashCode()) {
                        case -1895622377:
                            if (str.equals("UseCustomTabAlertForSAML")) {
                                // The custom-tab flag is stored before launchSamlLogin is called,
                                // so the preference is already set when the launch starts.
                                activity.getSharedPreference().setCustomTabSupported(true);
                                activity.launchSamlLogin();
                                break;
                            }
                            break;
                        case -1594310797:
                            // The four server-type tags open a store page only when the app
                            // delegate reports that a store link is required; otherwise nothing
                            // happens for them.
                            if (str.equals("UsingMSPServerAlert") && activity.getAppDelegate().isStoreLinkRequired()) {
                                activity.openBrowser("https://play.google.com/store/apps/details?id=com.calvodex.sdp.msp");
                                break;
                            }
                            break;
                        case -569737585:
                            if (str.equals("ClearPreviousPreAuthSession")) {
                                // Clears the stored pre-auth data and the view model's awaiting
                                // flag before choosing how to start pre-auth again.
                                activity.getSharedPreference().clearPreAuthData();
                                activity.getViewModel().setAwaitingPreAuth(false);
                                // If the custom-tab preference key was never written, or it holds
                                // true, pre-auth props are fetched; only a stored false opens the
                                // pre-auth SAML page instead, so a key present with value false
                                // leads to openPreAuthSaml.
                                if (activity.getSharedPreference().getPrefs().contains("is_custom_tab_supported_for_pre_auth")) {
                                    if (activity.getSharedPreference().isCustomTabSupportedForPreAuth()) {
                                        activity.fetchPreAuthProps();
                                        break;
                                    } else {
                                        activity.openPreAuthSaml();
                                        break;
                                    }
                                } else {
                                    activity.fetchPreAuthProps();
                                    break;
                                }
                            }
                            break;
                        case -226617442:
                            if (str.equals("UsingSDPServerAlert") && activity.getAppDelegate().isStoreLinkRequired()) {
                                activity.openBrowser("https://play.google.com/store/apps/details?id=com.calvodex.sdp");
                                break;
                            }
                            break;
                        case 66785565:
                            if (str.equals("UsingSCPServerAlert") && activity.getAppDelegate().isStoreLinkRequired()) {
                                activity.openBrowser("https://play.google.com/store/apps/details?id=com.calvodex.supportcenterplus");
                                break;
                            }
                            break;
                        case 845503305:
                            if (str.equals("UseLegacyModeAlert")) {
                                activity.openPreAuthSaml();
                                break;
                            }
                            break;
                        case 1489302321:
                            if (str.equals("UsingAEServerAlert") && activity.getAppDelegate().isStoreLinkRequired()) {
                                activity.openBrowser("https://play.google.com/store/apps/details?id=com.calvodex.assetexplorer");
                                break;
                            }
                            break;
                        case 1559413465:
                            if (str.equals("TrustSSLCertificateAlert")) {
                                // Client trust is saved first and the login is retried afterwards,
                                // so the retry starts with the setting already stored.
                                activity.getSharedPreference().setTrustManagerForClient(true);
                                activity.getViewModel().retryLogin();
                                break;
                            }
                            break;
                        case 1962301087:
                            if (str.equals("UseCustomTabAlert")) {
                                activity.fetchPreAuthProps();
                                break;
                            }
                            break;
                    }
                }
                return unit;
            default:
                // Non-zero variants ignore every tag except the legacy-mode one, which clears the
                // awaiting-pre-auth flag and shows the auth fragment rather than opening pre-auth
                // SAML as variant 0 does.
                String tag = owner.getTag();
                if (tag != null && tag.hashCode() == 845503305 && tag.equals("UseLegacyModeAlert")) {
                    activity.getViewModel().setAwaitingPreAuth(false);
                    activity.showAuthFragment();
                }
                return unit;
        }
    }
}
