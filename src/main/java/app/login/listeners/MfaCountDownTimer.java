/*
 * Shows a countdown in the MFA screen's resend text, updated once per second, and replaces it with
 * the resend label when the time runs out. Both callbacks need the activity's binding to be set,
 * or they throw UninitializedPropertyAccessException.
 */
package app.login.listeners;

import android.os.CountDownTimer;

import app.camera.OtpBinding;

import com.calvodex.sdp.R;
import com.calvodex.sdp.login.MFAActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MfaCountDownTimer extends CountDownTimer {
    public final MFAActivity activity;

    public MfaCountDownTimer(MFAActivity mFAActivity, long j) {
        // The total duration is given in milliseconds, with a tick every 1000 ms.
        super(j, 1000L);
        this.activity = mFAActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        MFAActivity activity = this.activity;
        OtpBinding otpBinding = activity.binding;
        if (otpBinding != null) {
            String string = activity.getString(R.string.login_resend_otp);
            otpBinding.resendText.setText(string);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        MFAActivity activity = this.activity;
        // Integer division drops the fraction, so 29500 ms left gives "29s".
        String str = (millisUntilFinished / 1000) + "s";
        OtpBinding otpBinding = activity.binding;
        if (otpBinding != null) {
            otpBinding.resendText.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
