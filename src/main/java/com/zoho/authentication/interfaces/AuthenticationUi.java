package com.zoho.authentication.interfaces;

import android.app.Activity;
import android.app.FragmentTransaction;

/**
 * <p>Base interface for UIs that present auth prompts.</p>
 */

public interface AuthenticationUi {

	/**
	 * <p>Sets the request code of the dialog.</p>
	 *
	 * @param requestCode the request code
	 */
	void setRequestCode(int requestCode);

	/**
	 * <p>Returns the request code of the dialog.</p>
	 *
	 * @return the requestCode.
	 */
	int getRequestCode();

	/**
	 * <p>Sets whether the dialog is shown for login.</p>
	 *
	 * @param isLogin {@code true} if the dialog is for login, otherwise {@code false}.
	 */
	void setIsLogin(boolean isLogin);

	/**
	 * @return Returns {@code true} to indicate if Dialog is for login, otherwise {@code false}
	 */
	boolean isLogin();


	/**
	 * @return Returns {@code true} to show the UI as a dialog, otherwise {@code false}
	 */
	boolean isShowAsDialog();

	/**
	 * Sets the theme of the background activity.
	 *
	 * @param activity activity
	 */
	void setBackgroundActivityTheme(Activity activity);

	/**
	 * Method to set transaction animation for fragment.
	 *
	 * @param fragmentTransaction transaction
	 */
	void setCustomAnimations(FragmentTransaction fragmentTransaction);
}
