package app.sdp.common;

import B0.K_2;
import B0.U_2;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.SessionHelper;
import dialogs.DialogFactory;
import app.feedback.AppticsHelper;
import app.forms.UiHelper;
import app.inject.DialogDismissListener;
import app.inject.DialogOptionListener;
import app.network.ApiException2;
import app.ui.InsetsListener;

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
import com.zoho.apptics.appupdates.AppUpdateModule;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import com.zoho.apptics.appupdates.AppticsInAppUpdates$checkAndShowVersionAlert$obs$1;

import java.util.WeakHashMap;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Base for the app's screens. The helper fields must be assigned before their getters run, because
 * each getter throws while its field is still null. Subclasses supply getViewBinding, whose root
 * gets inset handling once creation finishes.
 */
public abstract class SdpBaseActivity extends AppCompatActivity {

    public SdpUtil sdpUtil;

    public EncryptedAppPreferences sharedPreference;

    public UiHelper uiUtils;

    public Dialog dialog;

    public Handler handler;

    public final void showToast(String message) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, message, 0).show();
    }

    /**
     * Does nothing while a progress dialog is already showing. Repeated calls never stack dialogs,
     * and they never update the text of the one on screen.
     */
    public final void showProgressDialog(String message) {
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            View inflate = getLayoutInflater().inflate(2131493183, null, false);
            // Tracks which required view is being looked up, so the exception names the first one
            // the inflated layout lacked.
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
                                // Touches delivered while another window covers the dialog are
                                // dropped.
                                decorView.setFilterTouchesWhenObscured(true);
                            }
                        }
                        // Neither back nor an outside tap closes it; only dismissDialog does.
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.setCancelable(false);
                        dialog2.setContentView(constraintLayout);
                        materialTextView.setText(message);
                        this.dialog = dialog2;
                        // FLAG_SECURE is set before show so the window is never captured, unless
                        // the preference allows capture.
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
     * Builds the confirm dialog and shows it at once. It gets the same screenshot rule as the
     * progress dialog.
     */
    public static void showConfirmDialog(SdpBaseActivity activity, int message, x6.a_2 listener) {
        x3.b_2 alertBuilder = new x3.b_2(activity, 2131951644);
        alertBuilder.p(2131886159);
        h.c_2 alertParams = (h.c_2) alertBuilder.P;
        alertParams.f = alertParams.a.getText(message);
        alertBuilder.n(2131887094, new DialogOptionListener(listener, 6));
        alertBuilder.m(activity.getString(2131886334), new DialogDismissListener(8));
        Dialog confirmDialog = alertBuilder.b();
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
     * Invalid-key messages, known auth or session texts, and network errors go to the session
     * helper's dialog. Everything else gets the plain titled error dialog.
     */
    public final void showErrorMessage(int title, String message, ApiException2 throwable, boolean finishRequired) {
        SessionHelper sessionHelper = getSdpUtil();
        boolean invalidKey = message != null
                && (message.equalsIgnoreCase("API key received is not associated to any technician. Authentication failed.")
                || message.equalsIgnoreCase("Technician key in the request is invalid. Unable to authenticate."));
        if (!invalidKey) {
            Context context = sessionHelper.context;
            // Each comparison is skipped for a null message, so null alone never counts as a
            // session message.
            if ((message == null || !message.equalsIgnoreCase(context.getString(2131887305)))
                    && (message == null || !message.equalsIgnoreCase(context.getString(2131887529)))
                    && (message == null || !message.equalsIgnoreCase(context.getString(2131886294)))
                    && (message == null || !message.equalsIgnoreCase(context.getString(2131886189)))
                    && !sessionHelper.isAuthFailureMessage(message)
                    && !getSdpUtil().isNetworkError(throwable)) {
                String detail = "" + message;
                String titleText = getString(title);
                DialogFragment errorDialog = DialogFactory.newInstance(titleText, detail, false, getString(2131887094), false);
                if (finishRequired) {
                    finish();
                }
                errorDialog.show(getSupportFragmentManager(), "javaClass");
                return;
            }
        }
        SdpUtil sdpUtil = getSdpUtil();
        // Message fallback order: the given text, then the exception's message, then a default
        // string.
        if (message == null) {
            message = throwable != null ? throwable.getMessage() : null;
            if (message == null) {
                message = getString(2131887176);
            }
        }
        SessionHelper.showMessageDialog$default(sdpUtil, this, false, message, false, 8);
    }

    /**
     * Default-argument bridge. Bit 1 uses the default title, bit 4 drops the throwable, and bit 8
     * disables finishing. The message has no default and is always passed as given.
     */
    public static void showErrorDialog$default(SdpBaseActivity activity, int title, String message, ApiException2 throwable, boolean finishRequired, int mask) {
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

    public abstract androidx.viewbinding.ViewBinding getViewBinding();

    public final void handleErrorResponse(String response, Integer networkSelectedType) {
        // Only the value 403 replaces the response with a fixed message and finishes the activity.
        // Null or any other value shows the response and keeps the screen open.
        if (networkSelectedType == null || networkSelectedType.intValue() != 403) {
            showErrorMessage(2131886574, response, null, false);
        } else {
            showErrorMessage(2131886574, getString(2131887305), null, true);
        }
    }

    /**
     * Throws instead of returning null when the field has not been assigned.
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
     * Does nothing when there is no dialog or it is already hidden.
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

    public final void showError(String message) {
        showErrorMessage(2131886574, message, null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            AppticsInAppUpdates.f(requestCode, resultCode);
        } catch (Exception e) {
            getSdpUtil();
            AppticsHelper.reportException(e);
        }
        // Result code 95 sends the whole task to the background instead of finishing this
        // activity.
        if (resultCode == 95) {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies to every screen: touches that arrive while another window covers this one are
        // ignored.
        getWindow().getDecorView().setFilterTouchesWhenObscured(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        // Passing null removes every pending callback and message, so none runs after destroy.
        if (handler != null) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = getViewBinding().getRoot();
        InsetsListener insetsListener = new InsetsListener(25);
        WeakHashMap viewMap = U_2.a;
        K_2.l(root, insetsListener);
        // A failed version check is reported and never stops the screen from opening.
        try {
            AppticsInAppUpdates.d = null;
            AppUpdateModule module = AppticsInAppUpdates.b;
            String version = module.c();
            AppticsInAppUpdates$checkAndShowVersionAlert$obs$1 observer = new AppticsInAppUpdates$checkAndShowVersionAlert$obs$1(version,
                    this);
            module.a().e(this, observer);
        } catch (Exception e) {
            getSdpUtil();
            AppticsHelper.reportException(e);
        }
    }
}
