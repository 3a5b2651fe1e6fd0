package app.core;

import app.context.AppContextSource;
import app.data.DataStoreRepository;
import app.lock.AppLockManager;
import app.settings.SettingsSource;
import com.calvodex.sdp.rest.RetrofitApiProvider;
import com.calvodex.sdp.utils.AppDelegate;

// Application-wide dependency container; each provider is built lazily from its switching id.
public final class AppComponent implements AppDelegateSource, b6.a_2, e6.c_2, g6.a_2 {
    /**
     * Holds this instance as a field so generated providers can refer back to the component.
     */
    public final AppComponent selfRef = this;
    public final AppContextSource appContext;
    public final V3.g_2 preferences;
    public final SettingsSource settings;
    public final h6.c_2 appStateProvider;
    public final h6.c_2 appDelegateProvider;
    public final h6.c_2 analyticsProvider;
    public final h6.c_2 cacheProvider;
    public final h6.c_2 dataStoreProvider;
    public final h6.c_2 repositoryProvider;
    public final h6.c_2 networkProvider;
    public final h6.c_2 parserProvider;
    public final h6.c_2 retrofitHelperProvider;
    public final h6.c_2 sdpUtilProvider;
    public final h6.c_2 sharedPreferences;
    public final h6.c_2 formatterProvider;
    public final h6.c_2 listenerProvider;
    public final h6.c_2 loggerProvider;
    public final h6.c_2 uiProvider;
    public final h6.c_2 syncProvider;
    public final h6.c_2 portalDataProvider;
    public final h6.c_2 dateUtilProvider;

    public AppComponent(AppContextSource appContext, V3.g_2 preferences, SettingsSource settings) {
        this.settings = settings;
        this.preferences = preferences;
        this.appContext = appContext;
        // Each switching id is fixed by the id passed here, not by field order: sdpUtil gets 1
        // while sharedPreferences gets 0. Changing an id changes which object that field yields.
        sharedPreferences = h6.a_2.a(new AppSwitchingProvider(this, 0, 1));
        appStateProvider = h6.a_2.a(new AppSwitchingProvider(this, 2, 1));
        appDelegateProvider = h6.a_2.a(new AppSwitchingProvider(this, 4, 1));
        cacheProvider = h6.a_2.a(new AppSwitchingProvider(this, 3, 1));
        analyticsProvider = h6.a_2.a(new AppSwitchingProvider(this, 5, 1));
        dataStoreProvider = h6.a_2.a(new AppSwitchingProvider(this, 6, 1));
        repositoryProvider = h6.a_2.a(new AppSwitchingProvider(this, 9, 1));
        networkProvider = h6.a_2.a(new AppSwitchingProvider(this, 8, 1));
        retrofitHelperProvider = h6.a_2.a(new AppSwitchingProvider(this, 7, 1));
        sdpUtilProvider = h6.a_2.a(new AppSwitchingProvider(this, 1, 1));
        parserProvider = h6.a_2.a(new AppSwitchingProvider(this, 10, 1));
        formatterProvider = h6.a_2.a(new AppSwitchingProvider(this, 11, 1));
        dateUtilProvider = h6.a_2.a(new AppSwitchingProvider(this, 12, 1));
        listenerProvider = h6.a_2.a(new AppSwitchingProvider(this, 13, 1));
        uiProvider = h6.a_2.a(new AppSwitchingProvider(this, 14, 1));
        loggerProvider = h6.a_2.a(new AppSwitchingProvider(this, 15, 1));
        syncProvider = h6.a_2.a(new AppSwitchingProvider(this, 16, 1));
        portalDataProvider = h6.a_2.a(new AppSwitchingProvider(this, 17, 1));
    }

    /**
     * Static so a view model component can reuse it. It builds a new DataStoreRepository on every
     * call, sharing the container's data store and Retrofit helper.
     */
    public static DataStoreRepository createDataStoreRepository(AppComponent component) {
        I0.K_2 dataStore = (I0.K_2) component.dataStoreProvider.get();
        RetrofitApiProvider retrofitHelper = (RetrofitApiProvider) component.retrofitHelperProvider.get();
        y6.i.e(dataStore, "dataStore");
        y6.i.e(retrofitHelper, "retrofitHelper");
        return new DataStoreRepository(dataStore, retrofitHelper);
    }

    public final AppLockManager appLockManager() {
        // The casts run before the null checks, so a provider of the wrong type fails with
        // ClassCastException first.
        SharedPreferenceHelper sharedPreference = (SharedPreferenceHelper) sharedPreferences.get();
        AppDelegate appDelegate = (AppDelegate) appDelegateProvider.get();
        y6.i.e(sharedPreference, "sharedPreference");
        y6.i.e(appDelegate, "appDelegate");
        // Returns a new AppLockManager on every call. The preferences and delegate come from the
        // shared providers.
        return new AppLockManager(23, sharedPreference, appDelegate);
    }
}
