package browser

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a page in a Custom Tab for result (request code [REQUEST_CODE]), so the screen learns in
 * onActivityResult when the user leaves the tab.
 */
object CustomTabLauncher {
    const val REQUEST_CODE = 1001

    @JvmStatic
    fun launch(activity: Activity, uri: Uri) {
        val intent = CustomTabsIntent.Builder().build().intent
        intent.data = uri
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
