/*
 * Keeps a running asset count in encrypted preferences and asks the user to rate the app. Where
 * the Play review API is supported, it runs the two-step in-app review flow. Otherwise it first
 * checks a stored timestamp so the fallback path runs at most about once every ten days, then
 * reads which installer the app came from.
 */
package app.core

import android.app.Activity
import android.os.Build
import androidx.core.content.edit
import com.google.android.play.core.review.ReviewManagerFactory
import com.calvodex.sdp.utils.AppDelegate
import java.util.concurrent.TimeUnit

class RatingPrompter(
    private val appDelegate: AppDelegate,
    private val sharedPreferences: EncryptedAppPreferences
) {

    /**
     * This returns 0 when the count has never been written.
     */
    fun getRatingAssetCount(): Int {
        return sharedPreferences.prefs.getInt("rating_asset_count", 0)
    }

    fun requestReview(activity: Activity) {
        if (appDelegate.isPlayReviewSupported()) {
            val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
            // The review flow is requested asynchronously, then launched with the returned
            // `ReviewInfo`. A failed request is dropped without notice.
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, task.result)
                }
            }
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            // `lastRedirectedTime` holds whole days since the stored time, not a time. With no
            // stored value it counts from epoch 0, so the first call passes the check.
            val lastRedirectedTime = appDelegate.sharedPreference.prefs.run {
                val lastOpenedTime = getLong("app_rating_redirected_time", 0)
                val diff = currentTimeMillis - lastOpenedTime
                val diffDays = TimeUnit.MILLISECONDS.toDays(diff)
                diffDays
            }
            val minRedirectFrequency = 10L
            // `toDays` truncates, so 10 days 23 hours gives 10 and is skipped, while 11 days
            // passes.
            if (lastRedirectedTime > minRedirectFrequency) {
                // The timestamp is saved before the installer lookup, so the next ten days are
                // skipped whatever follows.
                appDelegate.sharedPreference.prefs.edit {
                    putLong(
                        "app_rating_redirected_time",
                        currentTimeMillis
                    )
                }
                // On API 30 and later, `getInstallSourceInfo` is used. Older releases use
                // `getInstallerPackageName`.
                val downloadedSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.packageManager.getInstallSourceInfo(activity.packageName)
                        .installingPackageName
                } else {
                    activity.packageManager.getInstallerPackageName(activity.packageName)
                }
                when {
                    downloadedSource == "com.huawei." || downloadedSource == "com.xiaomi." -> {
                        // No action is taken for these installer sources.
                    }
                }
            }
        }
    }

    fun addRatingAssetCount(assetCount: Int) {
        // With a stored 3, adding 2 stores 5, and adding 0 stores 0. Negative values lower the
        // count.
        var count = if (assetCount != 0) {
            getRatingAssetCount().plus(assetCount)
        } else {
            0
        }
        sharedPreferences.prefs.edit {
            putInt("rating_asset_count", count)
        }
    }

    /** The names the add-asset summary calls these by. */
    fun getCount(): Int = getRatingAssetCount()

    fun showRateDialog(activity: Activity) = requestReview(activity)

    /** Adds [count] to the stored count; 0 resets it (see [addRatingAssetCount]). */
    fun setCount(count: Int) = addRatingAssetCount(count)
}
