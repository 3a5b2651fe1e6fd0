package app.login.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.calvodex.sdp.R
import com.calvodex.sdp.login.LoginActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The sign-in choices of a server that signs users in before the app gets a session (pre-auth):
 * in the browser (Custom Tab) or with SAML inside the app. The login screen is set as [activity]
 * when the fragment attaches.
 */
class AuthOptionsFragment : DialogFragment() {
    @JvmField
    var activity: LoginActivity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = arrayOf(getString(R.string.sdp_continue_in_browser), getString(R.string.sdp_sign_in_with_saml))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sdp_browser_sign_in_title)
            .setItems(options) { _, which ->
                if (which == 0) activity?.fetchPreAuthProps() else activity?.openPreAuthSaml()
            }
            .create()
    }
}
