package com.calvodex.sdp.utils;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.security.EncryptorKeyFactoryStandIn;

/**
 * Robolectric creates this in place of the manifest's AppDelegate (its "Test" + name rule): the same
 * Application, with the JVM's missing security providers stood in for before it starts.
 */
public class TestAppDelegate extends AppDelegate {
    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.installIfAbsent();
        EncryptorKeyFactoryStandIn.installIfAbsent();
        super.onCreate();
    }
}
