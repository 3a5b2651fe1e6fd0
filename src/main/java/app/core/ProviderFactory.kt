/*
 * Builds objects on demand for the dependency graph, picking what to create by `kind` and then
 * `index`. Kind 0 treats the container as a view-model component and makes list adapters. Any
 * other kind treats it as the application component and makes app-wide services. Those services
 * take their dependencies either from the component's other providers or straight from the
 * application context. Each `get()` runs its branch again, so a branch that calls a constructor
 * returns a new instance every time. An `index` without a branch throws `AssertionError`, and the
 * result is cast to `T` without a check.
 */
package app.core

import android.app.NotificationManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.feedback.AppticsHelper
import app.asset.RfidSupportedDevicesAdapter
import app.asset.RfidSupportedDevicesFragment
import app.assets.ui3.AssetDetailsConstants
import app.assets.ui3.SoftwareAdapter
import app.auth.TokenManager
import app.util.DateFormatter
import androidx.recyclerview.widget.AsyncDifferConfig
import app.network.ConnectivityChecker
import app.network.HttpClientFactory
import app.network.PortalDataSource
import app.prefs.EncryptedProtoSerializer
import androidx.datastore.core.DataStoreFactory
import java.io.File
import app.tracking.PreferenceTrackingController
import app.forms.UiHelper
import com.calvodex.sdp.preferences.proto.PersonalizationData
import com.calvodex.sdp.rest.RetrofitApiProvider
import app.crypto.RsaEncryptionUtil
import com.calvodex.sdp.utils.AppDelegate
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.inject.Provider

