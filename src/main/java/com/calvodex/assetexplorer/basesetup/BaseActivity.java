/*
 * Provides a base activity with shared behaviour. onCreate applies the saved night mode or colour
 * theme before the activity is created, and the rest offers helpers for snackbars, dialogs, a
 * progress dialog, permissions, the keyboard, vibration and connectivity checks. logoutUser may
 * first call the server logout endpoint behind a progress dialog, and every path ends in
 * startLoginActivity. That method clears local data, updates the app shortcuts and restarts the
 * task on the login screen. The disposable holds the logout request, and onDestroy releases it
 * along with any view bindings.
 */
package com.calvodex.assetexplorer.basesetup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.database.DatabaseManager;
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.utils.ShortcutUtilKotlin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the dialog from the latest showProgress call, so that dismissProgress, including the
     * logout callback, can close it.
     */
    private ProgressDialog progress;
    /**
     * Remembered so that showSnackBar shows no new snackbar while this one is still visible.
     */
    private Snackbar snackbar;
    private CompositeDisposable disposable = new CompositeDisposable();
    public Vibrator vibrator;

    /**
     * Never assigned in this class. onDestroy unbinds it only if something has set it.
     */
    public Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate so that the window and inflated views use
        // it. Night mode takes precedence over the colour theme.
        if (AssetApplication.instance.isNightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setTheme(R.style.NightTheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setAEAppTheme(AssetApplication.instance.appThemeColorCode);
        }
        setTaskDescription(BaseActivity.this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        disposable.clear();
        disposable.dispose();
    }

    private void setTaskDescription(Activity activity) {
        // The recents-screen label, icon and colour are set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_round);
            activity.setTaskDescription(new ActivityManager.TaskDescription(activity.getResources().getString(R.string.app_name), iconBitmap, getPrimaryColor()));
        }
    }

    public void showSnackBar(View view, String message) {
        // While a snackbar is visible, a new message is dropped rather than queued.
        if (snackbar == null || !snackbar.isShown()) {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            snackbar.setActionTextColor(getPrimaryColor());
            snackbar.setAction(getString(R.string.dismiss_snackbar), v1 -> snackbar.dismiss());
            snackbar.show();
        }
    }

    /**
     * Maps the saved theme code to its primary colour. Any code outside the four listed falls back
     * to primaryColorBlue, matching the fallback in setAEAppTheme.
     */
    public int getPrimaryColor() {
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.GREEN.ordinal()) {
            return getResources().getColor(R.color.primaryColorGreen);
        } else if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.PURPLE.ordinal()) {
            return getResources().getColor(R.color.colorPrimary);
        } else if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.PINK.ordinal()) {
            return getResources().getColor(R.color.primaryColorPink);
        } else if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal()) {
            return getResources().getColor(R.color.primaryColorSkyBlue);
        }
        return getResources().getColor(R.color.primaryColorBlue);
    }

    public void showSettingsnackBar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.setting_redirect_button_text, v -> {
            // Opens the system app-details screen for this package, where the user can grant
            // permissions.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.calvodex.assetexplorer"));
            startActivity(intent);
        });
        snackbar.show();
    }

    public void vibrateDevice() {
        // The vibrator service is looked up once and cached. Each call vibrates for 250 ms,
        // through VibrationEffect on API 26 and above and the older overload below that.
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Objects.requireNonNull(vibrator).vibrate(VibrationEffect.createOneShot(250L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            Objects.requireNonNull(vibrator).vibrate(250L);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns false when there is no active network at all, not only when a known network
        // is disconnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The spinner cannot be cancelled by back or by an outside tap, so it stays until
     * dismissProgress runs.
     */
    public void showProgress(String message) {
        progress = new ProgressDialog(this);
        progress.setMessage(message);
        progress.setCanceledOnTouchOutside(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        progress.setProgress(0);
        progress.show();

    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void displayMessagePopup(String message) {
        displayMessagePopup(R.string.error, message, false);
    }

    public void displayMessagePopup(int title, String message, final boolean closeActivity) {
        AlertDialog.Builder builder = getAlertDialog(title, message);
        // The OK button finishes this activity only when closeActivity is true.
        builder.setPositiveButton(R.string.ok, getOnClickListener(message, closeActivity));
        showDialog(builder);
    }


    public AlertDialog.Builder getAlertDialog(int title, String message) {
        // A message equal to INVALID_TICKET, ignoring case, is replaced by its localised string
        // resource.
        if (message.equalsIgnoreCase("INVALID_TICKET"))
            message = getString(R.string.INVALID_TICKET);
        return getBuilder(title, message);
    }

    private AlertDialog.Builder getBuilder(int title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    private DialogInterface.OnClickListener getOnClickListener(final String message, boolean closeActivity) {
        return (dialogInterface, i) -> {
            if (closeActivity)
                finish();
        };
    }

    public void showDialog(AlertDialog.Builder builder) {
        // No dialog is built or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public boolean checkForRequiredPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void requestPermission(String[] permission, int code) {
        ActivityCompat.requestPermissions(this, permission, code);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new unattached View is used to supply the window token.
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).showSoftInput(view, 0);

    }


    /* From build 6731 on, the server logout is called before the login screen opens,
    except after a 401, where the login screen opens straight away. */

    public void logoutUser(int statusCode) {
        // For example, with a build at or above LOGOUT_API_VERSION and status 403, the server
        // logout runs first and the callback then dismisses its progress dialog. With status 401
        // or an older build, the login screen opens directly. A non-numeric build number throws
        // here.
        if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.LOGOUT_API_VERSION && statusCode != 401) {
            runLogoutActivityTask(() -> {
                dismissProgress();
                startLoginActivity(statusCode);
            });
        } else {
            startLoginActivity(statusCode);
        }

    }


    protected boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);

        // Any result other than ConnectionResult.SUCCESS, including ones the user could resolve,
        // counts as unavailable.
        return result == ConnectionResult.SUCCESS;
    }


    public void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private void setAEAppTheme(int appThemeColorCode) {

        // The GREEN code uses R.style.AppTheme, and any unmatched code falls back to
        // AppTheme_Blue.
        if (appThemeColorCode == AssetApplication.AE_APP_THEMES.GREEN.ordinal()) {
            setTheme(R.style.AppTheme);
        } else if (appThemeColorCode == AssetApplication.AE_APP_THEMES.PURPLE.ordinal()) {
            setTheme(R.style.AppTheme_Purple);
        } else if (appThemeColorCode == AssetApplication.AE_APP_THEMES.PINK.ordinal()) {
            setTheme(R.style.AppTheme_Pink);
        } else if (appThemeColorCode == AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal()) {
            setTheme(R.style.AppTheme_SkyBlue);
        } else {
            setTheme(R.style.AppTheme_Blue);
        }
    }

    /**
     * Online, the server logout is sent with the device UUID. Both success and error run the
     * callback, so a failed request still completes the local logout. Offline, a retry dialog is
     * shown instead.
     */
    private void runLogoutActivityTask(OnSuccessCallback onSuccessCallback) {
        if (isNetworkAvailable()) {

            showProgress(getString(R.string.loading_please_wait_message));
            ApiService logoutApiService = ApiClientKotlin.getClient(this, AssetApplication.instance.getServerUrl()).create(ApiService.class);
            final String deviceId = AssetApplication.instance.getDeviceUuid();

            disposable.add(logoutApiService.logout(deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<LogoutResponse>() {
                        @Override
                        public void onSuccess(LogoutResponse logoutResponse) {
                            onSuccessCallback.onSuccess();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            onSuccessCallback.onSuccess();
                        }
                    }));
        } else {
            showNetworkErrorDuringLogout(onSuccessCallback);
        }
    }

    private void startLoginActivity(int statusCode) {
        // Recently viewed data and the application's login state are cleared before the login
        // screen starts. Shortcuts are re-registered only on API 25 and above, where launcher
        // shortcuts exist.
        DatabaseManager.getInstance(this).recentlyViewedDataStore().clearData();
        AssetApplication.instance.logoutUser();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            ShortcutUtilKotlin.registerShortcuts(AssetApplication.instance.isLoggedIn, this);
        }

        Intent intent = new Intent(this, LoginActivityKotlin.class);
        intent.putExtra("app_shortcut", false);
        intent.putExtra("status_code", statusCode);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // cannot return to signed-in screens. NO_HISTORY keeps the login screen out of the back
        // stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog cannot be dismissed and has only a retry button. Retry calls
     * runLogoutActivityTask again, which re-checks connectivity, so logout continues only once a
     * network is present.
     */
    private void showNetworkErrorDuringLogout(OnSuccessCallback onSuccessCallback) {
        AlertDialog.Builder dialog = getAlertDialog(R.string.no_network_available, getString(R.string.no_network_during_logout_error));
        dialog.setPositiveButton(R.string.try_again, (dialogInterface, i) -> runLogoutActivityTask(onSuccessCallback));

        if (isFinishing()) {
            return;
        }
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}
