package app.users.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.EncryptedAppPreferences
import app.network.PortalDataSource
import com.calvodex.sdp.base.model.SDPUserItem

/**
 * The user suggestions of the rich-text editor's mentions: one row per matching user (avatar, name,
 * e-mail). A tap hands the user to [onUserSelected] (ClickActionListener kind 4).
 */
class UserSuggestionAdapter(
    @JvmField val portalDataSource: PortalDataSource,
    @JvmField val preferences: EncryptedAppPreferences,
) : ListAdapter<SDPUserItem, UserSuggestionViewHolder>(DIFF) {

    /** Receives the tapped user; no handler makes a tap do nothing. */
    @JvmField
    var onUserSelected: ((SDPUserItem) -> Any?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSuggestionViewHolder =
        UserSuggestionViewHolder.create(parent, this)

    override fun onBindViewHolder(holder: UserSuggestionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SDPUserItem>() {
            override fun areItemsTheSame(oldItem: SDPUserItem, newItem: SDPUserItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SDPUserItem, newItem: SDPUserItem) = oldItem == newItem
        }
    }
}
