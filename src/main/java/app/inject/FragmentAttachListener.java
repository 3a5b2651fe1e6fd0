/*
 * Wires collaborators into child fragments the moment a FragmentManager attaches them. The
 * constructor picks a host by case number, and each case checks the attached fragment's type
 * before setting fields or callbacks on it that point back to the host. The listener must be
 * registered before the fragments attach for these fields to be set, and a fragment of an unlisted
 * type is left untouched. The cases cover the rich text editor, app lock, editor dialogs, RFID
 * scanning, asset add and edit screens, loans, the asset list, attachments and login.
 */
package app.inject;

import datetime.DatePickerDialogFragment;
import app.sytabex.support.SytaBexFieldCallback;
import app.sytabex.ui.SytaBexFragment;
import app.sytabex.ui.FormPropertyUpdater;
import app.assets.picker.OfflineOptionsFragment;
import app.assets.picker.PickAssetListFragment;
import app.assets.picker.PickListFragment;
import app.assets.picker.PickSDPItemWithSiteFragment;
import app.assets.picker.PickUserListFragment;
import app.assets.picker.ProductFormFragment;
import app.assets.form.FormResultHandler;
import app.assets.ui2.AddAssetResultHandler;
import app.assets.ui2.BaseEditAssetActivity;
import app.asset.RfidSupportedDevicesFragment;
import app.attachments.AttachmentsResponseHandler;
import app.attachments.UploadSourceFragment;
import app.auth.TokenManager;
import app.core.EncryptedAppPreferences;
import app.forms.LogoutDialogFragment;
import app.handlers.DialogCallback;
import app.login.listeners.LoginAlertHandler;
import app.login.ui.LoginFragment;
import app.login.ui.DomainBottomSheetFragment;
import app.producttype.ProductTypesFragment;
import app.zenderia.AllAssetsResourceObserver;
import app.richtext.editor.EditorCommandAction;
import app.richtext.editor.InsertLinkDialog;
import app.richtext.editor.LinkInsertHandler;
import app.richtext.editor.RichEditorFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.listing.AllAssetsActivity;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorViewModel;
import com.calvodex.sdp.settings.applock.AppLockActivity;
import com.calvodex.sdp.utils.AppDelegate;

import kotlin.jvm.internal.Intrinsics;

/** Wires listeners into fragments as they attach; {@code classId} selects the host. */
public final class FragmentAttachListener implements FragmentOnAttachListener {
    /**
     * Values 0 to 11 each have their own host, and any other value treats the target as the login
     * activity.
     */
    public final int classId;
    /**
     * Host object that the chosen case casts to. A wrong pairing with the case number fails with
     * ClassCastException only when a matching fragment attaches, except in case 2, which casts on
     * every attach.
     */
    public final Object target;

