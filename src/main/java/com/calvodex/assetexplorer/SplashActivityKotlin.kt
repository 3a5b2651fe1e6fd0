/*
 * Shows the splash layout, registers app shortcuts that depend on the login state, and after a
 * one-second delay on the main thread routes the user to the login screen, the app lock screen or
 * the main screen. The lock route is completed in onActivityResult, which opens the main screen
 * unless the lock result asks to leave the app. onDestroy cancels the pending delayed routing.
 */
package com.calvodex.assetexplorer

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockActivity
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockUtils
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin
import com.calvodex.assetexplorer.utils.ShortcutUtilKotlin

class SplashActivityKotlin : BaseActivityKotlin() {

    /**
     * Kept as a field so onDestroy can cancel the delayed routing posted in onCreate; it stays
     * null until onCreate runs.
     */
    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Shortcuts are registered only on API level 25 (N_MR1) and above, the level where
        // launcher shortcuts exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUtilKotlin.registerShortcuts(AssetApplication.instance.isLoggedIn, this)
        }

        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({
            if (!AssetApplication.instance.isLoggedIn) {
                val intent = Intent(this@SplashActivityKotlin, LoginActivityKotlin::class.java)
                // NEW_TASK together with CLEAR_TASK makes the target the root of a fresh task, and
                // finish() removes the splash, so Back never returns here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("app_shortcut", false)
                startActivity(intent)
                finish()
            } else {
                // The lock screen is shown when app lock is on and its timeout has passed, or
                // whenever the last logout reported an error, whatever the lock setting.
                if ((AEAppLockUtils.isAppLockEnabled() && AssetApplication.instance.isLockTimeCompleted) ||
                    AssetApplication.instance.errorDuringLogOut()
                ) {
                    AEAppLockUtils.lockScreenOnResume(this@SplashActivityKotlin)
                } else {
                    startMainActivity()
                }
            }
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for the lock request other than LEAVE_APP_RESULT_CODE, a cancel included,
        // continues to the main screen; other request codes fall through to the superclass only.
        if (requestCode == AEAppLockUtils.LOCK_SCREEN_REQUEST_CODE &&
            resultCode != AEAppLockActivity.LEAVE_APP_RESULT_CODE
        ) {
            startMainActivity()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Used by both the delayed routing and the lock-screen result, with the same flags as the
     * login route, so the main screen replaces the whole task.
     */
    private fun startMainActivity() {
        val intent = Intent(this@SplashActivityKotlin, MainActivityKotlin::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("app_shortcut", false)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so the delayed
        // routing cannot start an activity after this one is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }
}
