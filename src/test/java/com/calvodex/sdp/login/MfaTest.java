/*
 * Drives the second-factor step of sign-in against the test server. Each test sets the factor the
 * server demands for the administrator, signs in with the password and lands on the MFA screen.
 * From there a code goes into the OTP field or into the backup-code sheet. The test then checks
 * whether the next started screen is the asset dashboard. The server's stored codes, backup codes
 * and resend delay are shared state that tests set before sign-in and read back afterwards.
 */
package com.calvodex.sdp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.login.ui.MfaFragment;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.AssetDashboardActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import start.Launch;
import start.ProgramB;

/** B3 MFA: the second-factor screen after the password (mailed code with resend, authenticator code, backup code). */
@RunWith(RobolectricTestRunner.class)
public class MfaTest extends ProgramB.WithServer {
    /** Signs in as the administrator, whom the server asks for the given second factor; returns the MFA screen. */
    private Activity mfaScreen(String factor) throws Exception {
        // The factor must be set before logging in, because the server's answer to the password
        // decides which screen opens; with a factor set, the login must open MFAActivity rather
        // than the dashboard.
        server.mfaFactor.put("administrator", factor);
        Activity mfa = ProgramB.logIn(ProgramB.loginScreen(server), "administrator", "administrator");
        assertEquals(MFAActivity.class, mfa.getClass());
        Launch.settle();
        return mfa;
    }

    /**
     * Types the code, taps verify and returns the screen started within 100 ms; the wrong-code
     * test expects null here, since a refused code opens nothing.
     */
    private static Activity verify(Activity mfa, String code) throws Exception {
        ((EditText) mfa.findViewById(R.id.otpInput)).setText(code);
        mfa.findViewById(R.id.mfaVerifyButton).performClick();
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void mailedCodeSignsInToTheDashboard() throws Exception {
        Activity mfa = mfaScreen("EmailAuthenticator");
        assertEquals(mfa.getString(R.string.sdp_mfa_email_code_title, "administrator@calvodex.example"), text(mfa, R.id.otpTitleText));

        // The code is read back from the server, so the test works with whatever code the server
        // generated.
        assertEquals(AssetDashboardActivity.class, verify(mfa, server.mfaCode("administrator")).getClass());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndResendAfterTheCountdownMailsANewCode() throws Exception {
        // A one-second resend delay keeps the countdown short enough to wait out.
        server.mfaResendSeconds = 1;
        Activity mfa = mfaScreen("EmailAuthenticator");
        String first = server.mfaCode("administrator");
        // Picks a code sure to differ from the real one: if the server's code is 000000 the test
        // sends 111111, otherwise it sends 000000.
        assertNull(verify(mfa, first.equals("000000") ? "111111" : "000000"));
        assertEquals(mfa.getString(R.string.sdp_mfa_invalid_code), text(mfa, R.id.otpErrorText));

        // the link says how long to wait, then offers a new code
        assertFalse(text(mfa, R.id.resendText).equals(mfa.getString(R.string.login_resend_otp)));
        // Real time passes just beyond the one-second delay, then the main looper is idled two
        // seconds, so the countdown ends whether it is timed by the clock or by posted ticks.
        Thread.sleep(1100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(mfa.getString(R.string.login_resend_otp), text(mfa, R.id.resendText));
        mfa.findViewById(R.id.resendText).performClick();
        Launch.settle();
        // A resend must replace the code, so the first code is no longer the server's current one.
        assertNotEquals(first, server.mfaCode("administrator"));

        assertEquals(AssetDashboardActivity.class, verify(mfa, server.mfaCode("administrator")).getClass());
    }

    @Test
    public void authenticatorUserHasNoResendAndABackupCodeSignsInOnce() throws Exception {
        server.mfaBackupCodes.put("administrator", List.of("11112222", "33334444"));
        Activity mfa = mfaScreen("GoogleAuthenticator");
        assertEquals(mfa.getString(R.string.sdp_mfa_authenticator_title), text(mfa, R.id.otpTitleText));
        // For the authenticator factor the resend row is hidden.
        assertFalse(mfa.findViewById(R.id.resendLayout).isShown());

        mfa.findViewById(R.id.useBackupCodeText).performClick();
        Launch.settle();
        // The backup-code entry is a fragment found by MfaFragment.TAG, so its views are reached
        // through the fragment's own view, not the activity's.
        Fragment sheet = ((FragmentActivity) mfa).getSupportFragmentManager().findFragmentByTag(MfaFragment.TAG);
        ((EditText) sheet.requireView().findViewById(R.id.backupCodeEditText)).setText("33334444");
        sheet.requireView().findViewById(R.id.backupVerifyButton).performClick();
        Launch.settle();
        assertEquals(AssetDashboardActivity.class, Launch.next(Duration.ofMillis(100)).getClass());
        // Of the two seeded codes, the used one (33334444) is removed and only 11112222 remains,
        // so each backup code signs in once.
        assertEquals(List.of("11112222"), server.mfaBackupCodes.get("administrator"));
    }

    @Test
    public void anAcceptedBackupCodeClosesItsSheetWithoutAnError() throws Exception {
        server.mfaBackupCodes.put("administrator", List.of("55556666"));
        Activity mfa = mfaScreen("GoogleAuthenticator");
        mfa.findViewById(R.id.useBackupCodeText).performClick();
        Launch.settle();
        Fragment sheet = ((FragmentActivity) mfa).getSupportFragmentManager().findFragmentByTag(MfaFragment.TAG);
        ((EditText) sheet.requireView().findViewById(R.id.backupCodeEditText)).setText("55556666");
        sheet.requireView().findViewById(R.id.backupVerifyButton).performClick();
        Launch.settle();
        // the code is sent once: the sheet closes rather than sending it again and showing the server's refusal
        assertFalse(sheet.isAdded());
        assertEquals(AssetDashboardActivity.class, Launch.next(Duration.ofMillis(100)).getClass());
    }
}
