/*
 * Shared base for fragments that shows theme-coloured snackbars and a modal spinner, checks
 * permissions, network and Play services, and runs the logout flow. Logout goes from logoutUser to
 * runLogoutActivityTask (a server call, or a retry dialog when offline) and then to
 * startLoginActivity, which clears local data and opens the login screen as a new task. The
 * progress dialog and the RxJava disposable are fragment state shared across these steps.
 * onDestroy cancels a pending logout request and closes a spinner left open.
 */
package com.calvodex.assetexplorer.basesetup

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.database.DatabaseManagerKotlin
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.utils.ShortcutUtilKotlin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

open class BaseFragmentKotlin : Fragment {

    /**
     * Holds the logout request subscription so onDestroy can cancel it; once disposed, anything
     * added later is disposed at once.
     */
    private val disposable = CompositeDisposable()

    /**
     * Last snackbar from showSnackBar, kept so a new message can replace one still on screen.
     */
    private var snackbar: Snackbar? = null


    /**
     * Set only by showProgress, and dismissProgress reads it, so dismissProgress must not run
     * before a first showProgress or it throws UninitializedPropertyAccessException.
     */
    private lateinit var progress: ProgressDialog

    constructor() : super()
    constructor(layoutResourceId: Int) : super(layoutResourceId)



