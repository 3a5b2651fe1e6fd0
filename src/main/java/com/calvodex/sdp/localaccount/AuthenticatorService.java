/*
 * Android service whose onBind builds a new AccountAuthenticator around this service on each call
 * and returns that object's binder.
 */
package com.calvodex.sdp.localaccount;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;


public final class AuthenticatorService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