@Suppress("ClassName")
internal class ProviderFactory<T>(
    private val container: GeneratedComponent,
    private val index: Int,
    private val kind: Int
) : Provider<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // `kind` fixes which component class `container` must be. A container of the other class
        // fails with `ClassCastException` in the first cast of the branch.
        return when (kind) {
            0 -> {
                when (index) {
                    // The component's `savedStateHandle` is cast to the fragment type. If it holds
                    // anything else, this fails at the cast and not at compile time.
                    0 -> RfidSupportedDevicesAdapter(
                        (container as ViewModelComponentImpl).savedStateHandle as RfidSupportedDevicesFragment
                    )

                    1 -> SoftwareAdapter(
                        // The builder creates at most one shared two-thread diff pool; later
                        // SoftwareAdapters reuse it.
                        AsyncDifferConfig.Builder(AssetDetailsConstants.LIMITED_DISPATCHER).build()
                    )

                    else -> throw AssertionError(index)
                }
            }

            else -> {
                // Every non-zero `kind` lands here. The component is cast once, and all the
                // indices below read its providers.
                val component = container as AppComponent
                when (index) {
                    // A new `EncryptedAppPreferences` is wrapped around the application context on
                    // each call. Index 1 instead reads the instance behind
                    // `component.sharedPreferences`.
                    0 -> EncryptedAppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))
                    // Each cast assumes the named provider was wired to that exact class. A
                    // mismatch surfaces only when this branch is first requested.
                    1 -> SdpUtil(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences),
                        component.sharedPreferences.get() as EncryptedAppPreferences,
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences) as AppDelegate,
                        component.appStateProvider.get() as PermissionHelper,
                        component.analyticsProvider.get() as AppticsHelper,
                        component.cacheProvider.get() as ShortcutPublisher,
                        component.appLockManager(),
                        AppComponent.createDataStoreRepository(component)
                    )

                    // This passes a freshly built `EncryptedAppPreferences` rather than the one
                    // from `component.sharedPreferences`.
                    2 -> PermissionHelper(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences) as AppDelegate,
                        EncryptedAppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))
                    )

                    3 -> AppticsHelper(component.appDelegateProvider.get() as AppDelegate)
                    // The application context is cast to `AppDelegate`, so the app's `Application`
                    // class must be an `AppDelegate`, or this throws.
                    4 -> ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences) as AppDelegate
                    5 -> ShortcutPublisher(
                        component.appStateProvider.get() as PermissionHelper,
                        component.sharedPreferences.get() as EncryptedAppPreferences,
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences)
                    )

                    6 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences)
                        // `load(null)` must run before the Android keystore can be queried.
                        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                        // An existing key under this alias is reused so data encrypted in earlier
                        // runs can still be read. A new key here would make the stored file
                        // undecryptable.
                        val secretKey = if (keyStore.containsAlias("mobile_global_preference")) {
                            (keyStore.getEntry("mobile_global_preference", null) as KeyStore.SecretKeyEntry).secretKey!!
                        } else {
                            val keyGenerator = KeyGenerator.getInstance(
                                "AES",
                                "AndroidKeyStore"
                            )
                            // The key is AES-256 for GCM with no padding, limited to encrypting
                            // and decrypting.
                            keyGenerator.init(
                                KeyGenParameterSpec.Builder(
                                    "mobile_global_preference",
                                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                                ).setBlockModes("GCM")
                                    .setEncryptionPaddings("NoPadding")
                                    .setKeySize(256)
                                    .build()
                            )
                            // `generateKey()` stores the key in the keystore under the alias, so
                            // it is read back from there like the existing-key path.
                            keyGenerator.generateKey()
                            (keyStore.getEntry("mobile_global_preference", null) as KeyStore.SecretKeyEntry).secretKey!!
                        }
                        // The arguments are the serializer, then no corruption handler, then no
                        // migrations. The scope runs on IO with a `SupervisorJob`, so one failed
                        // child does not cancel the others. DataStore allows only one active
                        // instance per file in a process, so repeated creations for this path must
                        // not be active together.
                        DataStoreFactory.create(
                            EncryptedProtoSerializer(
                                PersonalizationData.getDefaultInstance(),
                                { bytes -> PersonalizationData.parseFrom(bytes) },
                                { data -> data.toByteArray() },
                                secretKey
                            ),
                            null,
                            emptyList(),
                            CoroutineScope(Dispatchers.IO + SupervisorJob())
                        ) { File(context.filesDir, "datastore/personalization.pb") }
                    }

                    // `RetrofitApiProvider` depends on `HttpClientFactory` (index 8), which
                    // depends on `TokenManager` (index 9). The chain is resolved through the
                    // component's providers.
                    7 -> RetrofitApiProvider(
                        component.networkProvider.get() as HttpClientFactory,
                        component.appDelegateProvider.get() as AppDelegate
                    )

                    8 -> HttpClientFactory(
                        component.appDelegateProvider.get() as AppDelegate,
                        component.repositoryProvider.get() as TokenManager
                    )

                    9 -> TokenManager(component.appDelegateProvider.get() as AppDelegate)
                    // This combines the context, the HTTP client factory, the shared encrypted
                    // preferences and the token manager from the component.
                    10 -> UiHelper(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences),
                        component.networkProvider.get() as HttpClientFactory,
                        component.sharedPreferences.get() as EncryptedAppPreferences,
                        component.repositoryProvider.get() as TokenManager
                    )

                    11 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences)
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        RsaEncryptionUtil(context)
                    }

                    12 -> DateFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))

                    // This takes the shared preferences and the analytics helper, both from
                    // component providers.
                    13 -> PreferenceTrackingController(
                        component.sharedPreferences.get() as EncryptedAppPreferences,
                        component.analyticsProvider.get() as AppticsHelper
                    )

                    14 -> PortalDataSource(
                        component.networkProvider.get() as HttpClientFactory,
                        component.appDelegateProvider.get() as AppDelegate
                    )

                    15 -> ConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))

                    16 -> RatingPrompter(
                        component.appDelegateProvider.get() as AppDelegate,
                        component.sharedPreferences.get() as EncryptedAppPreferences
                    )

                    17 -> {
                        val component = component.analyticsProvider.get()

                        ConstantsHolder()
                    }

                    else -> throw AssertionError(index)
                }
            }
        }as T
    }
}
