package com.zoho.authentication.interfaces;

import com.zoho.authentication.model.PinParameters;

/**
 * <p>What a PIN dialog reports to its host activity.</p>
 */

public interface PinDialogCallback {

	/**
	 * @param errorCode an {@link com.zoho.authentication.util.ErrorCode} code
	 * @param errorText error text for the user
	 * @param e         the cause, may be null
	 */
	void handleError(int errorCode, String errorText, NumberFormatException e);

	/**
	 * A new PIN was entered and confirmed.
	 */
	void savePin(String pinEntered, PinParameters pinParameters);

	/**
	 * The PIN was verified; the stored secret is decrypted with it and returned.
	 */
	void finishWithEncryptedPassphrase(String aaSecret);
}
