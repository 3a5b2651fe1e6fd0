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
import app.executor.SytaBexExecutors
import app.format.DateFormatter
import app.util.sequence.TransformFunction
import app.loan.SytaBexRepository
import app.network.ConnectivityChecker
import app.network.ContextFunction
import app.network.HttpClientFactory
import app.network.PortalDataSource
import app.serialization.ScannerResultBinding
import app.settings.SettingsSource
import app.personalization.PersonalizationLaunchTask
import app.storage.ProvidersHelper
import app.storage.ProvidersHelperItem
import app.tracking.PreferenceTrackingController
import app.tracking.TrackingController
import app.forms.UiHelper
import com.calvodex.sdp.preferences.proto.PersonalizationData
import com.calvodex.sdp.rest.RetrofitApiProvider
import com.calvodex.sdp.utils.AppDelegate
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.security.KeyStore
import java.util.Vector
import java.util.concurrent.Executors
import javax.crypto.KeyGenerator
import javax.inject.Provider

/**
 * Builds the object selected by (kind, index). Kind 0 reads from a ViewModelComponentImpl
 * container and any other kind from an AppComponent. Every branch calls a constructor, so each
 * get() returns a new instance unless the value comes from a component provider.
 */
@Suppress("ClassName")
internal class ProviderFactory<T>(
    private val container: GeneratedComponent,
    private val index: Int,
    private val kind: Int
) : Provider<T> {

    /**
     * The cast to T is unchecked because of erasure, so a wrong index for T fails where the caller
     * uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (kind) {
            0 -> {
                when (index) {
                    0 -> RfidSupportedDevicesAdapter(
                        (container as ViewModelComponentImpl).savedStateHandle as RfidSupportedDevicesFragment
                    )

                    1 -> SoftwareAdapter(
                        SytaBexRepository(
                            2,
                            synchronized(SytaBexExecutors.lock) {
                                // The lock ensures concurrent calls create at most one two-thread
                                // pool. Later SoftwareAdapters reuse that stored pool.
                                val result = SytaBexExecutors.pool ?: Executors.newFixedThreadPool(2).also { SytaBexExecutors.pool = it }
                                result
                            },
                            AssetDetailsConstants.LIMITED_DISPATCHER
                        )
                    )

                    else -> throw AssertionError(index)
                }
            }

            else -> {
                // Any kind other than 0 requires an AppComponent container; any other container
                // throws ClassCastException.
                val component = container as AppComponent
                // Indexes 0 to 17 are served, and any other index throws AssertionError carrying
                // the index.
                when (index) {
                    0 -> EncryptedAppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))
                    1 -> SdpUtil(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences),
                        component.sharedPreferences.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences) as AppDelegate,
                        component.appStateProvider.get(),
                        component.analyticsProvider.get(),
                        component.cacheProvider.get(),
                        component.createSettingsManager(),
                        AppComponent.createSyncRepository(component)
                    )

                    // This builds its own EncryptedAppPreferences, separate from the instance
                    // index 0 returns.
                    2 -> PermissionHelper(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences) as AppDelegate,
                        EncryptedAppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))
                    )

                    3 -> AppticsHelper(component.appDelegateProvider.get())
                    // This requires the application context to be an AppDelegate.
                    4 -> ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences) as AppDelegate
                    5 -> ShortcutPublisher(
                        component.appStateProvider.get(),
                        component.sharedPreferences.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences)
                    )

                    6 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences)
                        // The AndroidKeyStore must be loaded with null before aliases can be
                        // queried.
                        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                        // The key is generated once under this alias and read back on later calls,
                        // so every instance gets the same key.
                        val secretKey = if (keyStore.containsAlias("mobile_global_preference")) {
                            (keyStore.getEntry("mobile_global_preference", null) as KeyStore.SecretKeyEntry).secretKey!!
                        } else {
                            // AES-256 in GCM mode with no padding, usable only to encrypt and
                            // decrypt.
                            val keyGenerator = KeyGenerator.getInstance(
                                "AES",
                                "AndroidKeyStore"
                            )
                            keyGenerator.init(
                                KeyGenParameterSpec.Builder(
                                    "mobile_global_preference",
                                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                                ).setBlockModes("GCM")
                                    .setEncryptionPaddings("NoPadding")
                                    .setKeySize(256)
                                    .build()
                            )
                            // The new key stays inside the keystore and is fetched through the
                            // same entry lookup as the existing-key branch.
                            keyGenerator.generateKey()
                            (keyStore.getEntry("mobile_global_preference", null) as KeyStore.SecretKeyEntry).secretKey!!
                        }
                        // The scope is not tied to any lifecycle. SupervisorJob keeps one failed
                        // child from cancelling the others.
                        PersonalizationLaunchTask(
                            ProvidersHelper(
                                ScannerResultBinding(
                                    PersonalizationData.getDefaultInstance(),
                                    TransformFunction(6),
                                    secretKey
                                ),
                                ContextFunction(context, 15)
                            ),
                            listOf(ProvidersHelperItem(emptyList(), null)),
                            SettingsSource(5),
                            CoroutineScope(Dispatchers.IO + SupervisorJob())
                        )
                    }

                    7 -> RetrofitApiProvider(
                        component.networkProvider.get(),
                        component.appDelegateProvider.get()
                    )

                    8 -> HttpClientFactory(
                        component.appDelegateProvider.get(),
                        component.dataStoreProvider.get()
                    )

                    9 -> TokenManager(component.appDelegateProvider.get())
                    10 -> UiHelper(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences),
                        component.networkProvider.get(),
                        component.sharedPreferences.get(),
                        component.dataStoreProvider.get()
                    )

                    11 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences)
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        val source = CameraResultSource()
                        Vector<Any?>()
                        source
                    }

                    12 -> DateFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))

                    13 -> PreferenceTrackingController(
                        component.sharedPreferences.get(),
                        component.analyticsProvider.get()
                    )

                    14 -> PortalDataSource(
                        component.networkProvider.get(),
                        component.appDelegateProvider.get()
                    )

                    15 -> ConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(component.preferences))

                    16 -> RatingPrompter(
                        component.appDelegateProvider.get(),
                        component.sharedPreferences.get()
                    )

                    17 -> {
                        val component = component.analyticsProvider.get()

                        TrackingController()
                    }

                    else -> throw AssertionError(index)
                }
            }
        }as T
    }
}
