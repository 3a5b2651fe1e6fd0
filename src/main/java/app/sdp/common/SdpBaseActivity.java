/*
 * Abstract base for the app's screens, holding shared helpers for toasts, one reusable progress
 * dialog, a confirm dialog, error dialogs and keyboard hiding, plus lifecycle hooks. The activity
 * window and the progress dialog ignore touches while obscured. The progress and confirm dialogs
 * also get a protective window flag unless the preferences allow screen capture. showError,
 * handleErrorResponse and showErrorDialog$default all end in showErrorMessage, which picks a
 * session message dialog or a dialog fragment. Subclasses supply getViewBinding and must assign
 * sdpUtil and sharedPreference before any method reads them through their getters.
 */
package app.sdp.common;


import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.SessionHelper;
import dialogs.DialogFactory;
import app.forms.LogoutDialogFragment;
import app.feedback.AppticsHelper;
import app.forms.UiHelper;
import app.inject.DialogDismissListener;
import app.inject.DialogOptionListener;
import app.network.ApiCallException;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.ui.DotAnimation;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;

import java.util.WeakHashMap;
import androidx.viewbinding.ViewBindings;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.view.inputmethod.InputMethodManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public abstract class SdpBaseActivity extends AppCompatActivity {

    /**
     * Must be assigned before any error is shown, since showErrorMessage reads it through
     * getSdpUtil.
     */
    public SdpUtil sdpUtil;

    /**
     * Read when a progress or confirm dialog is built, to decide on screen capture, so it must be
     * set by then.
     */
    public EncryptedAppPreferences sharedPreference;

    public UiHelper uiUtils;

    /**
     * The single progress dialog, null until the first one is built. showProgressDialog replaces
     * it unless it is showing, and dismissDialog and onDestroy close it.
     */
    public Dialog dialog;

    /**
     * Optional; when set, onDestroy clears its pending work so nothing runs after the activity is
     * gone.
     */
    public Handler handler;

    public final void showToast(String message) {
        Toast.makeText(this, message, 0).show();
    }

    /**
     * Does nothing while a progress dialog is already showing, so repeated calls never stack
     * dialogs; a stored but hidden dialog is replaced by a new one.
     */
    public final void showProgressDialog(String message) {
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            View inflate = getLayoutInflater().inflate(2131493183, null, false);
            // missingId advances before each required child check, so the exception below names
            // the first of the three views the layout lacks; when all three are found the method
            // returns before reaching it.
            int missingId = 2131297094;
            if (((DotAnimation) ViewBindings.findChildViewById(inflate, 2131297094)) != null) {
                missingId = 2131297095;
                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297095)) != null) {
                    missingId = 2131297771;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297771);
                    if (materialTextView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        Dialog dialog2 = new Dialog(this, 2131951644);
                        Window window = dialog2.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                decorView.setFilterTouchesWhenObscured(true);
                            }
                        }
                        // Neither outside taps nor the back key close it, so it goes away only
                        // through dismissDialog or onDestroy.
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.setCancelable(false);
                        dialog2.setContentView(constraintLayout);
                        materialTextView.setText(message);
                        // Stored before the capture check and show, so the check, dismissDialog
                        // and onDestroy all act on this same dialog.
                        this.dialog = dialog2;
                        if (!getSharedPreference().isAllowToCaptureScreen()) {
                            Dialog dialog3 = this.dialog;
                            Window window2 = dialog3 != null ? dialog3.getWindow() : null;
                            if (window2 != null) {
                                window2.setFlags(8192, 8192);
                            }
                        }
                        Dialog dialog4 = this.dialog;
                        if (dialog4 != null) {
                            dialog4.show();
                        }
                        return;
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Builds a titled alert with fixed button texts; the positive button hands listener to
     * DialogOptionListener. Static, so callers pass the activity whose preferences decide screen
     * capture.
     */
    public static void showConfirmDialog(SdpBaseActivity activity, int message, Function0 listener) {
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(activity, 2131951644);
        alertBuilder.setTitle(2131886159);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(2131887094, new DialogOptionListener(listener, 6));
        alertBuilder.setNegativeButton(activity.getString(2131886334), new DialogDismissListener(8));
        Dialog confirmDialog = alertBuilder.create();
        // Block screenshots of the dialog unless screen capture is allowed
        if (!activity.getSharedPreference().isAllowToCaptureScreen()) {
            Window window = confirmDialog.getWindow();
            if (window != null) {
                window.setFlags(8192, 8192);
            }
        }
        confirmDialog.show();
    }

    /**
     * Sends auth-related errors to the session message dialog and all others to a dialog fragment.
     * A message counts as auth-related when it matches, ignoring case, either invalid-key text or
     * one of four string resources, or when the helpers flag the message or throwable as an auth
     * failure. The shown text falls back from message to the throwable's message to a default
     * string, in both branches.
     */
    public final void showErrorMessage(int title, String message, ApiCallException throwable, boolean finishRequired) {
        // An unset sdpUtil throws here, before any dialog is built.
        SessionHelper sessionHelper = getSdpUtil();
        boolean invalidKey = message != null
                && (message.equalsIgnoreCase("API key received is not associated to any technician. Authentication failed.")
                || message.equalsIgnoreCase("Technician key in the request is invalid. Unable to authenticate."));
        if (!invalidKey) {
            Context context = sessionHelper.getContext();
            if ((message == null || !message.equalsIgnoreCase(context.getString(2131887305)))
                    && (message == null || !message.equalsIgnoreCase(context.getString(2131887529)))
                    && (message == null || !message.equalsIgnoreCase(context.getString(2131886294)))
                    && (message == null || !message.equalsIgnoreCase(context.getString(2131886189)))
                    && !sessionHelper.isAuthFailureMessage(message)
                    && !getSdpUtil().isAuthError(throwable)) {
                String detail = message != null ? message
                        : (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : getString(2131887176));
                String titleText = getString(title);
                DialogFragment errorDialog = DialogFactory.newInstance(titleText, detail, false, getString(2131887094), false);
                if (finishRequired) {
                    // The screen closes when the dialog's button is tapped, so the dialog is seen.
                    ((LogoutDialogFragment) errorDialog).onConfirm = () -> { finish(); return Unit.INSTANCE; };
                }
                errorDialog.show(getSupportFragmentManager(), "javaClass");
                return;
            }
        }
        // Session path: the same fallback chain, but title and finishRequired are not used, so the
        // screen is not finished here.
        SdpUtil sdpUtil = getSdpUtil();
        if (message == null) {
            message = throwable != null ? throwable.getMessage() : null;
            if (message == null) {
                message = getString(2131887176);
            }
        }
        SessionHelper.showMessageDialog(sdpUtil, this, false, message, false);
    }

    /**
     * Applies defaults chosen by bits of mask: bit 1 sets the common error title, bit 4 drops
     * throwable and bit 8 clears finishRequired; message is always passed on as given. Example:
     * mask 13 (1+4+8) shows message under the default title, with no throwable and without
     * finishing.
     */
    public static void showErrorDialog$default(SdpBaseActivity activity, int title, String message, ApiCallException throwable, boolean finishRequired, int mask) {
        if ((mask & 1) != 0) {
            title = 2131886574;
        }
        if ((mask & 4) != 0) {
            throwable = null;
        }
        if ((mask & 8) != 0) {
            finishRequired = false;
        }
        activity.showErrorMessage(title, message, throwable, finishRequired);
    }

    /**
     * Must be ready by onPostCreate, which pads its root for the system bars.
     */
    public abstract androidx.viewbinding.ViewBinding getViewBinding();

    /**
     * With a type of 403, response is ignored: a fixed message is shown and the screen is set to
     * finish after confirmation. Any other type, or null, shows response itself. That fixed
     * message uses one of the four string resources checked in showErrorMessage, so when the
     * helper's context gives the same text it takes the session path, where finishRequired is not
     * used.
     */
    public final void handleErrorResponse(String response, Integer networkSelectedType) {
        if (networkSelectedType == null || networkSelectedType.intValue() != 403) {
            showErrorMessage(2131886574, response, null, false);
        } else {
            showErrorMessage(2131886574, getString(2131887305), null, true);
        }
    }

    /**
     * Returns the field or throws UninitializedPropertyAccessException while it is null;
     * getSharedPreference and getUiUtils follow the same rule.
     */
    public final SdpUtil getSdpUtil() {
        SdpUtil databaseHelper = this.sdpUtil;
        if (databaseHelper != null) {
            return databaseHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sdpUtil");
        throw null;
    }

    /**
     * Closes the progress dialog only when it is showing; the field keeps the reference, and the
     * next showProgressDialog builds a new dialog.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog != null && dialog.isShowing()) {
            Dialog dialog2 = this.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }

    /**
     * Shows the progress dialog with a fixed string, so it does nothing while one is already
     * showing.
     */
    public static void showDefaultError(SdpBaseActivity activity) {
        activity.showProgressDialog(activity.getString(2131886765));
    }

    public final EncryptedAppPreferences getSharedPreference() {
        EncryptedAppPreferences encryptedAppPreferences = this.sharedPreference;
        if (encryptedAppPreferences != null) {
            return encryptedAppPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
        throw null;
    }

    public final UiHelper getUiUtils() {
        UiHelper uiHelper = this.uiUtils;
        if (uiHelper != null) {
            return uiHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
        throw null;
    }

    /** Hides the soft keyboard from the view that has the focus, if any. */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Shorthand for showErrorMessage with the common error title, no throwable and no finish.
     */
    public final void showError(String message) {
        showErrorMessage(2131886574, message, null, false);
    }

    /**
     * Every result is first offered to the in-app update helper; an exception there is reported
     * and does not stop the rest. A resultCode of 95 then moves the whole task to the background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            AppticsInAppUpdates.INSTANCE.onActivityResult(requestCode, resultCode);
        } catch (Exception e) {
            getSdpUtil();
            AppticsHelper.reportException(e);
        }
        if (resultCode == 95) {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set right after super.onCreate, so touches on this window are dropped while another
        // visible window covers it.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setFilterTouchesWhenObscured(true);
    }

    /**
     * Closes the progress dialog so it does not outlive the window; removeCallbacksAndMessages
     * with a null token removes every pending callback and message.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        Handler handler = this.handler;
        if (handler != null) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        }
    }

    /**
     * Final and run after the subclass's onCreate, so every screen gets the inset padding and the
     * update check.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = getViewBinding().getRoot();
        // The screen is laid out edge to edge: its root is padded clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });
        // A failing version check is reported and swallowed, so it never stops the screen from
        // opening.
        try {
            AppticsInAppUpdates.INSTANCE.checkAndShowVersionAlert(this);
        } catch (Exception e) {
            getSdpUtil();
            AppticsHelper.reportException(e);
        }
    }
}
