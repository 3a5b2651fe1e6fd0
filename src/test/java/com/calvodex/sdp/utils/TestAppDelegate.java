package com.calvodex.sdp.utils;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.security.EncryptorKeyFactoryStandIn;

/**
 * Robolectric creates this in place of the manifest's AppDelegate (its "Test" + name rule): the same
 * Application, with the JVM's missing security providers stood in for before it starts, and the
 * manifest's content providers (ML Kit's start-up provider) created before its onCreate, as Android
 * does and Robolectric does not.
 */
public class TestAppDelegate extends AppDelegate {
    @Override
    public void onCreate() {
        start.UsageSdkGraphs.reset();
        AndroidKeyStoreStandIn.installIfAbsent();
        EncryptorKeyFactoryStandIn.installIfAbsent();
        installContentProviders();
        // Each test is a new process on a device, with its own main thread: the animation clock an earlier
        // test left on this thread (later than this test's fresh clock) would hold every animation still.
        ((ThreadLocal<?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.view.animation.AnimationUtils.class, "sAnimationState")).remove();
        super.onCreate();
    }

    private void installContentProviders() {
        // Each test is a new process on a device; ML Kit's context of an earlier test in this JVM goes with it.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.google.mlkit.common.sdkinternal.MlKitContext.class, "zzb", null);
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            for (ProviderInfo info : providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("content provider not installed", e);
        }
    }
}
