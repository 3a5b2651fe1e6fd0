package app.core;

import android.app.Activity;
import android.view.LayoutInflater;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.asset.AssetActionListener;
import app.asset.loan.SytaBexCallbacks;
import app.zenderia.ZendeRiaCallbacks;
import app.sytabex.data.SytaBexRepository;
import app.sytabex.support.SytaBexSupport;
import app.sytabex.ui.LoanCallbacks;
import app.assets.form.FormFieldViewFactory;
import app.assets.main.AssetUiListener;
import app.assets.ui.AssetsUiListener;
import app.assets.ui2.ScannerCallbacks;
import app.assets.ui2.ScannerUiListener;
import app.assets.ui3.AssetDetailsActions;
import app.attachments.AttachmentCallbacks;
import app.camera.ZoomLoginHolder;
import app.feedback.AppticsHelper;
import app.forms.FormSessionListener;
import app.forms.SearchCallbacks;
import app.handlers.HandlerActions;
import app.handlers.HandlerCallbacks2;
import app.handlers.HandlerListener;
import app.handlers.HandlerUi;
import app.history.adapter.HistoryAdapterListener;
import app.inject.InjectListener;
import app.lock.AppLockManager;
import app.login.listeners.LoginCallbacks;
import app.login.listeners.LoginListener;
import app.login.listeners.LoginUiCallbacks;
import app.pin.PinCallbacks;
import app.remote.RemoteCallbacks;
import app.remote.RemoteDataCallbacks;

/**
 * Ties the shared AppComponent and an ActivityRetainedComponentImpl to one Activity, and builds
 * the objects that depend on that activity.
 */
