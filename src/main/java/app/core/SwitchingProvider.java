/*
 * Builds one dependency per get() call, chosen by the id and index fixed at construction, so a
 * given instance keeps producing the same kind of object. The id 0 branch reads the host activity
 * and app providers through an ActivityComponentImpl. The other branch reads both the app
 * component and a ViewModelComponent graph, whose providers, container field and static helpers
 * supply repositories and other parts. get() keeps no cache and constructs a new object on each
 * call; reuse comes only from wrappers such as the DoubleCheck providers in ActivityComponentImpl.
 * An unknown index ends in an AssertionError.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.asset.AssetRepository;
import app.sytabex.data.SytaBexRepository;
import app.assets.form.EntityRepository;
import app.assets.picker.ListRepository;
import app.assets.ui2.ScannedAssetAdapter;
import app.assets.ui2.ScannedBarcodesActions;
import app.assets.ui3.AssetDetailsBaseViewModel;
import app.attachments.AttachmentActionListener;
import app.attachments.AttachmentPicker;
import app.attachments.AttachmentRepository;
import app.attachments.AttachmentsAdapter;
import app.attachments.UploadListener;
import app.attachments.local.LocalAttachmentRepository;
import app.cache.CachedListRepository;
import app.camera.ZoomLoginHolder;
import app.util.DateFormatter;
import app.forms.UiHelper;
import app.network.ConnectivityChecker;
import app.network.HttpClientFactory;
import app.network.PortalDataSource;
import app.personalization.PersonalizationLaunchTask;

import app.crypto.AesEncryptionUtil;
import app.crypto.RsaEncryptionUtil;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import com.calvodex.sdp.assets.ScannerViewModel;
import com.calvodex.sdp.assets.addassets.AddAssetViewModel;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsViewModel;
import com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel;
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel;
import com.calvodex.sdp.assets.sytabex.LoanListViewModel;
import com.calvodex.sdp.assets.sytabex.addloan.PickAssetListViewModel;
import com.calvodex.sdp.assets.listing.AllAssetsViewModel;
import com.calvodex.sdp.assets.manageassets.ManageAssetsViewModel;
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;
import com.calvodex.sdp.attachments.AttachmentActionsViewModel;
import com.calvodex.sdp.attachments.AttachmentListViewModel;
import com.calvodex.sdp.base.GeneralViewModel;
import com.calvodex.sdp.login.LoginViewModel;
import com.calvodex.sdp.login.MFAViewModel;
import com.calvodex.sdp.login.bottomsheets.DomainBottomSheetViewModel;
import com.calvodex.sdp.rest.RetrofitApiProvider;
import com.calvodex.sdp.richtexteditor.RichTextEditorViewModel;
import com.calvodex.sdp.rootdetection.RootDetectionViewModel;
import com.calvodex.sdp.settings.LanguageChangeViewModel;
import com.calvodex.sdp.ui.bottomsheet.PickListViewModel;
import com.calvodex.sdp.ui.bottomsheet.PickResourcesViewModel;
import com.calvodex.sdp.ui.bottomsheet.PickSDPItemWithSiteViewModel;
import com.calvodex.sdp.ui.bottomsheet.PickStatusListViewModel;
import com.calvodex.sdp.ui.bottomsheet.PickUserListViewModel;
import com.calvodex.sdp.users.UserViewModel;
import app.users.UserRepository;
import app.users.search.UserSuggestionAdapter;
import com.calvodex.sdp.utils.AppDelegate;

import java.util.ArrayList;

// id 0 builds activity-scoped objects, any other id builds view-model-scoped ones;
// index selects the object within that scope.
public final class SwitchingProvider implements javax.inject.Provider {

    /**
     * Selects the branch in get(): 0 chooses the activity branch, and any other value, including a
     * negative one, chooses the view model branch.
     */
    public final int id;
    public final AppComponent singletonComponent;
    /**
     * Declared with the shared GeneratedComponent type because it holds either an
     * ActivityComponentImpl or a ViewModelComponent, depending on id; get() casts it, so a
     * mismatched pairing fails with a ClassCastException on the first get().
     */
    public final dagger.hilt.internal.GeneratedComponent activityComponent;
    /**
     * Picks the object within the branch: 0 to 3 are valid when id is 0, and 0 to 28 otherwise.
     */
    public final int index;

    /**
     * The parameter order puts index before id, so new SwitchingProvider(app, this, 2, 0) means
     * index 2 and id 0, which builds an AttachmentsAdapter.
     */
    public SwitchingProvider(AppComponent singletonComponent, dagger.hilt.internal.GeneratedComponent activityComponent, int index, int id) {
        this.id = id;
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Only id 0 is matched explicitly; every other id, for example 1 or -1, falls through to
        // the default branch.
        switch (id) {
            case 0:
                {
                    ActivityComponentImpl component = (ActivityComponentImpl) this.activityComponent;
                    int index = this.index;
                    Object result;
                    // The nested tests on index act as a switch: 0 builds a ScannedAssetAdapter, 1
                    // an AttachmentPicker, 2 an AttachmentsAdapter and 3 a UserSuggestionAdapter,
                    // while any other value, such as 4, reaches the AssertionError.
                    if (index != 0) {
                        AppComponent appComponent = this.singletonComponent;
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    throw new AssertionError(index);
                                }
                                // Index 3 needs no activity; it combines the portal data source
                                // and the preferences taken from the app component.
                                PortalDataSource portalDataSource = (PortalDataSource) appComponent.portalDataProvider.get();
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                result = new UserSuggestionAdapter(portalDataSource, preferences);
                            } else {
                                Activity activity = component.activity;
                                // Throws if the component was built without an activity, before
                                // the cast below gets a chance to run.
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                                // The cast requires the host activity to implement
                                // AttachmentActionListener; otherwise a ClassCastException is
                                // thrown here.
                                AttachmentActionListener actionListener = (AttachmentActionListener) activity;
                                UiHelper uiHelper = (UiHelper) appComponent.parserProvider.get();
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                result = new AttachmentsAdapter(actionListener, uiHelper, preferences);
                            }
                        } else {
                            Activity activity = component.activity;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                            // The same activity is cast twice, to ComponentActivity and to UploadListener, so
                            // a host used with index 1 must be both.
                            androidx.activity.ComponentActivity hostActivity = (androidx.activity.ComponentActivity) activity;
                            Activity uploadActivity = component.activity;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploadActivity, "activity");
                            UploadListener uploadListener = (UploadListener) uploadActivity;
                            // The picker's third argument is the PermissionHelper read from
                            // appStateProvider.
                            PermissionHelper permissionHelper = (PermissionHelper) appComponent.appStateProvider.get();
                            AttachmentPicker picker = new AttachmentPicker(hostActivity, uploadListener, permissionHelper);
                            AppComponent activityScopeComponent = component.singletonComponent;
                            activityScopeComponent.parserProvider.get();
                            // appDelegate is assigned after construction, so the picker lacks it
                            // until this line runs; it is read from the activity component's
                            // singletonComponent rather than from the local appComponent variable.
                            picker.appDelegate = (AppDelegate) activityScopeComponent.appDelegateProvider.get();
                            activityScopeComponent.sdpUtilProvider.get();
                            result = picker;
                        }
                    } else {
                        Activity activity = component.activity;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                        // Index 0 requires the host to implement ScannedBarcodesActions, and the
                        // adapter receives the activity as that interface.
                        ScannedBarcodesActions scannerActivity = (ScannedBarcodesActions) activity;
                        result = new ScannedAssetAdapter(scannerActivity);
                    }
                    return result;
                }
            default:
                {
                    // The cast assumes that any non-zero id is paired with a ViewModelComponent;
                    // an ActivityComponentImpl given with, for example, id 1 fails here with a
                    // ClassCastException.
                    ViewModelComponent graph = (ViewModelComponent) this.activityComponent;
                    AppComponent appComponent = this.singletonComponent;
                    int index = this.index;
                    Object result;
                    // Only cases 14 and 26 leave the switch through break and this variable; every
                    // other case returns directly from inside its block.
                    androidx.lifecycle.ViewModel androidViewModel;
                    // Indices 1, 7 and 18 yield repositories rather than view models:
                    // AssetRepository, AttachmentRepository and ListRepository. The other 26
                    // indices each yield one of the view models named in
                    // ActivityComponentImpl.getHiltInternalFactoryFactory().
                    switch (index) {
                        case 0:
                            {
                                // The Application comes from the app component's preferences field
                                // through the Hilt application-context module, and
                                // checkNotNullFromProvides throws if that yields null. Every case
                                // except 7 repeats this pair of lines.
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                // The asset repository comes from graph.remoteProvider, whereas
                                // case 1 constructs one directly; whether the two end up as the
                                // same object depends on that provider.
                                AssetRepository assetRepository = (AssetRepository) graph.remoteProvider.get();
                                // The EntityRepository is obtained through the graph's static
                                // helper; cases 2, 3, 10, 16 and 27 get theirs the same way.
                                EntityRepository entityRepository = ViewModelComponent.createEntityRepository(graph);
                                return new AddAssetViewModel(application, networkHelper, assetRepository, entityRepository);
                            }
                        case 1:
                            {
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) appComponent.retrofitHelperProvider.get();
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                // A new AssetRepository is built on every call. The view-model
                                // cases get theirs through graph.remoteProvider instead.
                                return new AssetRepository(preferences, application, apiProvider);
                            }
                        case 2:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EntityRepository entityRepository = ViewModelComponent.createEntityRepository(graph);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                PermissionHelper permissionHelper = (PermissionHelper) appComponent.appStateProvider.get();
                                // graph.owner is the SavedStateHandle handed to this view model;
                                // no other case passes one.
                                SavedStateHandle savedStateHandle = graph.owner;
                                return new AllAssetsViewModel(application, entityRepository, preferences, networkHelper, savedStateHandle, permissionHelper);
                            }
                        case 3:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                AssetRepository assetRepository = (AssetRepository) graph.remoteProvider.get();
                                EntityRepository entityRepository = ViewModelComponent.createEntityRepository(graph);
                                AssetDetailsBaseViewModel detailsViewModel = new AssetDetailsViewModel(application, networkHelper, assetRepository, entityRepository);
                                // detailsHelper is assigned after construction, so the constructor
                                // cannot rely on it; its value comes from
                                // graph.assetDetailsFactory().
                                detailsViewModel.detailsHelper = graph.assetDetailsFactory();
                                return detailsViewModel;
                            }
                        case 4:
                            {
                                // The loan repository's preferences, application and API provider
                                // come from graph.container. The remaining arguments come
                                // from this provider's singletonComponent.
                                AppComponent graphComponent = graph.container;
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) graphComponent.retrofitHelperProvider.get();
                                Application graphApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(graphComponent.preferences);
                                Preconditions.checkNotNullFromProvides(graphApplication);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) graphComponent.sharedPreferences.get();
                                // A new SytaBexRepository is constructed on every call rather
                                // than taken from the graph, so it is a distinct object from any
                                // earlier one.
                                SytaBexRepository loanRepository = new SytaBexRepository(preferences, graphApplication, apiProvider);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                PermissionHelper permissionHelper = (PermissionHelper) appComponent.appStateProvider.get();
                                // The arguments go in this order: the SytaBexRepository built
                                // above, the connectivity checker, the application and the
                                // permission helper.
                                return new SytaBexViewModel(loanRepository, networkHelper, application, permissionHelper);
                            }
                        case 5:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                AssetRepository assetRepository = (AssetRepository) graph.remoteProvider.get();
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                return new AssetSoftwareDetailsViewModel(application, assetRepository, networkHelper);
                            }
                        case 6:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                // Cases 6 and 8 take their attachment repository from
                                // graph.fileHelperProvider, while case 7 constructs one directly
                                // from the app delegate and the API provider.
                                AttachmentRepository attachmentRepository = (AttachmentRepository) graph.fileHelperProvider.get();
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                PermissionHelper permissionHelper = (PermissionHelper) appComponent.appStateProvider.get();
                                // A new LocalAttachmentRepository wraps the object returned by
                                // AppComponent.createDataStoreRepository for graph.container on
                                // every call.
                                PersonalizationLaunchTask database = AppComponent.createDataStoreRepository(graph.container);
                                LocalAttachmentRepository localRepository = new LocalAttachmentRepository(database);
                                // The RatingPrompter comes from loggerProvider; case 16 passes a
                                // value from the same provider to ManageAssetsViewModel.
                                RatingPrompter sessionState = (RatingPrompter) appComponent.loggerProvider.get();
                                return new AttachmentActionsViewModel(application, attachmentRepository, networkHelper, permissionHelper, localRepository, sessionState);
                            }
                        case 7:
                            {
                                // Unlike every other case, this one reads no Application; it needs
                                // only the delegate and the API provider from the app component.
                                AppDelegate delegate = (AppDelegate) appComponent.appDelegateProvider.get();
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) appComponent.retrofitHelperProvider.get();
                                return new AttachmentRepository(delegate, apiProvider);
                            }
                        case 8:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                AttachmentRepository attachmentRepository = (AttachmentRepository) graph.fileHelperProvider.get();
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                return new AttachmentListViewModel(application, attachmentRepository, networkHelper);
                            }
                        case 9:
                            {
                                // The login holder is built by the graph's static helper rather
                                // than by ActivityComponentImpl.createLoginHelper; cases 14 and 15
                                // obtain theirs the same way.
                                ZoomLoginHolder loginHolder = ViewModelComponent.createLoginHelper(graph);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                return new DomainBottomSheetViewModel(loginHolder, preferences, application);
                            }
                        case 10:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                AssetRepository assetRepository = (AssetRepository) graph.remoteProvider.get();
                                EntityRepository entityRepository = ViewModelComponent.createEntityRepository(graph);
                                // Only this case passes a DateFormatter, which it reads from
                                // dateUtilProvider.
                                DateFormatter dateTimeHelper = (DateFormatter) appComponent.dateUtilProvider.get();
                                EditAssetViewModel model = new EditAssetViewModel(application, networkHelper, assetRepository, entityRepository, dateTimeHelper);
                                result = model;
                                // Both fields are set after construction: detailsHelper in the
                                // same way as in case 3, and sdpUtils from graph.container rather
                                // than from the local app component.
                                model.detailsHelper = graph.assetDetailsFactory();
                                model.sdpUtils = (SdpUtil) graph.container.sdpUtilProvider.get();
                                return result;
                            }
                        case 11:
                            {
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                // Unlike case 4, this takes the loan repository from
                                // ViewModelGraph.sytaBexRepository instead of constructing one
                                // here.
                                SytaBexRepository repository = ViewModelComponent.createSytaBexRepository(graph);
                                return new GeneralViewModel(networkHelper, application, repository);
                            }
                        case 12:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                // Needs nothing but the Application.
                                return new LanguageChangeViewModel(application);
                            }
                        case 13:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                AppComponent graphComponent = graph.container;
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) graphComponent.retrofitHelperProvider.get();
                                Application graphApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(graphComponent.preferences);
                                Preconditions.checkNotNullFromProvides(graphApplication);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) graphComponent.sharedPreferences.get();
                                // Built the same way as in case 4, from graph.container.
                                // Being newly constructed, it is a different object from the one
                                // ViewModelGraph.sytaBexRepository returns.
                                SytaBexRepository loanRepository = new SytaBexRepository(preferences, graphApplication, apiProvider);
                                // A new CachedListRepository wraps the data store object for
                                // graph.container; cases 24 and 27 build one in the same way.
                                PersonalizationLaunchTask database = AppComponent.createDataStoreRepository(graph.container);
                                CachedListRepository cachedRepository = new CachedListRepository(database);
                                return new LoanListViewModel(application, networkHelper, loanRepository, cachedRepository);
                            }
                        case 14:
                            {
                                // Takes both the graph-built login holder and the
                                // SytaBexRepository from the graph's helper, unlike case 13, which
                                // constructs its own repository.
                                ZoomLoginHolder loginHolder = ViewModelComponent.createLoginHelper(graph);
                                SytaBexRepository repository = ViewModelComponent.createSytaBexRepository(graph);
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                PermissionHelper permissionHelper = (PermissionHelper) appComponent.appStateProvider.get();
                                // The RSA helper comes from formatterProvider, while the AES
                                // helper is created anew on each call, so no two LoginViewModel
                                // instances share one.
                                RsaEncryptionUtil rsaEncryptionUtil = (RsaEncryptionUtil) appComponent.formatterProvider.get();
                                AesEncryptionUtil aesEncryptionUtil = new AesEncryptionUtil();
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                SdpUtil sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                                // These checks run before construction and throw on the first null
                                // they meet, so a provider that yields null fails here rather than
                                // inside the view model.
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionHelper, "permission");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rsaEncryptionUtil, "rsaEncryptionUtil");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aesEncryptionUtil, "aesEncryptionUtil");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "sharedPreference");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdpUtil, "sdpUtil");
                                // The new view model is stored in androidViewModel and returned
                                // after the switch, once break leaves it.
                                androidViewModel = new LoginViewModel(loginHolder, repository, application, networkHelper, permissionHelper, rsaEncryptionUtil, aesEncryptionUtil, preferences);
                                break;
                            }
                        case 15:
                            {
                                ZoomLoginHolder loginHolder = ViewModelComponent.createLoginHelper(graph);
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                return new MFAViewModel(loginHolder, application, networkHelper, preferences);
                            }
                        case 16:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                EntityRepository entityRepository = ViewModelComponent.createEntityRepository(graph);
                                RatingPrompter sessionState = (RatingPrompter) appComponent.loggerProvider.get();
                                return new ManageAssetsViewModel(application, networkHelper, entityRepository, sessionState);
                            }
                        case 17:
                            {
                                // Cases 17 and 19 to 23 each take a ListRepository from
                                // graph.presenterProvider together with the Application and the
                                // preferences; case 18 constructs a ListRepository directly
                                // instead.
                                ListRepository repository = (ListRepository) graph.presenterProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "sharedPreference");
                                PickAssetListViewModel model = new PickAssetListViewModel(repository, application, preferences);
                                result = model;
                                // Both lists are set to new empty ArrayLists after construction,
                                // so each view model returned here starts with its own empty lists
                                // rather than shared ones.
                                model.pendingAssets = new ArrayList<>();
                                model.items = new ArrayList<>();
                                return result;
                            }
                        case 18:
                            {
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) appComponent.retrofitHelperProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                // A new ListRepository is built on every call from the API
                                // provider and the Application, in that argument order.
                                return new ListRepository(application, apiProvider);
                            }
                        case 19:
                            {
                                ListRepository repository = (ListRepository) graph.presenterProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                return new PickListViewModel(repository, application, preferences);
                            }
                        case 20:
                            {
                                ListRepository repository = (ListRepository) graph.presenterProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "sharedPreference");
                                PickResourcesViewModel model = new PickResourcesViewModel(repository, application, preferences);
                                result = model;
                                // selectedItems starts as a new empty list for each view model
                                // returned here.
                                model.selectedItems = new ArrayList<>();
                                new ArrayList<>();
                                return result;
                            }
                        case 21:
                            {
                                ListRepository repository = (ListRepository) graph.presenterProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                return new PickSDPItemWithSiteViewModel(repository, application, preferences);
                            }
                        case 22:
                            {
                                ListRepository repository = (ListRepository) graph.presenterProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "sharedPreference");
                                PickStatusListViewModel model = new PickStatusListViewModel(repository, application, preferences);
                                result = model;
                                // As in case 20, selectedItems is set to a new empty list once
                                // construction is done.
                                model.selectedItems = new ArrayList<>();
                                return result;
                            }
                        case 23:
                            {
                                ListRepository repository = (ListRepository) graph.presenterProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                return new PickUserListViewModel(repository, application, preferences);
                            }
                        case 24:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                AssetRepository assetRepository = (AssetRepository) graph.remoteProvider.get();
                                PersonalizationLaunchTask database = AppComponent.createDataStoreRepository(graph.container);
                                CachedListRepository cachedRepository = new CachedListRepository(database);
                                // Combines the asset repository from graph.remoteProvider with a
                                // new CachedListRepository built over graph.container's data
                                // store.
                                return new ProductTypesViewModel(application, networkHelper, assetRepository, cachedRepository);
                            }
                        case 25:
                            {
                                // The rich-text repository uses graph.container's API
                                // provider and is new on every call.
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) graph.container.apiProvider.get();
                                app.richtext.RichTextRepository richTextRepository = new app.richtext.RichTextRepository(apiProvider);
                                // Only this case passes an HttpClientFactory, which it reads from
                                // networkProvider.
                                HttpClientFactory networkClient = (HttpClientFactory) appComponent.networkProvider.get();
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                PermissionHelper permissionHelper = (PermissionHelper) appComponent.appStateProvider.get();
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                return new RichTextEditorViewModel(richTextRepository, networkClient, networkHelper, permissionHelper, application);
                            }
                        case 26:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "sharedPreference");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
                                // Only the Application is passed to RootDetectionViewModel, and
                                // the result leaves the switch through break, like case 14.
                                androidViewModel = new RootDetectionViewModel(application);
                                new androidx.lifecycle.MutableLiveData();
                                break;
                            }
                        case 27:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                AssetRepository assetRepository = (AssetRepository) graph.remoteProvider.get();
                                EntityRepository entityRepository = ViewModelComponent.createEntityRepository(graph);
                                PersonalizationLaunchTask database = AppComponent.createDataStoreRepository(graph.container);
                                CachedListRepository cachedRepository = new CachedListRepository(database);
                                EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                                // Combines the asset repository from remoteProvider, the
                                // graph-built entity repository, a new CachedListRepository and
                                // the preferences with the Application and the connectivity
                                // checker.
                                return new ScannerViewModel(application, networkHelper, assetRepository, entityRepository, cachedRepository, preferences);
                            }
                        case 28:
                            {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.preferences);
                                Preconditions.checkNotNullFromProvides(application);
                                ConnectivityChecker networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                                AppComponent graphComponent = graph.container;
                                Application graphApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(graphComponent.preferences);
                                Preconditions.checkNotNullFromProvides(graphApplication);
                                RetrofitApiProvider apiProvider = (RetrofitApiProvider) graphComponent.retrofitHelperProvider.get();
                                // A new UserRepository is built from graph.container's Application
                                // and API provider, while the Application passed to UserViewModel
                                // comes from this provider's own app component.
                                UserRepository userRepository = new UserRepository(graphApplication, apiProvider);
                                SytaBexRepository repository = ViewModelComponent.createSytaBexRepository(graph);
                                return new UserViewModel(application, networkHelper, userRepository, repository);
                            }
                        default:
                            // Any index above 28 or below 0 ends here.
                            throw new AssertionError(index);
                    }
                    // Reached only from cases 14 and 26, whose view model becomes the result.
                    result = androidViewModel;
                    return result;
                }
        }
    }
}
