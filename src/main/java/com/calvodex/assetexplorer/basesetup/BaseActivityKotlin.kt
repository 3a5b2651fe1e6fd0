/*
 * Serves as the shared base for the app's activities. Before the platform creates the activity, it
 * applies the night or colour theme and labels the recent-apps entry. It also offers helpers for
 * snackbars, blocking progress dialogs, alert popups, permissions, the keyboard, vibration and
 * connectivity checks. Rx subscriptions collect in one CompositeDisposable and an Unbinder may be
 * stored; both are released in onDestroy. Logout runs as a chain: logoutUser optionally calls the
 * server logout endpoint behind a progress dialog, then startLoginActivity wipes local data,
 * resets shortcuts and replaces the task with the login screen.
 */
package com.calvodex.assetexplorer.basesetup

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.Unbinder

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

open class BaseActivityKotlin : AppCompatActivity() {
    /**
     * Unbound in onDestroy when set; nothing in this class assigns it, so it stays null unless a
     * subclass stores one.
     */
    var unbinder: Unbinder? = null
    /**
     * Assigned only by showProgress, which is why dismissProgress checks isInitialized before
     * touching it.
     */
    private lateinit var progress: ProgressDialog
    var vibrator: Vibrator? = null
    /**
     * The snackbar from showSnackBar is kept so that a later call can see it is still showing and
     * the dismiss action can close it.
     */
    var snackbar: Snackbar? = null
    /**
     * Holds the logout call's subscription so that it is cut off when the activity is destroyed.
     */
    var disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme must be chosen before super.onCreate so that views inflated afterwards pick it
        // up; night mode overrides the colour choice with a single night theme.
        if(AssetApplication.instance.isNightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.NightTheme)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            // Outside night mode, the stored colour code picks one of five styles (see
            // setAEAppTheme).
            setAEAppTheme(AssetApplication.instance.appThemeColorCode)
        }

        setTaskDescription(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A child activity that returns result code 95 sends the whole task to the background
        // instead of simply returning here; any other code does nothing in this class.
        if (resultCode == 95) {
            moveTaskToBack(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //reset Unbinder instance
        if (unbinder != null) {
            unbinder!!.unbind()
        }
        // clear drops the current subscriptions, and dispose then makes the container dispose
        // anything added to it later straight away.
        disposable.clear()
        disposable.dispose()
    }

    private fun setTaskDescription(activity: Activity) {
        // The recent-apps label, icon and colour are set only on API 23 and newer; older devices
        // keep the default entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val iconBitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher_round)
            activity.setTaskDescription(ActivityManager.TaskDescription(activity.resources.getString(R.string.app_name), iconBitmap, getPrimaryColor()))
        }
    }

    fun showSnackBar(parentView: View, message: String?) {
        // While one snackbar is visible, further messages are dropped rather than queued.
        if(snackbar != null && snackbar!!.isShown) {
            return
        }
        snackbar = Snackbar.make(parentView, message.toString(), Snackbar.LENGTH_SHORT)
            .setActionTextColor(getPrimaryColor())
            .setAction(getString(R.string.dismiss_snackbar)) { dismissSnackbar() }
        // Allows the message up to three lines; the safe call covers a layout where the text view
        // id is not found.
        val textView = snackbar!!.view.findViewById<TextView>(R.id.snackbar_text)
        textView?.maxLines = 3
        snackbar!!.show()
    }

    /**
     * Maps the stored theme code, an AE_APP_THEMES ordinal, to its primary colour in the same
     * order as setAEAppTheme. For example, the PINK ordinal yields primaryColorPink, and any
     * unmatched code falls back to blue, as the theme does.
     */
    fun getPrimaryColor(): Int {
        val currentTheme = AssetApplication.instance.appThemeColorCode
        return when (currentTheme) {
            AssetApplication.AE_APP_THEMES.GREEN.ordinal -> ContextCompat.getColor(this.applicationContext, R.color.primaryColorGreen)
            AssetApplication.AE_APP_THEMES.PURPLE.ordinal -> ContextCompat.getColor(this.applicationContext, R.color.colorPrimary)
            AssetApplication.AE_APP_THEMES.PINK.ordinal -> ContextCompat.getColor(this.applicationContext, R.color.primaryColorPink)
            AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal -> ContextCompat.getColor(this.applicationContext, R.color.primaryColorSkyBlue)
            else -> ContextCompat.getColor(this.applicationContext, R.color.primaryColorBlue)
        }
    }

    private fun dismissSnackbar() {
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
    }

    /**
     * Uses its own local snackbar, so it is neither blocked by nor stored in the snackbar field.
     * Its action opens this app's page in the system settings.
     */
    fun showSettingsnackBar(parentView: View, message: String) {
        val snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT)
        snackbar.setAction(R.string.setting_redirect_button_text) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:com.calvodex.assetexplorer")
            startActivity(intent)
        }
        snackbar.show()
    }

    /**
     * Looks up the vibrator once and caches it. Each call buzzes for 250 ms, through
     * VibrationEffect on API 26+ and through the older millisecond overload below that.
     */
    fun vibrateDevice() {
        if (vibrator == null) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(250)
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Returns true only when an active network exists and reports itself connected; having no
        // active network at all counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Builds a new modal spinner on each call that neither the back key nor an outside touch can
     * cancel, so the caller must call dismissProgress when the work ends.
     */
    fun showProgress(message: String) {
        progress = ProgressDialog(this)
        progress.setMessage(message)
        progress.setCanceledOnTouchOutside(false)
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress.isIndeterminate = true
        progress.setCancelable(false)
        progress.progress = 0
        progress.show()
    }

    open fun dismissProgress() {
        // The dialog only exists once showProgress has been called
        if (::progress.isInitialized && progress.isShowing) {
            progress.dismiss()
        }
    }

    fun displayMessagePopup(message: String) {
        dismissProgress()
        // Shorthand for an error-titled popup whose OK button leaves the activity open.
        displayMessagePopup(R.string.error, message, false)
    }

    /**
     * Closes any progress dialog first so the spinner does not stay up under the message; with
     * finish set to true, pressing OK also finishes the activity.
     */
    fun displayMessagePopup(title: Int, message: String, finish: Boolean) {
        dismissProgress()
        val confirmation = getAlertDialog(title, message)
        confirmation.setPositiveButton(R.string.ok, getOnClickListener(message, finish))
        showDialog(confirmation)
    }

    fun getAlertDialog(title: Int, message: String): AlertDialog.Builder {
        var message = message
        // A matching server code, in any letter case, is replaced by its localized text; every
        // other message is shown as given.
        if (message.equals("INVALID_TICKET", ignoreCase = true)) {
            message = getString(R.string.INVALID_TICKET)
        }
        return getBuilder(title, message)
    }

    private fun getBuilder(title: Int, message: String): AlertDialog.Builder {
        val confirmation = AlertDialog.Builder(this)
        confirmation.setTitle(title)
        confirmation.setMessage(message)
        return confirmation
    }

    private fun getOnClickListener(message: String, canFinish: Boolean): DialogInterface.OnClickListener {
        // Only canFinish is used here; the AlertDialog itself closes when the button is pressed.
        return DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> if (canFinish) finish() }
    }

    /**
     * Skips showing when the activity is finishing, since it has no live window to attach to; the
     * popup can be dismissed with back or an outside touch.
     */
    fun showDialog(confirmation: AlertDialog.Builder) {
        if (isFinishing) return
        val alertDialog = confirmation.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * Returns true only for PERMISSION_GRANTED; a denied or never-requested permission gives
     * false.
     */
    fun checkForRequiredPermission(permissionToCheck: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permissionToCheck) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(permissionToRequest : Array<String>, callbackCode: Int) {
        // Flags on the application that the system permission dialog is about to appear, then
        // asks; the answer arrives in onRequestPermissionsResult with callbackCode.
        AssetApplication.instance.setFromRequestPermissionDialog(true)
        ActivityCompat.requestPermissions(this, permissionToRequest, callbackCode)
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    fun showKeyboard(view: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /**
     * The server logout call is made only when the build number is at least LOGOUT_API_VERSION and
     * the status is not 401. For example, a 401 goes straight to the login screen without
     * contacting the server.
     */
    fun logoutUser(statusCode: Int) {
        val buildNumber = AssetApplication.instance.buildNumber
        if (buildNumber.toInt() >= BuildVersions.LOGOUT_API_VERSION && statusCode != 401) runLogoutActivityTask(object : OnSuccessCallback {
            override fun onSuccess() {
                    // The progress dialog was opened by runLogoutActivityTask, so it is closed
                    // before leaving.
                    dismissProgress()
                    startLoginActivity(statusCode)
            }
        }) else {
            startLoginActivity(statusCode)
        }
    }

    /**
     * Any result other than SUCCESS, such as missing, disabled or outdated services, counts as
     * unavailable; no resolution dialog is offered.
     */
    protected fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        return resultCode == ConnectionResult.SUCCESS
    }

    fun showToast(message: String?, context: Context?){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Theme codes are AE_APP_THEMES ordinals; anything unmatched gets the blue style, matching the
     * blue fallback in getPrimaryColor.
     */
    private fun setAEAppTheme(themeCode: Int) {
        if(themeCode == AssetApplication.AE_APP_THEMES.GREEN.ordinal) {
            this.setTheme(R.style.AppTheme)
        } else if(themeCode == AssetApplication.AE_APP_THEMES.PURPLE.ordinal ) {
            this.setTheme(R.style.AppTheme_Purple)
        } else if(themeCode == AssetApplication.AE_APP_THEMES.PINK.ordinal ) {
            this.setTheme(R.style.AppTheme_Pink)
        } else if(themeCode == AssetApplication.AE_APP_THEMES.SKY_BLUE.ordinal) {
            this.setTheme(R.style.AppTheme_SkyBlue)
        } else {
            this.setTheme(R.style.AppTheme_Blue)
        }
    }

    /**
     * When offline, it shows a retry dialog instead of calling the server. When online, it calls
     * logout with the device UUID as both arguments, runs on an IO thread and delivers the result
     * on the main thread.
     */
    private  fun runLogoutActivityTask(onSuccessCallbackListener: OnSuccessCallback) {
        if(isNetworkAvailable()) {
            val message = getString(R.string.loading_please_wait_message)
            showProgress(message)
            val baseUrl = AssetApplication.instance.serverUrl
            val apiService = ApiClientKotlin.getClient(this, baseUrl).create(ApiServiceKotlin::class.java)
            val deviceId = AssetApplication.instance.deviceUuid
            val apiObservable = apiService.logout(deviceId, deviceId)
            disposable.add(apiObservable!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<LogoutResponse>() {
                        // Success and error both continue to the local logout, so a failed server
                        // call never keeps the user signed in on the device.
                        override fun onSuccess(logoutResponse: LogoutResponse) {
                            onSuccessCallbackListener.onSuccess()
                        }
                        override fun onError(e: Throwable) {
                            onSuccessCallbackListener.onSuccess()
                        }
                    }
            ))
        } else {
            showNetworkErrorDuringLogout(onSuccessCallbackListener)
        }
    }

    private fun startLoginActivity(statusCode: Int) {
        // Clearing the recently viewed data is best-effort: a failure is passed to the
        // application's handler and the logout goes on.
        try { // To clear the DB
            DatabaseManagerKotlin.getInstance(this).recentlyViewedDataStore().clearData()
        } catch (exception: Exception) {
            AssetApplication.instance.handleException(exception)
        }
        AssetApplication.instance.logoutUser()
        // Shortcuts are re-registered on API 25+ so they match the logged-out state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUtilKotlin.registerShortcuts(AssetApplication.instance.isLoggedIn, this)
        }
        val logoutIntent = Intent(this, LoginActivityKotlin::class.java)
        logoutIntent.putExtra("app_shortcut", false)
        logoutIntent.putExtra("status_code", statusCode)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to a
        // signed-in screen; NO_HISTORY keeps the login screen off the stack once the user leaves
        // it.
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        AssetApplication.instance.setErrorDuringLogOut(false)
        startActivity(logoutIntent)
        finish()
    }

    private fun showNetworkErrorDuringLogout(onSuccessCallback: OnSuccessCallback) {
        val message = getString(R.string.no_network_during_logout_error)
        val confirmation = getAlertDialog(R.string.no_network_available, message)
        // Try again reruns the whole logout task, which shows this dialog again if the device is
        // still offline.
        confirmation.setPositiveButton(R.string.try_again) { dialog: DialogInterface, which: Int ->
            runLogoutActivityTask(onSuccessCallback)
        }
        // Unlike showDialog, this dialog cannot be cancelled, so Try again is the only choice it
        // offers.
        if (isFinishing) return
        val alertDialog = confirmation.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
