/*
 * Holds MFA state for the OTP screen: the transaction id, the latest mfaResult, and two LiveData
 * streams that the activity observes. Two static entry points take a bitmask that nulls unused
 * arguments, then delegate to the verify and resend coroutine helpers. mfaStateLiveData also
 * serves as the base class's default event stream.
 */
package com.calvodex.sdp.login;

import kotlinx.coroutines.Job;

import app.core.EncryptedAppPreferences;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import app.remote.BaseViewModel;

import app.camera.ZoomLoginHolder;

import app.network.ConnectivityChecker;

import kotlin.jvm.internal.Intrinsics;

public final class MFAViewModel extends BaseViewModel {

	public final ZoomLoginHolder repository;
	public final Application application;
	public final MutableLiveData<NetWorkResponseResource> mfaStateLiveData;
	public final MutableLiveData<NetWorkResponseResource> transactionLiveData;
	public final EncryptedAppPreferences sharedPreferences;
	/**
	 * Starts empty. MFAActivity overwrites it in onCreate when its intent carries
	 * "mfa_transaction_id".
	 */
	public String transactionId = "";
	/**
	 * MFAActivity reads this for OTP length, factor, resend settings and backup permission. It
	 * stays null until assigned.
	 */
	public MFAAuthenticateModeResponse.MFAResult mfaResult;

	public MFAViewModel(ZoomLoginHolder repository, Application application, ConnectivityChecker networkHelper, EncryptedAppPreferences sharedPreference) {
		super(application, networkHelper);
		Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
		Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");

		this.repository = repository;
		this.application = application;
		this.sharedPreferences = sharedPreference;
		this.mfaStateLiveData = new MutableLiveData<>();
		this.transactionLiveData = new MutableLiveData<>();
	}

	// Each set bit of defaultsMask replaces the matching argument with null.
	public static Job verifyMfaCode(MFAViewModel mfaViewModel, String emailOtp, String authenticatorOtp, String backupCode, int defaultsMask) {
		if ((defaultsMask & 1) != 0) {
			emailOtp = null;
		}
		if ((defaultsMask & 2) != 0) {
			authenticatorOtp = null;
		}
		if ((defaultsMask & 4) != 0) {
			backupCode = null;
		}
		// The helper takes backupCode first. For example, mask 5 with authenticatorOtp "123456"
		// launches with backupCode null, emailOtp null and "123456".
		return MfaVerifyCoroutineKt.launchVerifyMfaCode(mfaViewModel, backupCode, emailOtp, authenticatorOtp);
	}

	// Each set bit of defaultsMask replaces the matching argument with null.
	public static void refreshMfaState(MFAViewModel mfaViewModel, Boolean isReset, Boolean isCancelled, int defaultsMask) {
		if ((defaultsMask & 1) != 0) {
			isReset = null;
		}
		if ((defaultsMask & 2) != 0) {
			isCancelled = null;
		}
		// For example, mask 1 with isCancelled TRUE passes (null, TRUE), while mask 3 passes
		// (null, null).
		MfaResendCoroutineKt.launchResendMfaCode(mfaViewModel, isReset, isCancelled);
	}

	/**
	 * The base class's default event is the same stream the activity observes for MFA state.
	 */
	@Override
	public final MutableLiveData getDefaultEvent() {
		return this.mfaStateLiveData;
	}
}
