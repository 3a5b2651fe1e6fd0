/*
 * Runs one of five dialog button actions, picked by clickType, with target and payload cast to the
 * types that action expects. Types 0 and 1 cancel the dialog, then either notify a listener or
 * open the app's system settings page. Type 2 ends an authentication screen after a declined
 * enrollment. Type 3 sends the user to a store page for a scanner companion app and then dismisses
 * the dialog. Any other value opens the feedback image annotation screen for a file, and any
 * throwable, checked ones included, leaves onClick unchanged through rethrow.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.asset.ZebraRfidDeviceModel;

import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.utils.AppDelegate;
import com.zoho.apptics.DebugLogger;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.feedback.IZAFeedbackModule;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import com.zoho.authentication.activities.AuthenticationActivity;
import com.zoho.authentication.util.AuthenticationMode;

import java.io.File;

// Shared dialog button handler; clickType selects which action runs.
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 pick a named action; any other value, such as 4 or -1, falls through to the
     * annotation screen.
     */
    public final int clickType;
    /**
     * What target and payload hold depends on clickType: for 0 a Function1 listener and a String
     * item, for 1 an AppDelegate and an Activity, for 2 an AuthenticationMode and an
     * AuthenticationActivity, for 3 an AssetScannerActivity and a ZebraRfidDeviceModel, and
     * otherwise an Activity and a File. A mismatch throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public DialogClickHandler(int clickType, Object target, Object payload) {
        this.clickType = clickType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Assigned only on the non-store path of type 3.
        String installingPackageName;

        // Wrapping the whole switch lets the checked exception that getInstallSourceInfo declares
        // escape from an onClick that declares none.
        try {
            switch (this.clickType) {
                case 0:
                    // The dialog is cancelled before the listener runs, and the item reaches the
                    // listener wrapped in a one-element String array.
                    dialog.cancel();
                    String item = (String) this.payload;
                    kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.target;
                    listener.invoke(new String[]{item});
                    return;

                case 1:
                    dialog.cancel();
                    // Opens the system app details page for a package: URI built from the
                    // delegate's own package name, then shows a long toast with a hint string.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    AppDelegate appDelegate = (AppDelegate) this.target;
                    intent.setData(Uri.fromParts("package", appDelegate.getPackageName(), null));
                    Activity activity = (Activity) this.payload;
                    activity.startActivity(intent);
                    Toast.makeText(activity, appDelegate.getString(R.string.sdp_asset_app_setting_hint), Toast.LENGTH_LONG).show();
                    return;

                case 2:
                    AuthenticationMode authMode = (AuthenticationMode) this.target;
                    AuthenticationActivity activity2 = (AuthenticationActivity) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                    // The enrollment was declined: the lock screen ends with the matching "not
                    // added / not set" error.
                    activity2.finishOnEnrollmentDeclined(authMode);
                    return;

                case 3:
                    AssetScannerActivity scannerActivity = (AssetScannerActivity) this.target;
                    AppDelegate appDelegate2 = scannerActivity.appDelegate;
                    // A lateinit appDelegate that was never set throws
                    // UninitializedPropertyAccessException here; the throw null after it only
                    // marks that this branch ends.
                    if (appDelegate2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
                        throw null;
                    }
                    boolean isPlayStore = appDelegate2.isPlayStoreInstall();
                    ZebraRfidDeviceModel scannerItem = (ZebraRfidDeviceModel) this.payload;
                    // A store install opens the item's playStoreUrl directly, without looking up
                    // the installer.
                    if (isPlayStore) {
                        scannerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(scannerItem.playStoreUrl)));
                    } else {
                        // API 30 and up read the installer through getInstallSourceInfo; older
                        // versions use getInstallerPackageName.
                        if (Build.VERSION.SDK_INT >= 30) {
                            installingPackageName = scannerActivity.getPackageManager().getInstallSourceInfo(scannerActivity.getPackageName()).getInstallingPackageName();
                        } else {
                            installingPackageName = scannerActivity.getPackageManager().getInstallerPackageName(scannerActivity.getPackageName());
                        }
                        // areEqual is null-safe, so a null installer or any package other than
                        // these two opens nothing, but the dialog is still dismissed below.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(installingPackageName, "com.huawei.appmarket")) {
                            scannerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(scannerItem.appGalleryUrl)));
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(installingPackageName, "com.xiaomi.mipicks")) {
                            scannerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(scannerItem.xiaomiStoreUrl)));
                        }
                    }
                    dialog.dismiss();
                    return;

                default:
                    // Every other clickType lands here and builds an intent for the annotation
                    // screen, with the file as its data URI.
                    Activity context = (Activity) this.target;
                    File file = (File) this.payload;
                    AppticsFeedback feedback = AppticsFeedback.INSTANCE;
                    Uri uri = Uri.fromFile(file);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(this)");
                    feedback.getClass();
                    Intent annotIntent = new Intent(context, IZAImageAnnotationActivity.class);
                    annotIntent.setData(uri);
                    annotIntent.putExtra("attachmentPosition", -1);
                    annotIntent.putExtra("fileName", "ZohoAppticsReportBug.png");
                    IZAFeedbackModule module = AppticsFeedback.module;
                    Activity current = module.getActivity();
                    String className;
                    // With no current activity, or one whose local class name is null, an empty
                    // screen name is sent instead.
                    if (current == null || (className = current.getLocalClassName()) == null) {
                        className = "";
                    }
                    annotIntent.putExtra("previousScreenName", className);
                    // The device orientation is sent as its code converted to a string.
                    annotIntent.putExtra("orientation", String.valueOf(module.getDeviceMetaInfo().orientation.getCode()));
                    annotIntent.putExtra("source", 1);
                    annotIntent.putExtra("type", 0);
                    context.startActivity(annotIntent);
                    DebugLogger.logDebug(DebugLogger.INSTANCE, "AppticsFeedback - Open Bug Reporter.");
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a missing package from getInstallSourceInfo) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
