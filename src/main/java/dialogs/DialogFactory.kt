package dialogs

import android.os.Bundle
import app.forms.LogoutDialogFragment

/**
 * Builds the app's alert sheet ([LogoutDialogFragment]) with its texts in the arguments it reads:
 * title, message, whether a tap outside cancels it, the button names and whether the cancel
 * button shows. Actions are set on the returned fragment (onConfirm / onCancel).
 */
object DialogFactory {

    @JvmStatic
    @JvmOverloads
    fun newInstance(
        title: String?,
        message: String?,
        isCancellable: Boolean = true,
        positiveText: String? = null,
        showCancelButton: Boolean = false,
        negativeText: String? = null,
    ): LogoutDialogFragment {
        val fragment = LogoutDialogFragment()
        fragment.arguments = Bundle().apply {
            putString("alert_title", title)
            putString("logout_message", message)
            putBoolean("is_cancellable", isCancellable)
            putString("positiveBtnName", positiveText)
            putBoolean("is_show_cancel_button", showCancelButton)
            putString("negativeBtnName", negativeText)
        }
        return fragment
    }
}
