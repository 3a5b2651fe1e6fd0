/*
 * Hosts the signed-in screens in one frame. onCreate checks login state and logs out when a
 * permission key is missing. It then either sends the user to the lock screen or runs
 * onInitialLaunch, which shows the dashboard, or the dashboard plus settings after refreshSettings
 * restarts the activity. Shortcut state travels in the "app_shortcut" extra and the intent action,
 * which are copied to the login screen and to the dashboard's arguments. A lock screen result
 * other than the leave code replays onInitialLaunch.
 */
package com.calvodex.assetexplorer

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.dashboard.AssetDashboardFragmentKotlin
import com.calvodex.assetexplorer.databinding.ActivityMainBinding
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockActivity
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockUtils
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin

class MainActivityKotlin : BaseActivityKotlin() , FragmentManager.OnBackStackChangedListener {

    private lateinit var viewBinding: ActivityMainBinding
    private var mPendingRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        window.statusBarColor = ContextCompat.getColor(this, R.color.screen_bg)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        if (AssetApplication.instance.isLoggedIn) {
            if (!AssetApplication.instance.isModifyWSPermissionKeyPresent()) {
                // logoutUser is called but the method does not return, so the shortcut and lock
                // checks below still run in this call.
                logoutUser(333)
            }
            // Shortcut launches with an expired app lock, or a failed logout, go to the lock screen first
            if (intent.getBooleanExtra("app_shortcut", false) && (AEAppLockUtils.isAppLockEnabled()) && AssetApplication.instance.isLockTimeCompleted()
                || AssetApplication.instance.errorDuringLogOut()) {
                AEAppLockUtils.lockScreenOnResume(this)
            } else {
                onInitialLaunch(savedInstanceState)
            }
        } else {
            redirectToLogin()
        }
    }

    private fun onInitialLaunch(savedInstanceState: Bundle?) {
        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores the frame's fragments itself.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("is_settings_refresh", false)) {
                // The dashboard goes in without a back stack entry and settings then replaces it
                // with one, so Back leaves settings and shows the dashboard again.
                addFragmentToFrameLayout(AssetDashboardFragmentKotlin(), false)
                addFragmentToFrameLayout(SettingsActivityKotlin(), true)
                showBackButton(true)
            } else
                addDashboardFragment()
        }
        // This check sits outside the saved-state test, so the search shortcut is also forwarded
        // when the activity is recreated.
        if (intent.getBooleanExtra("app_shortcut", false)) {
            onSearchAssetShortcutClicked()
        }
    }

    private fun showBackButton(isShow: Boolean) {
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow acts like system Back, popping settings off the back stack when it
        // is there.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AEAppLockUtils.LOCK_SCREEN_REQUEST_CODE) {
            if (resultCode != AEAppLockActivity.LEAVE_APP_RESULT_CODE) {
                // Null is passed so onInitialLaunch adds the fragments, because onCreate took the
                // lock screen path and skipped them.
                onInitialLaunch(null)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun redirectToLogin() {
        val intent = Intent(this,LoginActivityKotlin::class.java)
        // This value is overwritten two lines down by the flag copied from the launching intent;
        // only when that flag is true is the intent action carried along.
        intent.putExtra("app_shortcut", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("app_shortcut", getIntent().getBooleanExtra("app_shortcut", false))
        if(intent.getBooleanExtra("app_shortcut", false)){
            intent.setAction(getIntent().getAction())
        }
        // NO_HISTORY keeps the login screen out of the back stack once the user leaves it, and
        // CLEAR_TASK with finish() removes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // Clearing the flag stops the next onCreate from routing to the lock screen because of a
        // logout error.
        AssetApplication.instance.setErrorDuringLogOut(false)
        startActivity(intent)
        finish()
    }

    private fun addDashboardFragment() {
        val args = Bundle()
        // The dashboard gets the shortcut flag, and for shortcut launches also the intent action,
        // through its arguments.
        args.putBoolean("app_shortcut", intent.getBooleanExtra("app_shortcut", false))
        if (intent.getBooleanExtra("app_shortcut", false)) {
            args.putString("action", getIntent().getAction())
        }
        val assetDashboardFragment = AssetDashboardFragmentKotlin()
        assetDashboardFragment.setArguments(args)
        addFragmentToFrameLayout(assetDashboardFragment, false)
        showBackButton(false)
    }

    private fun loadFragment(fragment: Fragment, isAddToBackstack: Boolean) {
        mPendingRunnable = Runnable {
            addFragmentToFrameLayout(fragment, isAddToBackstack)
        }
        invalidateOptionsMenu()
    }

    private fun addFragmentToFrameLayout(fragment: Fragment, isAddToBackstack: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        supportFragmentManager.addOnBackStackChangedListener(this)
        ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out)
        // Fragments are tagged and back-stacked under their class name, and replace removes
        // whichever fragment the frame held.
        ft.replace(R.id.frame,fragment , fragment.javaClass.name)
        if(isAddToBackstack){
            ft.addToBackStack(fragment.javaClass.name)
        }
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, as can happen when onInitialLaunch runs from onActivityResult.
        ft.commitAllowingStateLoss()
        invalidateOptionsMenu()
    }
    override fun onBackStackChanged() {
        var fragment: Fragment? = null
        // The back button state follows whichever fragment now fills the frame; other fragment
        // types leave it unchanged.
        fragment = supportFragmentManager.findFragmentById(R.id.frame)
        if (fragment is AssetDashboardFragmentKotlin) {
            showBackButton(false)
        } else if (fragment is SettingsActivityKotlin) {
            showBackButton(true)
        }
    }


    fun refreshSettings() {
        val intent = Intent(this,MainActivityKotlin::class.java)
        // CLEAR_TOP plus the refresh extra starts a fresh instance whose onInitialLaunch rebuilds
        // dashboard and settings, while the no-animation flag and overridePendingTransition(0, 0)
        // hide the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("is_settings_refresh", true)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun onSearchAssetShortcutClicked() {
        // Only the "search_asset" action opens search; any other shortcut action does nothing
        // here.
        if (intent.action == "search_asset") startActivity(Intent(this, SearchAssetActivityKotlin::class.java))
    }
}
