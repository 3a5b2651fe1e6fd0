/*
 * Builds the mention suggestion rows in code, with no layout resource, and fills them per user.
 * The adapter creates each holder through create, which lays out an avatar beside a column of name
 * and e-mail and keeps those views, and bind writes one user into them on every rebind. The
 * adapter is held so bind can reach its portal data source for avatars and hand it to the click
 * listener.
 */
package app.users.search

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assets.picker.ClickActionListener
import com.calvodex.sdp.base.model.SDPUserItem

/** One user suggestion row: the user's avatar, name and e-mail. */
class UserSuggestionViewHolder(
    itemView: View,
    private val avatarView: ImageView,
    private val nameView: TextView,
    private val emailView: TextView,
    @JvmField val adapter: UserSuggestionAdapter,
) : RecyclerView.ViewHolder(itemView) {

    fun bind(user: SDPUserItem) {
        nameView.text = user.name
        emailView.text = user.emailId
        // A blank or missing e-mail collapses its line; the VISIBLE branch is needed because a
        // recycled row may have been hidden for an earlier user.
        emailView.visibility = if (user.emailId.isNullOrBlank()) View.GONE else View.VISIBLE
        // The avatar is asked for at the same 32 dp that create sizes the image view to.
        avatarView.setImageDrawable(adapter.portalDataSource.loadAvatar(user.emailId, AVATAR_DP))
        // A new listener is set on each bind so a recycled row taps through with the user it now
        // shows.
        itemView.setOnClickListener(ClickActionListener(this, adapter, user, 4))
    }

    companion object {
        private const val AVATAR_DP = 32

        fun create(parent: ViewGroup, adapter: UserSuggestionAdapter): UserSuggestionViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            // On a density of 2.0 this is 24 px, giving 24 px at the sides and 12 px above and
            // below.
            val padding = (12 * density).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val avatarSize = (AVATAR_DP * density).toInt()
            val avatar = ImageView(context)
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val name = TextView(context).apply { textSize = 15f }
            val email = TextView(context).apply { textSize = 12f }
            texts.addView(name)
            texts.addView(email)
            row.addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize))
            // Zero width with weight 1 gives the text column all the row width the avatar leaves.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
            return UserSuggestionViewHolder(row, avatar, name, email, adapter)
        }
    }
}
