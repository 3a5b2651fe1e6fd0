/*
 * Lists users as single-choice rows. The row whose id equals selectedUserId gets a visible icon
 * and the theme's primary colour, and all other rows use the on-surface colour. Items and the
 * count come from userList, which setListItem replaces before redrawing.
 */
package com.calvodex.assetexplorer.editasset.adapter

import android.app.Activity
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.ListItemSingleShoiceBinding
import com.calvodex.assetexplorer.editasset.model.UserDetail

/**
 * The -1 layout resource is never inflated, because getView inflates its own row layout.
 */
class UserListAdapter(context: Activity, private var userList: ArrayList<UserDetail>, private val selectedUserId: String) :
    ArrayAdapter<UserDetail>(context, -1) {

    val inflater: LayoutInflater

    init {
        inflater = context.layoutInflater
    }


    override fun getItem(position: Int): UserDetail {
        return userList[position]
    }

    override fun getCount(): Int {
        return userList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup

    ): View {
        // convertView is reused when one is given, so the branch below must set both the icon
        // visibility and the text colour on every call.
        val rowView: View = convertView ?: inflater.inflate(
            R.layout.list_item_single_shoice,
            parent,
            false
        )
        val viewBinding = ListItemSingleShoiceBinding.bind(rowView)
        with(viewBinding) {
            val item = getItem(position)
            tvItem.text = item.name
            // Rows are matched by string id, not by position, so the mark stays with the same user
            // if the list order changes.
            if (selectedUserId == item.id) {
                ivIcon.visibility = View.VISIBLE
                tvItem.setTextColor(fetchPrimaryColor())
            } else {
                ivIcon.visibility = View.GONE
                tvItem.setTextColor(fetchSurfaceColor())
            }
        }
        return viewBinding.root
    }

    fun setListItem(users: ArrayList<UserDetail>) {
        userList = users
        notifyDataSetChanged()
    }

    /**
     * Resolves colorPrimary through the context's theme, returns 0 if it is not found, and
     * recycles the TypedArray after reading it.
     */
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        val a: TypedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }

    /**
     * Works the same way for colorOnSurface, the colour used for rows that are not selected.
     */
    private fun fetchSurfaceColor(): Int {
        val typedValue = TypedValue()
        val a: TypedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }
}