    public FragmentAttachListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        final Object obj = this.target;
        switch (classId) {
            case 0:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                if (fragment instanceof RichEditorFragment) {
                    RichEditorFragment richTextEditorFragment = (RichEditorFragment) fragment;
                    RichTextEditorActivity richTextEditorActivity = (RichTextEditorActivity) obj;
                    // The activity is stored in two fields on the fragment; the gallery and camera
                    // choices read it back through pendingCallback.
                    richTextEditorFragment.pendingCallback = richTextEditorActivity;
                    richTextEditorFragment.editorActivity = richTextEditorActivity;
                    EncryptedAppPreferences encryptedPreferences = richTextEditorActivity.getSharedPreference();
                    // The image_key extra is null when the launching intent does not carry it.
                    String stringExtra = richTextEditorActivity.getIntent().getStringExtra("image_key");
                    AppDelegate appDelegate = richTextEditorActivity.getAppDelegate();
                    RichTextEditorViewModel richTextEditorViewModel = richTextEditorActivity.getRichTextEditorViewModel();
                    TokenManager tokenManager = richTextEditorActivity.tokenManager;
                    // The interceptor is built from the activity's encrypted preferences,
                    // delegate, the view model's HTTP client and the token manager. It then
                    // becomes the fragment's WebViewClient and is linked back to the fragment.
                    if (tokenManager != null) {
                        ApiResourceInterceptor apiResourceInterceptor = new ApiResourceInterceptor(encryptedPreferences, stringExtra, appDelegate, richTextEditorViewModel.unsafeOkHttpClient, tokenManager);
                        apiResourceInterceptor.editorFragment = richTextEditorFragment;
                        richTextEditorFragment.webViewClient = apiResourceInterceptor;
                        return;
                    }
                    // A missing token manager throws as an uninitialized property, which leaves
                    // the fragment without a WebViewClient.
                    Intrinsics.throwUninitializedPropertyAccessException("tokenManager");
                    throw null;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                if (fragment instanceof LogoutDialogFragment) {
                    LogoutDialogFragment logoutDialogFragment = (LogoutDialogFragment) fragment;
                    // Case 1: confirming the logout dialog runs DialogCallback variant 1 with the
                    // fragment and the app lock activity.
                    logoutDialogFragment.onConfirm = new DialogCallback(1, fragment, (AppLockActivity) obj);
                    return;
                }
                return;
            case 2:
                // Case 2's target is an editor fragment; it is cast before the type check, so the
                // cast runs on every attach in that manager.
                RichEditorFragment richTextEditorFragment2 = (RichEditorFragment) obj;
                Intrinsics.checkNotNullParameter(richTextEditorFragment2, "this$0");
                Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                if (fragment instanceof InsertLinkDialog) {
                    InsertLinkDialog insertLinkDialog = (InsertLinkDialog) fragment;
                    // The link dialog reports entered links to the editor fragment and also
                    // receives an editor command action of variant 2.
                    insertLinkDialog.linkListener = new LinkInsertHandler(richTextEditorFragment2);
                    insertLinkDialog.pendingCallback = new EditorCommandAction(richTextEditorFragment2, 2);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 3 sets the scanner activity as the RFID device list's viewModel field.
                if (fragment instanceof RfidSupportedDevicesFragment) {
                    ((RfidSupportedDevicesFragment) fragment).viewModel = (AssetScannerActivity) obj;
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 4 serves the add-asset screen: pick lists read from the activity, the
                // product form reports to it, and the product type choice comes back through
                // AddAssetResultHandler variant 2.
                if (fragment instanceof PickListFragment) {
                    ((PickListFragment) fragment).listRepository = (AddAssetActivity) obj;
                    return;
                } else if (fragment instanceof ProductFormFragment) {
                    ((ProductFormFragment) fragment).formListener = (AddAssetActivity) obj;
                    return;
                } else if (fragment instanceof ProductTypesFragment) {
                    ((ProductTypesFragment) fragment).callback = new AddAssetResultHandler((AddAssetActivity) obj, 2);
                    return;
                } else {
                    return;
                }
            case 5:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 5, for editing an asset, handles only the product form and the asset
                // picker; any other fragment attaches unchanged.
                if (fragment instanceof ProductFormFragment) {
                    ((ProductFormFragment) fragment).formListener = (EditAssetActivity) obj;
                    return;
                } else if (fragment instanceof PickAssetListFragment) {
                    ((PickAssetListFragment) fragment).selectionStore = (EditAssetActivity) obj;
                    return;
                } else {
                    return;
                }
            case 6:
                Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 6: the loan list activity backs the offline options sheet.
                if (fragment instanceof OfflineOptionsFragment) {
                    ((OfflineOptionsFragment) fragment).sdpRepository = (SytaBexListActivity) obj;
                    return;
                }
                return;
            case 7:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The loan add and return activity fills pick lists and stores asset picks. Field
                // choices go through SytaBexFieldCallback variant 1.
                if (fragment instanceof PickListFragment) {
                    ((PickListFragment) fragment).listRepository = (SytaBexAddAndReturnActivity) obj;
                    return;
                } else if (fragment instanceof PickAssetListFragment) {
                    ((PickAssetListFragment) fragment).selectionStore = (SytaBexAddAndReturnActivity) obj;
                    return;
                } else if (fragment instanceof DatePickerDialogFragment) {
                    ((DatePickerDialogFragment) fragment).setOnDateSelected(new SytaBexFieldCallback((SytaBexAddAndReturnActivity) obj, 1));
                    return;
                } else {
                    return;
                }
            case 8:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The target here is an SytaBexFragment and uses FormPropertyUpdater variant 0.
                // Branch 11 uses variant 1.
                if (fragment instanceof DatePickerDialogFragment) {
                    ((DatePickerDialogFragment) fragment).setOnDateSelected(new FormPropertyUpdater((SytaBexFragment) obj, 0));
                    return;
                }
                return;
            case 9:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 9 serves the asset list: the product type choice is observed through
                // AllAssetsResourceObserver variant 1, and the activity backs the offline options.
                if (fragment instanceof ProductTypesFragment) {
                    ((ProductTypesFragment) fragment).callback = new AllAssetsResourceObserver((AllAssetsActivity) obj, 1);
                    return;
                } else if (fragment instanceof OfflineOptionsFragment) {
                    ((OfflineOptionsFragment) fragment).stringRepository = (AllAssetsActivity) obj;
                    return;
                } else {
                    return;
                }
            case 10:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 10: the upload source picker returns its choice to the attachments activity
                // through AttachmentsResponseHandler variant 0.
                if (fragment instanceof UploadSourceFragment) {
                    ((UploadSourceFragment) fragment).onSourceSelected = new AttachmentsResponseHandler((AttachmentsActivity) obj, 0);
                    return;
                }
                return;
            case 11:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Case 11 serves the shared edit-asset base. Its checks run in order and stop at
                // the first match, covering pick lists, user and site pickers, date picks and the
                // upload source.
                if (fragment instanceof PickListFragment) {
                    ((PickListFragment) fragment).listRepository = (BaseEditAssetActivity) obj;
                    return;
                }
                if (fragment instanceof PickUserListFragment) {
                    ((PickUserListFragment) fragment).itemRepository = (BaseEditAssetActivity) obj;
                    return;
                }
                if (fragment instanceof PickSDPItemWithSiteFragment) {
                    ((PickSDPItemWithSiteFragment) fragment).itemRepository = (BaseEditAssetActivity) obj;
                    return;
                }
                if (fragment instanceof DatePickerDialogFragment) {
                    ((DatePickerDialogFragment) fragment).setOnDateSelected(new FormPropertyUpdater((BaseEditAssetActivity) obj, 1));
                    return;
                } else {
                    // Upload source choices go back to the activity through FormResultHandler
                    // variant 0.
                    if (fragment instanceof UploadSourceFragment) {
                        ((UploadSourceFragment) fragment).onSourceSelected = new FormResultHandler((BaseEditAssetActivity) obj, 0);
                        return;
                    }
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The default host is the login activity. The logout dialog gets two
                // LoginAlertHandler variants, 0 for confirm and 1 for cancel, while the domain
                // sheet and the login fragment get the activity itself.
                if (fragment instanceof LogoutDialogFragment) {
                    LogoutDialogFragment logoutDialogFragment2 = (LogoutDialogFragment) fragment;
                    logoutDialogFragment2.onConfirm = new LoginAlertHandler(fragment, (LoginActivity) obj, 0);
                    logoutDialogFragment2.onCancel = new LoginAlertHandler(fragment, (LoginActivity) obj, 1);
                    return;
                } else if (fragment instanceof DomainBottomSheetFragment) {
                    ((DomainBottomSheetFragment) fragment).domainStore = (LoginActivity) obj;
                    return;
                } else if (fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).activityHost = (LoginActivity) obj;
                    return;
                } else {
                    return;
                }
        }
    }
}
