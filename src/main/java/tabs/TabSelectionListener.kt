package tabs

import com.calvodex.sdp.login.LoginActivity
import com.google.android.material.tabs.TabLayout

/**
 * Tab listener of the login screen's sign-in tabs (kind 3): the first tab is the directory sign-in
 * (AD when enabled, otherwise LDAP), the second the local one. Picking a tab stores that auth type
 * and shows or hides the domain field to match.
 */
class TabSelectionListener(private val activity: LoginActivity, private val kind: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = activity.viewModel
        val authType = when {
            tab.position == 1 -> "local_auth"
            viewModel.isAdAuthEnabled() -> "ad_auth"
            else -> "ldap_auth"
        }
        viewModel.settings.setSelectedAuthType(authType)
        activity.updateDomainVisibility()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
