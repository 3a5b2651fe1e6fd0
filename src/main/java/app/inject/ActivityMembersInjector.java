/*
 * Fills the injectable fields of many activity types at the point where the activity reports that
 * its context is available. The constructor pairs an activity with an integer id.
 * onContextAvailable switches on that id, downcasts the stored activity to the matching class, and
 * assigns values taken from providers on the activity's component and on the singleton component
 * it links to. Each activity has its own boolean flag, which is tested and set first, so repeated
 * callbacks leave fields that are already filled alone. One id does no injection and instead
 * starts the AppCompat delegate with its restored state.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.os.Bundle;

import app.forms.FooterAdapter;
import app.forms.UiHelper;

import app.core.ActivityComponentImpl;
import app.core.AppComponent;
import app.core.ConstantsHolder;
import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.PermissionHelper;

import app.network.ConnectivityChecker;
import app.network.PortalDataSource;
import app.feedback.AppticsHelper;
import app.users.search.UserSuggestionAdapter;
import app.attachments.AttachmentPicker;
import app.attachments.AttachmentsAdapter;
import app.assets.ui2.ScannedAssetAdapter;
import app.asset.loan.SytaBexListAdapter;
import app.history.adapter.HistoryAdapter;
import app.sdp.common.SdpBaseActivity;

import app.auth.TokenManager;
import app.util.DateFormatter;
import app.crypto.RsaEncryptionUtil;

import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.listing.AllAssetsActivity;
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.calvodex.sdp.base.AssetDashboardActivity;
import com.calvodex.sdp.base.ScannerActivity;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.login.MFAActivity;
import com.calvodex.sdp.login.SamlLoginActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.calvodex.sdp.settings.AppLockSettingsActivity;
import com.calvodex.sdp.settings.LanguageChangeActivity;
import com.calvodex.sdp.settings.PrivacyPolicyActivity;
import com.calvodex.sdp.settings.applock.AppLockActivity;
import com.calvodex.sdp.ui.SplashActivity;
import com.calvodex.sdp.utils.AppDelegate;

/**
 * Injects the dependencies of the activity selected by the injector id once its context is available.
 */
public final class ActivityMembersInjector implements OnContextAvailableListener {
    /**
     * This selects the switch case in onContextAvailable. Ids 0 to 22 map to specific activities, and any other
     * value falls to the default branch.
     */
    public final int injectorId;
    /**
     * The activity whose fields are filled. It is held as the common AppCompatActivity base so
     * that one listener type serves every case, and each branch narrows it with a cast to the
     * class that branch expects.
     */
    public final AppCompatActivity target;