public final class ActivityComponentImpl implements AssetUiListener, AssetActionListener, ScannerUiListener, ScannerCallbacks, AssetDetailsActions, SytaBexCallbacks, SytaBexSupport, HistoryAdapterListener, LoanCallbacks, ZendeRiaCallbacks, AssetsUiListener,
        AttachmentCallbacks, RemoteCallbacks, RemoteDataCallbacks, LoginListener, LoginCallbacks, LoginUiCallbacks, InjectListener, HandlerListener, HandlerCallbacks2, HandlerActions, HandlerUi, PinCallbacks, FormSessionListener, d6.a_2,
        e6.g_2, e6.i, g6.a_2 {

    public final ActivityComponentImpl self = this;

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final Activity activity;

    public final h6.c_2 activityFactoryProvider;
    public final h6.c_2 viewModelProvider;
    public final h6.c_2 routerProvider;
    public final h6.c_2 interactorProvider;

    public ActivityComponentImpl(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        // activity is assigned before the providers are created. SwitchingProvider reads it
        // through this reference only when get() runs.
        this.activity = activity;
        // All four use id 0, the activity branch of SwitchingProvider. Index 0 yields a
        // ScannedAssetAdapter, 1 an AttachmentPicker, 2 an AttachmentsAdapter and 3 a
        // PersonalizationLaunchTask.
        this.activityFactoryProvider = h6.a_2.a(new SwitchingProvider(singletonComponent, this, 0, 0));
        this.viewModelProvider = h6.a_2.a(new SwitchingProvider(singletonComponent, this, 1, 0));
        this.routerProvider = h6.a_2.a(new SwitchingProvider(singletonComponent, this, 2, 0));
        this.interactorProvider = h6.a_2.a(new SwitchingProvider(singletonComponent, this, 3, 0));
    }

    // Registers every view model class name that can be created through the view model component.
    public final SytaBexRepository a() {
        S0.u_2 builder = new S0.u_2(18);
        Boolean value = Boolean.TRUE;
        // Keys are fully qualified class names and every value is Boolean.TRUE. The LinkedHashMap
        // keeps them in insertion order.
        Map fields = (LinkedHashMap) builder.P;
        // These 26 names match the 26 view-model indices in SwitchingProvider's non-zero id
        // branch. Keep both lists in step when a view model is added or removed.
        fields.put("com.calvodex.sdp.assets.addassets.AddAssetViewModel", value);
        fields.put("com.calvodex.sdp.assets.listing.AllAssetsViewModel", value);
        fields.put("com.calvodex.sdp.assets.assetdetails.AssetDetailsViewModel", value);
        fields.put("com.calvodex.sdp.assets.sytabex.SytaBexViewModel", value);
        fields.put("com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel", value);
        fields.put("com.calvodex.sdp.attachments.AttachmentActionsViewModel", value);
        fields.put("com.calvodex.sdp.attachments.AttachmentListViewModel", value);
        fields.put("com.calvodex.sdp.login.bottomsheets.DomainBottomSheetViewModel", value);
        fields.put("com.calvodex.sdp.assets.assetdetails.EditAssetViewModel", value);
        fields.put("com.calvodex.sdp.base.GeneralViewModel", value);
        fields.put("com.calvodex.sdp.settings.LanguageChangeViewModel", value);
        fields.put("com.calvodex.sdp.assets.sytabex.LoanListViewModel", value);
        fields.put("com.calvodex.sdp.login.LoginViewModel", value);
        fields.put("com.calvodex.sdp.login.MFAViewModel", value);
        fields.put("com.calvodex.sdp.assets.manageassets.ManageAssetsViewModel", value);
        fields.put("com.calvodex.sdp.assets.sytabex.addloan.PickAssetListViewModel", value);
        fields.put("com.calvodex.sdp.ui.bottomsheet.PickListViewModel", value);
        fields.put("com.calvodex.sdp.ui.bottomsheet.PickResourcesViewModel", value);
        fields.put("com.calvodex.sdp.ui.bottomsheet.PickSDPItemWithSiteViewModel", value);
        fields.put("com.calvodex.sdp.ui.bottomsheet.PickStatusListViewModel", value);
        fields.put("com.calvodex.sdp.ui.bottomsheet.PickUserListViewModel", value);
        fields.put("com.calvodex.sdp.assets.producttype.ProductTypesViewModel", value);
        fields.put("com.calvodex.sdp.richtexteditor.RichTextEditorViewModel", value);
        fields.put("com.calvodex.sdp.rootdetection.RootDetectionViewModel", value);
        fields.put("com.calvodex.sdp.assets.ScannerViewModel", value);
        fields.put("com.calvodex.sdp.users.UserViewModel", value);

        // The map is never empty after the puts above, so the unmodifiable view is what gets
        // passed on, and callers cannot add or remove names through it.
        Map unmodifiableFields = fields.isEmpty()
            ? Collections.emptyMap()
            : Collections.unmodifiableMap(fields);
        // The map, its wrapper and the returned SytaBexRepository are built anew on every call;
        // nothing is cached.
        h6.b_2 keySet = new h6.b_2(unmodifiableFields);
        ActivityRetainedComponentImpl retainedComponent = activityRetainedComponent;
        AppComponent appComponent = this.singletonComponent;
        AppLockManager componentBuilder = new AppLockManager(22, appComponent, retainedComponent);
        return new SytaBexRepository(1, keySet, componentBuilder);
    }

    /**
     * Each call builds a new ZoomLoginHolder bound to this component's activity.
     */
    public final ZoomLoginHolder createLoginHelper() {
        AppComponent appComponent = this.singletonComponent;
        EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
        AppticsHelper appticsHelper = (AppticsHelper) appComponent.analyticsProvider.get();
        ShortcutPublisher shortcutPublisher = (ShortcutPublisher) appComponent.cacheProvider.get();
        return new ZoomLoginHolder(activity, preferences, appticsHelper, shortcutPublisher);
    }

    public final FormFieldViewFactory createLayoutBinder() {
        Activity act = this.activity;
        y6.i.e(act, "activity");
        LayoutInflater inflater = act.getLayoutInflater();
        y6.i.d(inflater, "getLayoutInflater(...)");
        // The activity must implement SearchCallbacks, otherwise this cast throws
        // ClassCastException.
        SearchCallbacks listener = (SearchCallbacks) act;
        FormFieldViewFactory binder = new FormFieldViewFactory(inflater, listener);

        // sdpUtil is assigned after construction, so FormFieldViewFactory's constructor cannot use
        // it.
        binder.sdpUtil = (DatabaseHelper) singletonComponent.sdpUtilProvider.get();
        return binder;
    }

}
