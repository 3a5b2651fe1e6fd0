package com.calvodex.assetexplorer.basesetup;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.security.EncryptorKeyFactoryStandIn;

/**
 * Robolectric creates this in place of the manifest's AssetApplication (its "Test" + name rule): the same
 * Application, with the JVM's missing security providers stood in for before it starts.
 */
public class TestAssetApplication extends AssetApplication {
    @Override
    public void onCreate() {
        start.UsageSdkGraphs.reset();
        AndroidKeyStoreStandIn.installIfAbsent();
        EncryptorKeyFactoryStandIn.installIfAbsent();
        super.onCreate();
    }
}