    /**
     * Stores both values without checking that they belong together. A wrong pairing shows up only
     * when onContextAvailable runs, as a ClassCastException from that branch's cast. For example,
     * id 5 paired with any activity that is not a SplashActivity fails this way.
     */
    public ActivityMembersInjector(AppCompatActivity target, int injectorId) {
        this.injectorId = injectorId;
        this.target = target;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The context argument is never read; all the work depends on target and injectorId. For
        // example, id 5 selects the SplashActivity branch, while 23 and -1 both reach default and
        // are treated as a SamlLoginActivity.
        switch (injectorId) {
            case 0: {
                RichTextEditorActivity target = (RichTextEditorActivity) this.target;
                // The flag is set before any provider is queried, so a second callback for the
                // same activity skips the whole block. If a provider throws partway through, the
                // flag is already true, and a later call does not fill the remaining fields.
                if (!target.injected) {
                    target.injected = true;
                    // generatedComponent() is cast to this activity's component interface and then to
                    // ActivityComponentImpl; any other component implementation throws
                    // ClassCastException here.
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    // singletonComponent is the app-wide component reached through this activity's
                    // component. Values below come either from its providers or, as with
                    // viewModelProvider and interactorProvider, from the activity component
                    // itself.
                    AppComponent appComponent = component.singletonComponent;
                    // Every injecting branch begins by assigning these same three fields. A new
                    // field shared by all these activities therefore has to be added to each
                    // branch, including default.
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // AttachmentPicker is resolved through viewModelProvider on the activity-level
                    // component, not through appComponent. Cases 9 and 18 take the same provider
                    // for their picker fields.
                    target.attachmentPicker = (AttachmentPicker) component.viewModelProvider.get();
                    target.appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                    target.tokenManager = (TokenManager) appComponent.repositoryProvider.get();
                    PortalDataSource portalData = (PortalDataSource) appComponent.portalDataProvider.get();
                    // The mention adapter also comes from the activity component, here through
                    // interactorProvider. No other branch reads that provider.
                    target.userMentionAdapter = (UserSuggestionAdapter) component.interactorProvider.get();
                }
                break;
            }
            case 1: {
                AppLockSettingsActivity target = (AppLockSettingsActivity) this.target;
                // This activity names its guard isInjected. Each activity class declares its own
                // flag, so the name used must match the field on the class the branch casts to.
                if (!target.isInjected) {
                    target.isInjected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // appLockManager() is a method on the singleton component rather than a
                    // Provider field, so no get() call or cast is needed. Cases 4 and 5 assign it
                    // the same way.
                    target.sdpAppLockUtils = appComponent.appLockManager();
                }
                break;
            }
            case 2: {
                LanguageChangeActivity target = (LanguageChangeActivity) this.target;
                // This branch sets only the three fields that every injecting branch sets; nothing
                // specific to this screen is added.
                if (!target.isInjected) {
                    target.isInjected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                }
                break;
            }
            case 3: {
                PrivacyPolicyActivity target = (PrivacyPolicyActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // The AppDelegate is fetched into a local here, whereas cases 0, 6, 7, 18 and
                    // 21 store the same provider's value on their activity.
                    AppDelegate appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                }
                break;
            }
            case 4: {
                AppLockActivity target = (AppLockActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.sdpAppLockUtils = appComponent.appLockManager();
                }
                break;
            }
            case 5: {
                SplashActivity target = (SplashActivity) this.target;
                if (!target.injected) {
                    // SplashActivity receives more values than any other branch. These include the
                    // app lock manager, a connectivity checker and the analytics helper, all taken
                    // from the singleton component.
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    AppDelegate appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                    target.sdpAppLockUtils = appComponent.appLockManager();
                    // The PermissionHelper from appStateProvider is kept only in a local in this
                    // branch. Cases 10 and 11 store that provider's value in their permission
                    // field.
                    PermissionHelper permission = (PermissionHelper) appComponent.appStateProvider.get();
                    // ConnectivityChecker comes from syncProvider and AppticsHelper from
                    // analyticsProvider. Provider names do not follow the type names, so look up
                    // values by the provider shown rather than by type.
                    target.networkHelper = (ConnectivityChecker) appComponent.syncProvider.get();
                    target.appticsHandler = (AppticsHelper) appComponent.analyticsProvider.get();
                }
                break;
            }
            case 6: {
                AddAssetSummaryActivity target = (AddAssetSummaryActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                }
                break;
            }
            case 7: {
                AssetScannerActivity target = (AssetScannerActivity) this.target;
                // AssetScannerActivity guards with a field named componentInjected instead of
                // injected.
                if (!target.componentInjected) {
                    target.componentInjected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                    target.appticsHandler = (AppticsHelper) appComponent.analyticsProvider.get();
                }
                break;
            }
            case 8: {
                AddAssetActivity target = (AddAssetActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // createLayoutBinder() is a method call on the activity component, not a
                    // Provider read. Cases 9 and 12 call it the same way to fill their form helper
                    // fields.
                    target.assetFormUtil = component.createLayoutBinder();
                    // ScannedAssetAdapter is supplied by activityFactoryProvider on the activity
                    // component. This is the only branch that reads that provider.
                    target.scannedAssetsAdapter = (ScannedAssetAdapter) component.activityFactoryProvider.get();
                    target.appticsHandler = (AppticsHelper) appComponent.analyticsProvider.get();
                }
                break;
            }
            case 9: {
                EditAssetActivity target = (EditAssetActivity) this.target;
                // EditAssetActivity guards with initialized; case 17 uses the same name, and case
                // 16 uses isInitialized.
                if (!target.initialized) {
                    target.initialized = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // Three values here come from the activity component: the layout binder, the
                    // AttachmentPicker from viewModelProvider, and the AttachmentsAdapter from
                    // routerProvider. The rest come from the singleton component.
                    target.formUiUtil = component.createLayoutBinder();
                    target.dateUtil = (DateFormatter) appComponent.dateUtilProvider.get();
                    target.appticsHelper = (AppticsHelper) appComponent.analyticsProvider.get();
                    target.attachmentPicker = (AttachmentPicker) component.viewModelProvider.get();
                    target.attachmentsAdapter = (AttachmentsAdapter) component.routerProvider.get();
                }
                break;
            }
            case 10: {
                AssetDetailsActivity target = (AssetDetailsActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    // Only singleton-component values are needed, so the activity component is
                    // cast and dereferenced in one expression and not kept. The cast still fails
                    // for any other component type.
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.permission = (PermissionHelper) appComponent.appStateProvider.get();
                }
                break;
            }
            case 11: {
                SytaBexListActivity target = (SytaBexListActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    DateFormatter dateUtil = (DateFormatter) appComponent.dateUtilProvider.get();
                    // checkNotNullParameter throws if the provider returned null. This happens
                    // before the adapter is built, so the adapter is never constructed with a null
                    // formatter.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateUtil, "dateUtil");
                    // The adapter is built here with new rather than taken from a provider. Each
                    // first injection of a SytaBexListActivity therefore gets its own adapter,
                    // bound to the formatter just fetched.
                    target.sytaBexAdapter = new SytaBexListAdapter(dateUtil);
                    target.permission = (PermissionHelper) appComponent.appStateProvider.get();
                }
                break;
            }
            case 12: {
                SytaBexAddAndReturnActivity target = (SytaBexAddAndReturnActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.dateUtil = (DateFormatter) appComponent.dateUtilProvider.get();
                    // The form helper comes from the activity component, like the one in case 8.
                    // The date formatter above comes from the same dateUtilProvider used by cases
                    // 9, 11, 13 and 15.
                    target.assetFormUtil = component.createLayoutBinder();
                }
                break;
            }
            case 13: {
                SytaBexHistoryActivity target = (SytaBexHistoryActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    DateFormatter dateUtil = (DateFormatter) appComponent.dateUtilProvider.get();
                    // parserProvider is queried a second time for the adapter instead of reusing
                    // target.uiUtils. Whether the two references share one object depends on that
                    // provider's scoping.
                    UiHelper uiUtils = (UiHelper) appComponent.parserProvider.get();
                    // The arguments are checked in order, so a null formatter is reported before
                    // the helper is checked. Both checks run before HistoryAdapter is constructed.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateUtil, "dateUtil");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiUtils, "uiUtils");
                    target.assetLoanedHistoryAdapter = new HistoryAdapter(dateUtil, uiUtils);
                }
                break;
            }
            case 14: {
                // Set up the appcompat delegate and consume its saved state entry
                AppCompatActivity target = this.target;
                // No injection flag guards this branch and target is not narrowed. It works for
                // any AppCompatActivity and repeats its steps on every callback it receives.
                AppCompatDelegate delegate = target.getDelegate();
                // The inflater factory is installed before delegate.onCreate, so layouts the
                // activity inflates afterwards go through the delegate's factory.
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns the bundle saved under this key and removes
                // it, so a second call for the same key yields null. On a fresh start with nothing
                // saved it is null too, and onCreate then receives null.
                Bundle state = target.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(state);
                break;
            }
            case 15: {
                SytaBexDetailActivity target = (SytaBexDetailActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // Besides the three shared fields, this branch sets only the date formatter;
                    // no activity-component value is read.
                    target.dateUtil = (DateFormatter) appComponent.dateUtilProvider.get();
                }
                break;
            }
            case 16: {
                AllAssetsActivity target = (AllAssetsActivity) this.target;
                // The guard is named isInitialized here. When copying a branch, check the flag
                // name declared on the target class.
                if (!target.isInitialized) {
                    target.isInitialized = true;
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                }
                break;
            }
            case 17: {
                ManageAssetsActivity target = (ManageAssetsActivity) this.target;
                if (!target.initialized) {
                    target.initialized = true;
                    // Like cases 16 and 19, this branch needs nothing beyond the shared fields, so
                    // only the singleton component is kept.
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                }
                break;
            }
            case 18: {
                AttachmentsActivity target = (AttachmentsActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.attachmentsAdapter = (AttachmentsAdapter) component.routerProvider.get();
                    // FooterAdapter is created directly, so a new instance is made on each first
                    // injection instead of coming from a provider.
                    target.footerAdapter = new FooterAdapter();
                    target.appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                    // The AttachmentPicker and AppticsHelper providers used elsewhere feed fields
                    // named uploadUtil and fileHelper here. Field names on this class do not
                    // follow the value types.
                    target.uploadUtil = (AttachmentPicker) component.viewModelProvider.get();
                    target.fileHelper = (AppticsHelper) appComponent.analyticsProvider.get();
                }
                break;
            }
            case 19: {
                AssetDashboardActivity target = (AssetDashboardActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                }
                break;
            }
            case 20: {
                ScannerActivity target = (ScannerActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    AppComponent appComponent = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // The analytics helper is the only addition to the shared fields in this
                    // branch, as it is for case 7 alongside its AppDelegate.
                    target.appticsHandler = (AppticsHelper) appComponent.analyticsProvider.get();
                }
                break;
            }
            case 21: {
                LoginActivity target = (LoginActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    target.appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                    target.errorLogger = (AppticsHelper) appComponent.analyticsProvider.get();
                    // createLoginHelper() is a method on the activity component. Case 21, case 22
                    // and default all call it, but store the result under different fields:
                    // zoomLoginHolder, repository and authenticatedInteraction.
                    target.zoomLoginHolder = component.createLoginHelper();
                    // RsaEncryptionUtil is read from formatterProvider, the same provider the
                    // default branch uses for its own rsaEncryptionUtil field.
                    target.rsaEncryptionUtil = (RsaEncryptionUtil) appComponent.formatterProvider.get();
                }
                break;
            }
            case 22: {
                MFAActivity target = (MFAActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // MFAActivity stores the login helper in a field named repository. Apart from
                    // that, it gets only the shared fields.
                    target.repository = component.createLoginHelper();
                }
                break;
            }
            default: {
                // This branch is reached for every id outside 0 to 22. Any activity other than
                // SamlLoginActivity given such an id fails here with ClassCastException.
                SamlLoginActivity target = (SamlLoginActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ActivityComponentImpl component = (ActivityComponentImpl) target.generatedComponent();
                    AppComponent appComponent = component.singletonComponent;
                    target.sharedPreference = (EncryptedAppPreferences) appComponent.sharedPreferences.get();
                    target.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
                    target.uiUtils = (UiHelper) appComponent.parserProvider.get();
                    ConstantsHolder constants = (ConstantsHolder) appComponent.uiProvider.get();
                    // The AppDelegate and AppticsHelper are fetched into locals here, while
                    // LoginActivity stores both on its own fields.
                    AppDelegate appDelegate = (AppDelegate) appComponent.appDelegateProvider.get();
                    AppticsHelper appticsHandler = (AppticsHelper) appComponent.analyticsProvider.get();
                    target.rsaEncryptionUtil = (RsaEncryptionUtil) appComponent.formatterProvider.get();
                    target.authenticatedInteraction = component.createLoginHelper();
                }
                break;
            }
        }
    }
}
