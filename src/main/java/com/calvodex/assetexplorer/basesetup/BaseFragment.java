/*
 * Base fragment that gives subclasses shared UI helpers, environment checks and a logout flow. The
 * UI helpers are snackbars tinted with the theme colour, a modal spinner and keyboard hiding. The
 * checks cover network, permissions and Play services. logoutUser decides whether to call the
 * server's logout first. runLogoutActivityTask then shows the spinner, calls the API off the main
 * thread and, on success or error, runs a callback that ends in startLoginActivity. When offline,
 * it shows a blocking retry dialog instead. Logout subscriptions live in one CompositeDisposable
 * that onDestroy cancels.
 */
package com.calvodex.assetexplorer.basesetup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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

public class BaseFragment extends Fragment {

    /**
     * Only the most recent dialog is kept: each showProgress call overwrites it, so
     * dismissProgress closes just the last one shown.
     */
    private ProgressDialog progress;
    /**
     * Kept so that a new message replaces the visible snackbar instead of queuing behind it.
     */
    private Snackbar snackbar;

    /**
     * Holds the logout request subscriptions so that onDestroy can cancel them before their
     * callbacks touch a dead fragment.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public void showSnackBar(View view, String message) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(getPrimaryColor());
        // The lambda reads the field when clicked, so it dismisses whichever snackbar is newest at
        // that moment.
        snackbar.setAction(R.string.dismiss_snackbar, (v) -> snackbar.dismiss());
        snackbar.show();
    }

    /**
     * Compares AssetApplication.instance.appThemeColorCode with AE_APP_THEMES ordinals. For
     * example, a code equal to PINK.ordinal() gives primaryColorPink. PURPLE maps to colorPrimary,
     * and any code matching none of the four listed themes falls through to blue.
     */
    private int getPrimaryColor() {
        int primaryColor ;
        if (AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.GREEN.ordinal()) {
            primaryColor = getResources().getColor(R.color.primaryColorGreen);
        } else if(AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.PURPLE.ordinal()) {
            primaryColor = getResources().getColor(R.color.colorPrimary);
        } else if(AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.PINK.ordinal()){
            primaryColor = getResources().getColor(R.color.primaryColorPink);
        } else if(AssetApplication.instance.appThemeColorCode == AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal()){
            primaryColor = getResources().getColor(R.color.primaryColorSkyBlue);
        } else {
            primaryColor = getResources().getColor(R.color.primaryColorBlue);
        }
        return primaryColor;
    }
    /**
     * Uses a local snackbar, not the field, so showSnackBar never dismisses it. Its action opens
     * this app's details page in system settings, where the user can grant a denied permission.
     */
    public void showSettingsnackBar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.setting_redirect_button_text, v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.calvodex.assetexplorer"));
            startActivity(intent);
        });
        snackbar.show();
    }

    /**
     * Returns true only when an active network exists and reports connected. It needs an attached
     * activity because it calls getActivity.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Each call builds a new indeterminate spinner that a tap outside cannot close. Only
     * dismissProgress or onDestroy closes it.
     */
    public void showProgress(String message) {

        progress = new ProgressDialog(getActivity());
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(message);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.show();
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }


    /**
     * Only checks the permission state and never prompts. Pair it with requestPermission when it
     * returns false.
     */
    public boolean checkForRequiredPermission(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                permission);

        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives in this fragment's onRequestPermissionsResult, tagged with requestId.
     */
    public void requestPermission(String[] permissions, int requestId) {
        requestPermissions(permissions, requestId);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // When no view has focus, a new View is created so that getWindowToken is not called on
        // null.
        if (currentFocusedView == null) currentFocusedView = new View(activity);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * The server logout runs first only when the build number is at least LOGOUT_API_VERSION and
     * the status is not 401. For example, a 401 goes straight to startLoginActivity with no
     * network call.
     */
    public void logoutUser(int statusCode) {
        if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.LOGOUT_API_VERSION && statusCode != 401) {
            // The callback dismisses the spinner that runLogoutActivityTask showed before leaving
            // the screen.
            runLogoutActivityTask(() -> {
                dismissProgress();
                startLoginActivity(statusCode);
            });
        } else {
            startLoginActivity(statusCode);
        }
    }

    /**
     * Local data and login state are cleared before the shortcuts are re-registered, so the
     * shortcuts read the logged-out isLoggedIn value. The clear-task flags stop Back from
     * returning to the logged-in screens. statusCode may be null and is passed on as the
     * "status_code" extra.
     */
    public void startLoginActivity(@Nullable Integer statusCode) {
        DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().clearData();
        AssetApplication.instance.logoutUser();
        // App shortcuts exist only from API 25 (N_MR1), so older devices skip the re-registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUtilKotlin.registerShortcuts(AssetApplication.instance.isLoggedIn, getActivity());
        }
        Intent intent = new Intent(getActivity(), LoginActivityKotlin.class);
        intent.putExtra("status_code", statusCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The network call is subscribed on the IO scheduler and observed on the main thread, so the
     * callback can touch the UI. onError also invokes the callback, which means a failed server
     * logout still completes the local logout.
     */
    private void runLogoutActivityTask(OnSuccessCallback onSuccessCallback) {
        if (isNetworkAvailable()) {
            showProgress(getString(R.string.loading_please_wait_message));
            ApiService apiService = ApiClientKotlin.getClient(getContext(), AssetApplication.instance.getServerUrl()).create(ApiService.class);
            String deviceId = AssetApplication.instance.getDeviceUuid();
            this.disposable.add(apiService.logout(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<LogoutResponse>() {
                @Override
                public void onSuccess(LogoutResponse logoutResponse) {
                    onSuccessCallback.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    onSuccessCallback.onSuccess();
                }
            }));
        } else {
            // When offline, no local logout happens; it waits until a retry from the dialog finds
            // a network.
            showNetworkErrorDuringLogout(onSuccessCallback);
        }
    }

    /**
     * Returns true only for SUCCESS, so a missing, disabled or outdated Play services install all
     * count as unavailable.
     */
    protected boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(getContext());
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * The dialog cannot be cancelled and has only a retry button. A retry reruns
     * runLogoutActivityTask with a callback that forwards to the original one, so a retry while
     * still offline shows this dialog again.
     */
    private void showNetworkErrorDuringLogout(OnSuccessCallback onSuccessCallback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(R.string.no_network_available);
        alertDialogBuilder.setMessage(R.string.no_network_during_logout_error);
        alertDialogBuilder.setPositiveButton(R.string.try_again, (dialogInterface, i) -> {
                runLogoutActivityTask(() -> {
                    onSuccessCallback.onSuccess();
                });
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear cancels any in-flight logout request. dispose then makes the container dispose
        // anything added later at once, so the logout callback cannot fire after destruction.
        disposable.clear();
        disposable.dispose();
        // Closes a spinner left open by an unfinished logout so that the dialog does not outlive
        // the fragment.
        dismissProgress();
    }
}
