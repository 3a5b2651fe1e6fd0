/*
 * Builds the dependencies and view models for one view model scope on top of the app-wide
 * AppComponent, keeping the SavedStateHandle it was created with. The constructor creates one
 * SwitchingProvider per id from 0 to 28, each tied to the app container and to this component.
 * getHiltViewModelMap then exposes 26 of them by view model class name, which is how a view model
 * factory finds the provider for a requested class. The static create methods and
 * assetDetailsFactory assemble repositories and helpers from the app container's cached providers,
 * building a new object on each call.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.asset.AssetDetailsFactory;
import app.assets.form.EntityRepository;
import app.sytabex.data.SytaBexRepository;
import app.network.PortalDataSource;
import app.util.DateFormatter;
import app.camera.ZoomLoginHolder;
import app.network.HttpClientFactory;
import com.calvodex.sdp.utils.AppDelegate;
import com.calvodex.sdp.rest.RetrofitApiProvider;

// Dependency container scoped to a single view model; providers are resolved through the app container.
public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * The app-wide container; every factory here reads its shared dependencies from its providers.
     */
    public final AppComponent container;
    /**
     * The SavedStateHandle of this view model scope, stored as it was given.
     */
    public final SavedStateHandle owner;
    /**
     * The field names do not describe what they serve: getHiltViewModelMap shows, for instance,
     * binderProvider serving AddAssetViewModel and trackerProvider serving AssetDetailsViewModel.
     */
    public final SwitchingProvider binderProvider;
    public final SwitchingProvider loaderProvider;
    public final SwitchingProvider trackerProvider;
    public final SwitchingProvider schedulerProvider;
    public final SwitchingProvider notifierProvider;
    public final SwitchingProvider tagProvider;
    public final SwitchingProvider reporterProvider;
    public final SwitchingProvider importerProvider;
    public final SwitchingProvider exporterProvider;
    public final SwitchingProvider validatorProvider;
    public final SwitchingProvider mapperProvider;
    /**
     * Typed as Provider rather than SwitchingProvider because DoubleCheck.provider returns a
     * wrapping provider; fileHelperProvider and presenterProvider are typed the same way for the
     * same reason.
     */
    public final Provider remoteProvider;
    public final SwitchingProvider attachmentProvider;
    public final SwitchingProvider imageProvider;
    public final SwitchingProvider toastProvider;
    public final SwitchingProvider dialogProvider;
    public final SwitchingProvider menuProvider;
    public final SwitchingProvider footerProvider;
    public final SwitchingProvider headerProvider;
    public final SwitchingProvider viewProvider;
    public final SwitchingProvider sortProvider;
    public final Provider fileHelperProvider;
    public final SwitchingProvider filterProvider;
    public final SwitchingProvider searchProvider;
    public final SwitchingProvider deleteProvider;
    public final SwitchingProvider editProvider;
    public final SwitchingProvider detailProvider;
    public final SwitchingProvider listProvider;
    public final Provider presenterProvider;

    public ViewModelComponent(AppComponent container, ActivityRetainedComponentImpl retainedComponent, SavedStateHandle owner) {
        this.container = container;
        this.owner = owner;
        // Only the remote, file helper and presenter providers pass through DoubleCheck.provider,
        // so only those three are created once and then kept.
        remoteProvider = DoubleCheck.provider(new SwitchingProvider(container, this, 1, 1));
        // The assignments run out of id order, but each id from 0 to 28 is used exactly once, and
        // each field pairs with the class key it gets in getHiltViewModelMap.
        binderProvider = new SwitchingProvider(container, this, 0, 1);
        loaderProvider = new SwitchingProvider(container, this, 2, 1);
        trackerProvider = new SwitchingProvider(container, this, 3, 1);
        schedulerProvider = new SwitchingProvider(container, this, 4, 1);
        notifierProvider = new SwitchingProvider(container, this, 5, 1);
        fileHelperProvider = DoubleCheck.provider(new SwitchingProvider(container, this, 7, 1));
        tagProvider = new SwitchingProvider(container, this, 6, 1);
        reporterProvider = new SwitchingProvider(container, this, 8, 1);
        importerProvider = new SwitchingProvider(container, this, 9, 1);
        exporterProvider = new SwitchingProvider(container, this, 10, 1);
        validatorProvider = new SwitchingProvider(container, this, 11, 1);
        mapperProvider = new SwitchingProvider(container, this, 12, 1);
        attachmentProvider = new SwitchingProvider(container, this, 13, 1);
        imageProvider = new SwitchingProvider(container, this, 14, 1);
        toastProvider = new SwitchingProvider(container, this, 15, 1);
        dialogProvider = new SwitchingProvider(container, this, 16, 1);
        presenterProvider = DoubleCheck.provider(new SwitchingProvider(container, this, 18, 1));
        menuProvider = new SwitchingProvider(container, this, 17, 1);
        footerProvider = new SwitchingProvider(container, this, 19, 1);
        headerProvider = new SwitchingProvider(container, this, 20, 1);
        viewProvider = new SwitchingProvider(container, this, 21, 1);
        sortProvider = new SwitchingProvider(container, this, 22, 1);
        filterProvider = new SwitchingProvider(container, this, 23, 1);
        searchProvider = new SwitchingProvider(container, this, 24, 1);
        deleteProvider = new SwitchingProvider(container, this, 25, 1);
        editProvider = new SwitchingProvider(container, this, 26, 1);
        detailProvider = new SwitchingProvider(container, this, 27, 1);
        listProvider = new SwitchingProvider(container, this, 28, 1);
    }

    /**
     * Builds a new PortalDataSource on each call. The HttpClientFactory and AppDelegate it
     * receives are the app container's single cached objects, so all data sources share them.
     */
    public static PortalDataSource createPortalDataSource(ViewModelComponent component) {
        return new PortalDataSource((HttpClientFactory) component.container.networkProvider.get(), (AppDelegate) component.container.appDelegateProvider.get());
    }

    public static SytaBexRepository createSytaBexRepository(ViewModelComponent component) {
        AppComponent container = component.container;
        // The Application comes from the context module held by the app container;
        // checkNotNullFromProvides throws if that yields null rather than passing null on.
        android.app.Application context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(container.preferences);
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        RetrofitApiProvider retrofitHelper = (RetrofitApiProvider) container.retrofitHelperProvider.get();
        EncryptedAppPreferences preferences = (EncryptedAppPreferences) container.sharedPreferences.get();
        // The argument order is preferences, context, then Retrofit helper; each call returns a
        // new repository over the shared preferences and helper.
        return new SytaBexRepository(preferences, context, retrofitHelper);
    }

    public static EntityRepository createEntityRepository(ViewModelComponent component) {
        // Each call returns a new EntityRepository; only the Retrofit helper inside it is shared.
        AppComponent container = component.container;
        return new EntityRepository((RetrofitApiProvider) container.retrofitHelperProvider.get());
    }

    /**
     * The login screens' repository: a new one per call over the shared Retrofit helper and
     * preferences, with its own portal data source and personalization store.
     */
    public static ZoomLoginHolder createLoginHelper(ViewModelComponent component) {
        AppComponent container = component.container;
        return new ZoomLoginHolder((RetrofitApiProvider) container.retrofitHelperProvider.get(),
                (EncryptedAppPreferences) container.sharedPreferences.get(), createPortalDataSource(component),
                AppComponent.createDataStoreRepository(container));
    }

    public final AssetDetailsFactory assetDetailsFactory() {
        AppComponent appComponent = container;
        // Builds a new AssetDetailsFactory on each call from the cached SdpUtil and DateFormatter;
        // the checks below throw, naming sdpUtil or dateUtil, if a provider yields null.
        SdpUtil sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
        DateFormatter dateUtil = (DateFormatter) appComponent.dateUtilProvider.get();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdpUtil, "sdpUtil");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateUtil, "dateUtil");
        return new AssetDetailsFactory(sdpUtil, dateUtil);
    }

    /**
     * The view models this component creates, by class name, in the order of
     * ActivityComponentImpl.getHiltInternalFactoryFactory's key list. Indices 1, 7 and 18 of the
     * switching provider are repositories, not view models, so they have no entry.
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Each entry's provider id rises with its position, from binderProvider at 0 to
        // listProvider at 28. For example, a request for LoginViewModel reaches imageProvider, id
        // 14. The raw Provider casts let each SwitchingProvider stand in as a Provider of
        // ViewModel.
        Map<String, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<>(26);
        map.put("com.calvodex.sdp.assets.addassets.AddAssetViewModel", (Provider) binderProvider);
        map.put("com.calvodex.sdp.assets.listing.AllAssetsViewModel", (Provider) loaderProvider);
        map.put("com.calvodex.sdp.assets.assetdetails.AssetDetailsViewModel", (Provider) trackerProvider);
        map.put("com.calvodex.sdp.assets.sytabex.SytaBexViewModel", (Provider) schedulerProvider);
        map.put("com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel", (Provider) notifierProvider);
        map.put("com.calvodex.sdp.attachments.AttachmentActionsViewModel", (Provider) tagProvider);
        map.put("com.calvodex.sdp.attachments.AttachmentListViewModel", (Provider) reporterProvider);
        map.put("com.calvodex.sdp.login.bottomsheets.DomainBottomSheetViewModel", (Provider) importerProvider);
        map.put("com.calvodex.sdp.assets.assetdetails.EditAssetViewModel", (Provider) exporterProvider);
        map.put("com.calvodex.sdp.base.GeneralViewModel", (Provider) validatorProvider);
        map.put("com.calvodex.sdp.settings.LanguageChangeViewModel", (Provider) mapperProvider);
        map.put("com.calvodex.sdp.assets.sytabex.LoanListViewModel", (Provider) attachmentProvider);
        map.put("com.calvodex.sdp.login.LoginViewModel", (Provider) imageProvider);
        map.put("com.calvodex.sdp.login.MFAViewModel", (Provider) toastProvider);
        map.put("com.calvodex.sdp.assets.manageassets.ManageAssetsViewModel", (Provider) dialogProvider);
        map.put("com.calvodex.sdp.assets.sytabex.addloan.PickAssetListViewModel", (Provider) menuProvider);
        map.put("com.calvodex.sdp.ui.bottomsheet.PickListViewModel", (Provider) footerProvider);
        map.put("com.calvodex.sdp.ui.bottomsheet.PickResourcesViewModel", (Provider) headerProvider);
        map.put("com.calvodex.sdp.ui.bottomsheet.PickSDPItemWithSiteViewModel", (Provider) viewProvider);
        map.put("com.calvodex.sdp.ui.bottomsheet.PickStatusListViewModel", (Provider) sortProvider);
        map.put("com.calvodex.sdp.ui.bottomsheet.PickUserListViewModel", (Provider) filterProvider);
        map.put("com.calvodex.sdp.assets.producttype.ProductTypesViewModel", (Provider) searchProvider);
        map.put("com.calvodex.sdp.richtexteditor.RichTextEditorViewModel", (Provider) deleteProvider);
        map.put("com.calvodex.sdp.rootdetection.RootDetectionViewModel", (Provider) editProvider);
        map.put("com.calvodex.sdp.assets.ScannerViewModel", (Provider) detailProvider);
        map.put("com.calvodex.sdp.users.UserViewModel", (Provider) listProvider);
        // LazyClassKeyMap.of gives a Class-keyed view over these name keys and matches a requested
        // class by its name, so building the map does not require loading the view model classes.
        return LazyClassKeyMap.of(map);
    }

    /** No view model here takes assisted arguments. */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
