/*
 * Handles the two buttons of a LogoutDialogFragment. Kind 0 runs the fragment's optional onCancel
 * callback and then dismisses the dialog. Every other kind runs the optional onConfirm callback.
 * It then tries to log out only when the dialog's title equals one string resource, and simply
 * dismisses any other dialog. The logout path reads the fragment's injected fields
 * sharedPreference, appDelegate, networkHelper and sdpUtil. These must be set before a click, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.forms;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.Toast;

import app.core.AppStateApplication;
import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.SessionHelper;
import app.network.ConnectivityChecker;
import app.remote.SdpDialogFragment;

import com.calvodex.sdp.base.GeneralViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class AssetClickListener implements View.OnClickListener {
    /**
     * 0 selects the cancel behaviour; any other value selects confirm.
     */
    public final int kind;
    public final LogoutDialogFragment fragment;

    public AssetClickListener(LogoutDialogFragment logoutDialogFragment, int i) {
        this.kind = i;
        this.fragment = logoutDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LogoutDialogFragment logoutDialogFragment = this.fragment;
        switch (i) {
            case 0:
                Function0 function0 = logoutDialogFragment.onCancel;
                if (function0 != null) {
                    function0.invoke();
                }
                // The dialog is dismissed whether or not onCancel was set.
                logoutDialogFragment.dismiss();
                return;
            default:
                Function0 function02 = logoutDialogFragment.onConfirm;
                if (function02 != null) {
                    function02.invoke();
                }
                // Only a title equal to this string resource takes the logout path, so the
                // comparison uses the text of the current locale.
                if (Intrinsics.areEqual(logoutDialogFragment.title, logoutDialogFragment.getString(2131886795))) {
                    // This first check uses the view model's network helper. Without a transport
                    // the click ends at the toast further down, and the dialog stays open.
                    if (((GeneralViewModel) logoutDialogFragment.viewModel3.getValue()).networkHelper.hasNetworkTransport()) {
                        EncryptedAppPreferences encryptedAppPreferences = logoutDialogFragment.sharedPreference;
                        if (encryptedAppPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                            throw null;
                        }
                        // setErrorLogOut runs before every branch below, including the early
                        // return on the registration check.
                        encryptedAppPreferences.setErrorLogOut();
                        AppStateApplication appStateApplication = logoutDialogFragment.appDelegate;
                        if (appStateApplication == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
                            throw null;
                        }
                        if (appStateApplication.hasNotificationPermission()) {
                            AppStateApplication appStateApplication2 = logoutDialogFragment.appDelegate;
                            if (appStateApplication2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
                                throw null;
                            }
                            if (!appStateApplication2.isChinaLocale()) {
                                EncryptedAppPreferences encryptedAppPreferences2 = logoutDialogFragment.sharedPreference;
                                if (encryptedAppPreferences2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                                    throw null;
                                }
                                // With notification permission granted, isChinaLocale false and
                                // isFcmRegistered true, the click stops here: no logout request,
                                // no session end and no dismiss.
                                if (encryptedAppPreferences2.isFcmRegistered()) {
                                    return;
                                }
                            }
                        }
                        // When a cancel button is shown, confirm asks the server to log out (offline
                        // it only shows a toast), and the session ends when that reply arrives.
                        if (logoutDialogFragment.showCancelButton) {
                            ConnectivityChecker connectivityChecker = logoutDialogFragment.networkHelper;
                            if (connectivityChecker == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
                                throw null;
                            }
                            // This second check uses the injected networkHelper, not the view
                            // model's helper used above.
                            if (connectivityChecker.hasNetworkTransport()) {
                                ((GeneralViewModel) logoutDialogFragment.viewModel3.getValue()).logout();
                                return;
                            } else {
                                Toast.makeText(logoutDialogFragment.requireContext(), 2131887053, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Without a cancel button, the session ends locally at once through
                        // SessionHelper, using sdpUtil and the host activity.
                        SdpUtil databaseHelper = logoutDialogFragment.sdpUtil;
                        if (databaseHelper != null) {
                            SessionHelper.Companion.logout(databaseHelper, logoutDialogFragment.requireActivity());
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sdpUtil");
                            throw null;
                        }
                    }
                    // Offline at the first check, only a toast appears and the dialog stays open.
                    SdpDialogFragment.showToast(logoutDialogFragment, logoutDialogFragment.getString(2131887053));
                    return;
                }
                // Dialogs with any other title close without logging out.
                logoutDialogFragment.dismiss();
                return;
        }
    }
}
