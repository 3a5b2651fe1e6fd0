/*
 * Concrete view model type that adds nothing to LoginViewModel2. Its constructor passes the login
 * holder, server repository, application, connectivity checker, permission helper, both encryption
 * utilities and the encrypted preferences straight to the superclass.
 */
package com.calvodex.sdp.login;

import app.core.EncryptedAppPreferences;
import app.core.PermissionHelper;

import android.app.Application;

import app.camera.ZoomLoginHolder;
import app.network.ConnectivityChecker;

import app.crypto.AesEncryptionUtil;
import app.crypto.RsaEncryptionUtil;

import app.sytabex.data.SytaBexRepository;

public final class LoginViewModel extends LoginViewModel2 {
	public LoginViewModel(ZoomLoginHolder repository, SytaBexRepository serversRepo, Application application, ConnectivityChecker networkHelper, PermissionHelper appPermissionHelper, RsaEncryptionUtil sharedPref, AesEncryptionUtil keyValueDaoHelper, EncryptedAppPreferences mSharedPreferencesHelper) {
		super(repository, serversRepo, application, networkHelper, appPermissionHelper, sharedPref, keyValueDaoHelper, mSharedPreferencesHelper);
	}
}
