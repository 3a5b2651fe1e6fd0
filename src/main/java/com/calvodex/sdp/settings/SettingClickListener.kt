/*
 * Runs the action of a settings row on the owning SettingActivity, chosen by the kind number fixed
 * at construction. The TextView form uses kind 0, which shows that view's current text. The other
 * kinds open a dialog, a chooser, a browser intent or another screen. Kinds 5, 12 and 10 (and any
 * unlisted kind) go through activityLauncher, so their result returns to the settings screen.
 */
package com.calvodex.sdp.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.forms.LogoutDialogFragment
import com.calvodex.sdp.R

/**
 * Click handler of the rows of [SettingActivity]. [kind]: 1 log out, 2 share the app, 3 rate it,
 * 4 follow us, 5 release notes, 6 FAQ, 7 send logs, 8 feedback, 9 terms of use, 10 privacy policy,
 * 11 app-lock settings, 12 language (its result comes back to [SettingActivity.activityLauncher]).
 * Built with a [TextView] it shows that view's text (the domain row).
 */
class SettingClickListener private constructor(
    private val activity: SettingActivity,
    private val kind: Int,
    private val valueView: TextView?,
) : View.OnClickListener {

    constructor(activity: SettingActivity, kind: Int) : this(activity, kind, null)

    /**
     * Kind 0 is reserved for this form, and the text is read at click time, not at construction.
     */
    constructor(activity: SettingActivity, valueView: TextView) : this(activity, 0, valueView)

    override fun onClick(view: View) {
        when (kind) {
            // A missing view or text shows an empty message instead of failing.
            0 -> activity.showMessage(valueView?.text?.toString().orEmpty())
            1 -> {
                val dialog = LogoutDialogFragment()
                dialog.arguments = Bundle().apply {
                    putString("alert_title", activity.getString(2131886795))
                    putBoolean("is_show_cancel_button", true)
                    putBoolean("is_cancellable", true)
                }
                dialog.show(activity.supportFragmentManager, "logout_dialog")
            }
            2 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The store link is built from the running package name, so the shared link always
                // matches the installed app.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
                // A null title leaves the chooser with the system's default heading.
                activity.startActivity(Intent.createChooser(intent, null))
            }
            3 -> activity.getSdpUtil().openPlayStore(activity)
            4 -> openUrl(activity.getString(R.string.sdp_follow_us_url))
            5 -> activity.activityLauncher.launch(
                Intent(activity, PrivacyPolicyActivity::class.java).putExtra("is_release_notes", true)
            )
            6 -> openUrl(activity.getString(R.string.sdp_faq_url))
            // Kinds 7 and 8 open the same feedback screen.
            7, 8 -> activity.appticsHandler.showFeedback(activity)
            9 -> openUrl(activity.getString(R.string.sdp_terms_url))
            // Started without the launcher, so this screen's result never reaches
            // activityLauncher's callback and never rebuilds the settings.
            11 -> activity.startActivity(Intent(activity, AppLockSettingsActivity::class.java))
            12 -> activity.activityLauncher.launch(Intent(activity, LanguageChangeActivity::class.java))
            else -> activity.activityLauncher.launch(Intent(activity, PrivacyPolicyActivity::class.java))
        }
    }

    private fun openUrl(url: String) {
        // ACTION_VIEW on the parsed URI lets the system pick the app that shows the page. With no
        // such app, startActivity throws ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
