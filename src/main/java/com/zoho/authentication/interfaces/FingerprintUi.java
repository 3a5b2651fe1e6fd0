package com.zoho.authentication.interfaces;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.authentication.fragments.FingerprintUiHelper;

/**
 * <p>Base interface for UIs that present fingerprint auth prompts.</p>
 */

public interface FingerprintUi extends AuthenticationUi {
	/**
	 * @return set description for fingerprint dialog
	 */
	String setDescriptionForDefaultUi();

	/**
	 * @return set dialog title
	 */
	String setDialogTitle();

	/**
	 * <p>If you want to customise the defaultUi then pass all the required widget
	 * reference to {@link com.zoho.authentication.fragments.FingerprintUiHelper.Builder}
	 * to include your change.</p>
	 *
	 * @param builder builder
	 * @return Returns builder to display the authentication message
	 */
	FingerprintUiHelper.Builder getFingerprintUiHelperBuilder(FingerprintUiHelper.Builder builder);

	/**
	 * @return Returns {@code true} to indicate if the SpassFpSdk system UI is shown, otherwise {@code false}
	 */
	boolean isShowSpassSystemUi();

	/**
	 * @return the view to display the authentication message
	 */
	View onCreateCustomView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);


	/**
	 * Method to get fingerprint Manager instance and Crypto Object for confirmation
	 *
	 * @param fingerprintManager fingerPrintManager
	 * @param cryptoObject       cipher
	 */
	void setParameters(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject);
}
