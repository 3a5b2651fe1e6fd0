/*
 * Serves as the per-activity dependency container: it holds the app-wide component, the retained
 * component and the host activity, and hands out the objects and builders that activity-level code
 * asks for. Four activity-scoped objects are made lazily by SwitchingProvider instances, each
 * wrapped in DoubleCheck so it is built once per component and reused afterwards. View model
 * creation goes through getHiltInternalFactoryFactory, which pairs a map of class-name keys with a
 * builder of new view model components. The fragment and view builders create child components
 * that keep a reference back to this one through self.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.assets.form.FormFieldViewFactory;
import app.camera.ZoomLoginHolder;
import app.feedback.AppticsHelper;
import app.forms.SearchCallbacks;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityComponentImpl implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Gives the anonymous builders below a way to pass this outer component into the child
     * components they create, since inside them "this" means the builder.
     */
    public final ActivityComponentImpl self = this;

    /**
     * App-wide component; it is the source of the shared providers read by createLoginHelper,
     * createLayoutBinder and the id 0 branch of SwitchingProvider.
     */
    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Host activity given to the builder. Several consumers cast it to an interface
     * (SearchCallbacks here; ScannedBarcodesActions, UploadListener and AttachmentActionListener
     * in SwitchingProvider), so the activity must implement whichever one is requested, or a
     * ClassCastException follows at that point.
     */
    public final Activity activity;

    /**
     * These four providers map to SwitchingProvider indices 0 to 3 with id 0, which build a
     * ScannedAssetAdapter, an AttachmentPicker, an AttachmentsAdapter and a UserSuggestionAdapter
     * in that order; go by the index, not the field name, to tell which object each one returns.
     */
    public final Provider activityFactoryProvider;
    public final Provider viewModelProvider;
    public final Provider routerProvider;
    public final Provider interactorProvider;

    public ActivityComponentImpl(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
        // DoubleCheck keeps the first get() result, so each object is built on its first request
        // and the same instance is returned for the rest of this component's life.
        this.activityFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 0, 0));
        this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 1, 0));
        this.routerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 2, 0));
        this.interactorProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 3, 0));
    }

    // Registers every view model class name that can be created through the view model component.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The keys are fully qualified class names held as strings, and every one maps to TRUE;
        // LazyClassKeyMap.of below exposes them as a map keyed by Class.
        Boolean value = Boolean.TRUE;
        // A LinkedHashMap keeps the names in insertion order; its starting capacity of 26 matches
        // the number of entries put into it.
        Map<String, Boolean> fields = new LinkedHashMap<>(26);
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

        Map<String, Boolean> unmodifiableFields = fields.isEmpty()
            ? Collections.emptyMap()
            : Collections.unmodifiableMap(fields);
        // The map, its wrapper and the returned factory are built anew on every call; nothing is
        // cached.
        Map<Class<?>, Boolean> keySet = LazyClassKeyMap.of(unmodifiableFields);
        // The builder receives only the app and retained components; nothing from this activity
        // component is handed to it.
        ActivityRetainedComponentImpl retainedComponent = activityRetainedComponent;
        AppComponent appComponent = this.singletonComponent;
        ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilderImpl(appComponent, retainedComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, componentBuilder);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder; fragment() has to be called before build(), otherwise a
        // null fragment is passed into the new ViewModelComponentImpl.
        return new FragmentComponentBuilder() {
            private androidx.fragment.app.Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // The child returned for the FragmentComponent type is a ViewModelComponentImpl
                // that shares this component's app and retained components and points back to this
                // one through self.
                return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, self, fragment);
            }
        };
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Follows the same pattern as the fragment builder: view() stores the view, and build()
        // passes it together with the three parent components into a new ViewComponentImpl.
        return new ViewComponentBuilder() {
            private android.view.View view;

            @Override
            public ViewComponentBuilder view(android.view.View view) {
                this.view = view;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewComponent build() {
                return new ViewComponentImpl(singletonComponent, activityRetainedComponent, self, view);
            }
        };
    }

    /**
     * Builds a new holder on each call from the activity plus three objects read from app
     * component providers; nothing is cached, so two calls give two distinct holders.
     */
    public final ZoomLoginHolder createLoginHelper() {
        AppComponent appComponent = this.singletonComponent;
        EncryptedAppPreferences preferences = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
        AppticsHelper appticsHelper = (AppticsHelper) appComponent.analyticsProvider.get();
        ShortcutPublisher shortcutPublisher = (ShortcutPublisher) appComponent.cacheProvider.get();
        return new ZoomLoginHolder(activity, preferences, appticsHelper, shortcutPublisher);
    }

    /**
     * Builds a new FormFieldViewFactory on each call; the activity's layout inflater and the
     * activity itself, cast to SearchCallbacks, go to the constructor.
     */
    public final FormFieldViewFactory createLayoutBinder() {
        Activity act = this.activity;
        // Throws if the activity field is null, which is the case when the builder's activity()
        // was not called before build().
        Intrinsics.checkNotNullParameter(act, "activity");
        LayoutInflater inflater = act.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        SearchCallbacks listener = (SearchCallbacks) act;
        FormFieldViewFactory binder = new FormFieldViewFactory(inflater, listener);

        // formFieldBinding is filled in after construction, so the binder lacks it until this line
        // runs; callers only receive the binder once it is set.
        binder.formFieldBinding = (SdpUtil) singletonComponent.sdpUtilProvider.get();
        return binder;
    }

}