    /**
     * Dismisses a visible earlier snackbar first so the new message shows at once, then shows a
     * short one whose dismiss action is tinted with the theme's primary colour.
     */
    fun showSnackBar(parentView: View, message: String) {
        if (snackbar != null && snackbar!!.isShown) {
            snackbar?.dismiss()
        }
        snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT)
        snackbar?.setActionTextColor(primaryColor)
        snackbar?.setAction(R.string.dismiss_snackbar) { snackbar?.dismiss() }
        snackbar?.show()
    }

    /**
     * Compares the stored theme code with AE_APP_THEMES ordinals to pick a colour resource; any
     * other code falls back to blue, and PURPLE maps to colorPrimary. It needs an attached
     * fragment because of requireContext.
     */
    private val primaryColor: Int
        get() {
            val themeColorCode = AssetApplication.instance.appThemeColorCode
            return when (themeColorCode) {
                AssetApplication.AE_APP_THEMES.GREEN.ordinal -> ContextCompat.getColor(
                    requireContext(),
                    R.color.primaryColorGreen
                )
                AssetApplication.AE_APP_THEMES.PURPLE.ordinal -> ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
                AssetApplication.AE_APP_THEMES.PINK.ordinal -> ContextCompat.getColor(
                    requireContext(),
                    R.color.primaryColorPink
                )
                AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal -> ContextCompat.getColor(
                    requireContext(),
                    R.color.primaryColorSkyBlue
                )
                else -> ContextCompat.getColor(requireContext(), R.color.primaryColorBlue)
            }
        }

    /**
     * Shows a short snackbar whose action opens this app's page in system settings, where the user
     * can change its permissions.
     */
    fun showSettingsnackBar(parentView: View, message: String) {
        val snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT)
        snackbar.setAction(R.string.setting_redirect_button_text) {
            // The package is written out in full here rather than read from the context, so it has
            // to match the installed application id.
            val packageName = "package:com.calvodex.assetexplorer"
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageName))
            startActivity(intent)
        }
        snackbar.show()
    }

    /**
     * True only when an active network exists and reports connected. With no activity attached,
     * the cast of null to the non-null ConnectivityManager type throws.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Each call builds a new dialog and stores it in progress, so dismissProgress closes only the
     * most recent one.
     */
    fun showProgress(message: String?) {
        progress = ProgressDialog(activity)
        // Only outside touches are blocked from closing it; the back key can still cancel it.
        progress.setCanceledOnTouchOutside(false)
        progress.setMessage(message)
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress.isIndeterminate = true
        progress.show()
    }

    fun dismissProgress() {
        if (progress.isShowing) {
            progress.dismiss()
        }
    }

    fun checkForRequiredPermission(permissionToCheck: String): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permissionToCheck
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sets an app-wide flag before asking, and uses the fragment's requestPermissions so the
     * result is delivered to this fragment's onRequestPermissionsResult.
     */
    fun requestPermission(permissionToRequest: Array<String>, requestCode: Int) {
        AssetApplication.instance.setFromRequestPermissionDialog(true)
        requestPermissions(permissionToRequest, requestCode)
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view a new detached View stands in; its window token is null, so the
        // hide call then has no window to act on.
        val view = if (activity.currentFocus == null) View(activity) else activity.currentFocus
        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    fun logoutUser(statusCode: Int?) {
        // Example: build number "6800" with status 500 or null calls the server first, while
        // "6800" with 401, or a build number that is not a number (read as 0), skips straight to
        // local logout.
        val buildNumber = AssetApplication.instance.buildNumber
        // The server logout call is made only when the build number is at least 6731 and the
        // status is not 401. Otherwise local logout starts at once. The build number is empty once
        // logged out (a second tab's call can fail after the first has logged out).
        if ((buildNumber.toIntOrNull() ?: 0) >= BuildVersions.LOGOUT_API_VERSION && (statusCode == null || statusCode != 401)) {
            // The callback runs on both success and error of the server call, so local logout
            // follows once the request completes.
            runLogoutActivityTask(object : OnSuccessCallback {
                override fun onSuccess() {
                    dismissProgress()
                    startLoginActivity(statusCode)
                }
            })
        } else {
            startLoginActivity(statusCode)
        }
    }

    /**
     * Local logout: clears recently viewed records and the app session, re-registers launcher
     * shortcuts on API 25 and up, then starts the login screen with the status code and finishes
     * the host activity.
     */
    fun startLoginActivity(statusCode: Int?) {
        DatabaseManagerKotlin.getInstance(requireActivity()).recentlyViewedDataStore().clearData()
        // Runs before the shortcut update so isLoggedIn already reads the logged-out state.
        AssetApplication.instance.logoutUser()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val activity = activity
            if (activity != null) {
                ShortcutUtilKotlin.registerShortcuts(
                    AssetApplication.instance.isLoggedIn,
                    activity
                )
            }
        }
        val intent = Intent(activity, LoginActivityKotlin::class.java)
        intent.putExtra("status_code", statusCode)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot return to
        // logged-in screens; NO_HISTORY keeps the login screen off the stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        AssetApplication.instance.setErrorDuringLogOut(false)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Online, it shows the spinner and calls the logout endpoint on the io scheduler, delivering
     * on the main thread; offline, it shows a retry dialog that calls this method again. The
     * spinner is closed by logoutUser's callback, not here.
     */
    private fun runLogoutActivityTask(onSuccessCallback: OnSuccessCallback) {
        if (isNetworkAvailable()){
            showProgress(getString(R.string.loading_please_wait_message))
            val apiService = ApiClientKotlin.getClient(requireContext(), AssetApplication.instance.serverUrl)
                .create(ApiServiceKotlin::class.java)
            // The device UUID is passed as both arguments of the logout call.
            val deviceId = AssetApplication.instance.deviceUuid
            disposable.add(
                    apiService.logout(
                                    deviceId, deviceId)!!
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<LogoutResponse>() {
                                override fun onSuccess(logoutResponse: LogoutResponse) {
                                    onSuccessCallback.onSuccess()
                                }

                                // An error is handled like success, so a failed server call never
                                // stops local logout.
                                override fun onError(e: Throwable) {
                                    onSuccessCallback.onSuccess()
                                }
                            })
            )
        } else showNetworkErrorDuringLogout(onSuccessCallback)
    }

    /**
     * True only for ConnectionResult.SUCCESS; every other result gives false. Throws if called
     * while detached, because of context!!.
     */
    protected fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(context!!)
        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * The dialog cannot be cancelled and has only a retry button, so the user stays in it until a
     * retry finds a network; each retry checks again and may open another such dialog.
     */
    private fun showNetworkErrorDuringLogout(onSuccessCallback: OnSuccessCallback) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.no_network_available)
        builder.setMessage(R.string.no_network_during_logout_error)
        builder.setPositiveButton(R.string.try_again) { _: DialogInterface?, _: Int -> runLogoutActivityTask(onSuccessCallback) }
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Clearing then disposing ends the pending logout request so its callback cannot reach a
     * destroyed fragment; the isInitialized check covers fragments that never showed progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        disposable.dispose()
        if (::progress.isInitialized) dismissProgress()
    }
}
