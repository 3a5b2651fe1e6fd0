/*
 * Holds the app's single-instance dependencies as DoubleCheck-wrapped providers. Each provider
 * builds its object on the first get() and reuses it afterwards. Several fields are second names
 * for the same provider, so both names yield one shared object. The factory methods combine these
 * providers into new objects on each call: a personalization launch task, an app lock manager, and
 * the members that injectAppDelegate writes into an AppDelegate. retainedComponentBuilder hands
 * out a builder whose build() creates a fresh ActivityRetainedComponentImpl over this container
 * every time.
 */
package app.core;

import app.personalization.PersonalizationLaunchTask;
import app.lock.AppLockManager;
import com.calvodex.sdp.rest.RetrofitApiProvider;
import com.calvodex.sdp.utils.AppDelegate;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

// Application-wide dependency container; each provider is built lazily from its switching id.
public final class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Captured by the anonymous builder in retainedComponentBuilder, which passes it to each
     * ActivityRetainedComponentImpl it builds.
     */
    public final AppComponent selfRef = this;
    /**
     * Kept so that ViewModelComponent.createSytaBexRepository can obtain the Application from it.
     */
    public final ApplicationContextModule preferences;
    public final Provider appStateProvider;
    public final Provider appDelegateProvider;
    public final Provider analyticsProvider;
    public final Provider cacheProvider;
    /**
     * Yields the DataStore of PersonalizationData that createDataStoreRepository reads.
     */
    public final Provider dataStoreProvider;
    /**
     * Yields the TokenManager that injectAppDelegate assigns, despite the field name.
     */
    public final Provider repositoryProvider;
    public final Provider networkProvider;
    public final Provider parserProvider;
    /**
     * Yields the RetrofitApiProvider used by createDataStoreRepository and by several
     * ViewModelComponent factories; it is also exposed as apiProvider.
     */
    public final Provider retrofitHelperProvider;
    public final Provider sdpUtilProvider;
    /**
     * Yields the EncryptedAppPreferences, cast as such in appLockManager and injectAppDelegate; it
     * is also exposed as encryptedAppPreferencesProvider.
     */
    public final Provider sharedPreferences;
    public final Provider formatterProvider;
    public final Provider listenerProvider;
    public final Provider loggerProvider;
    public final Provider uiProvider;
    /**
     * Yields the ConnectivityChecker, which is why connectivityCheckerProvider aliases it.
     */
    public final Provider syncProvider;
    public final Provider portalDataProvider;
    public final Provider dateUtilProvider;
    /** The names the fragment and view injectors read some of the providers above under. */
    public final Provider uiHelperProvider;
    public final Provider databaseHelperProvider;
    public final Provider permissionProvider;
    public final Provider portalDataSourceProvider;
    public final Provider encryptedAppPreferencesProvider;
    public final Provider connectivityCheckerProvider;
    public final Provider apiProvider;

    /**
     * Only the context module is taken in; every other dependency comes from the providers wired
     * below.
     */
    public AppComponent(ApplicationContextModule preferences) {
        this.preferences = preferences;
        // DoubleCheck.provider makes each provider create its object once, on the first get(), and
        // return that same object on later calls; the wrapping happens here but construction waits
        // until first use.
        sharedPreferences = DoubleCheck.provider(new ProviderFactory<>(this, 0, 1));
        appStateProvider = DoubleCheck.provider(new ProviderFactory<>(this, 2, 1));
        appDelegateProvider = DoubleCheck.provider(new ProviderFactory<>(this, 4, 1));
        cacheProvider = DoubleCheck.provider(new ProviderFactory<>(this, 5, 1));
        analyticsProvider = DoubleCheck.provider(new ProviderFactory<>(this, 3, 1));
        dataStoreProvider = DoubleCheck.provider(new ProviderFactory<>(this, 6, 1));
        repositoryProvider = DoubleCheck.provider(new ProviderFactory<>(this, 9, 1));
        networkProvider = DoubleCheck.provider(new ProviderFactory<>(this, 8, 1));
        retrofitHelperProvider = DoubleCheck.provider(new ProviderFactory<>(this, 7, 1));
        sdpUtilProvider = DoubleCheck.provider(new ProviderFactory<>(this, 1, 1));
        parserProvider = DoubleCheck.provider(new ProviderFactory<>(this, 10, 1));
        formatterProvider = DoubleCheck.provider(new ProviderFactory<>(this, 11, 1));
        dateUtilProvider = DoubleCheck.provider(new ProviderFactory<>(this, 12, 1));
        listenerProvider = DoubleCheck.provider(new ProviderFactory<>(this, 13, 1));
        uiProvider = DoubleCheck.provider(new ProviderFactory<>(this, 17, 1));
        loggerProvider = DoubleCheck.provider(new ProviderFactory<>(this, 16, 1));
        syncProvider = DoubleCheck.provider(new ProviderFactory<>(this, 15, 1));
        portalDataProvider = DoubleCheck.provider(new ProviderFactory<>(this, 14, 1));
        // Each alias shares the very same DoubleCheck instance, so for example apiProvider.get()
        // and retrofitHelperProvider.get() return one RetrofitApiProvider. The targets must
        // already be assigned above, and the compiler enforces this for these final fields.
        uiHelperProvider = parserProvider;
        databaseHelperProvider = sdpUtilProvider;
        permissionProvider = appStateProvider;
        portalDataSourceProvider = portalDataProvider;
        encryptedAppPreferencesProvider = sharedPreferences;
        connectivityCheckerProvider = syncProvider;
        apiProvider = retrofitHelperProvider;
    }

    /**
     * Builds a new PersonalizationLaunchTask on each call over the shared data store and Retrofit
     * helper; ViewModelComponent.createLoginHelper calls it once per login holder. The two checks
     * fail fast with an exception naming the parameter if a provider yielded null.
     */
    public static PersonalizationLaunchTask createDataStoreRepository(AppComponent component) {
        androidx.datastore.core.DataStore<com.calvodex.sdp.preferences.proto.PersonalizationData> dataStore = (androidx.datastore.core.DataStore<com.calvodex.sdp.preferences.proto.PersonalizationData>) component.dataStoreProvider.get();
        RetrofitApiProvider retrofitHelper = (RetrofitApiProvider) component.retrofitHelperProvider.get();
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(retrofitHelper, "retrofitHelper");
        return new PersonalizationLaunchTask(dataStore, retrofitHelper);
    }

    /** No module disables the fragment getContext fix (Hilt's default). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /**
     * Not cached: every call constructs a new AppLockManager from the shared preferences and
     * delegate, so injectAppDelegate gives the instance one of its own.
     */
    public final AppLockManager appLockManager() {
        EncryptedAppPreferences sharedPreference = (EncryptedAppPreferences) sharedPreferences.get();
        AppDelegate appDelegate = (AppDelegate) appDelegateProvider.get();
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        Intrinsics.checkNotNullParameter(appDelegate, "appDelegate");
        return new AppLockManager(23, sharedPreference, appDelegate);
    }

    /** Members injection of the application: the fields AppStateApplication and AppDelegate declare. */
    public final void injectAppDelegate(AppDelegate instance) {
        // Each field is read from its provider at injection time. Apart from sdpAppLockUtils,
        // these are the same cached objects that the rest of the app receives.
        instance.sharedPreference = (EncryptedAppPreferences) sharedPreferences.get();
        instance.unsafeOkHttpClient = (app.network.HttpClientFactory) networkProvider.get();
        instance.sdpAppLockUtils = appLockManager();
        instance.appticsHandler = (app.feedback.AppticsHelper) analyticsProvider.get();
        instance.tokenManager = (app.auth.TokenManager) repositoryProvider.get();
        instance.connectivityChecker = (app.network.ConnectivityChecker) syncProvider.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, and its build() likewise creates a new
        // ActivityRetainedComponentImpl every time rather than reusing one.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // A null holder fails here; otherwise the builder returns itself so the call can
                // be chained with build().
                Intrinsics.checkNotNullParameter(holder, "savedStateHandleHolder");
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                return new ActivityRetainedComponentImpl(selfRef);
            }
        };
    }
}
