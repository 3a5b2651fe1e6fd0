/*
 * Feeds a single-choice list of users, each row showing a name, and marks the user whose id equals
 * selectedSiteId with an icon and the theme's primary color. setUserList replaces the contents and
 * refreshes the list. getItem and getCount read only this adapter's userList, not the
 * ArrayAdapter's own storage.
 */
package com.calvodex.assetexplorer.addloanasset.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse
import com.calvodex.assetexplorer.databinding.ListItemSingleChoiceBinding

class UserListBottomSheetAdapter(private val context: FragmentActivity, private val selectedSiteId : String) : ArrayAdapter<UsersResponse.User>(context,R.layout.list_item_single_choice,R.id.tv_item) {
    private val userList = arrayListOf<UsersResponse.User>()
    private val inflater : LayoutInflater = context.layoutInflater
    /**
     * Rebound on each getView call, so it refers only to the most recently built row.
     */
    private lateinit var viewBinding: ListItemSingleChoiceBinding

    override fun getItem(position: Int): UsersResponse.User {
        return userList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return userList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view= inflater.inflate(R.layout.list_item_single_choice,parent,false)
        val itemPosition = getItem(position)
        viewBinding = ListItemSingleChoiceBinding.bind(view)

        val tvItem = viewBinding.tvItem
        val ivIcon = viewBinding.ivIcon

        tvItem.text = itemPosition.name

        when {
            // When selectedSiteId is "-1", no row is highlighted and every row uses
            // colorOnSurface.
            selectedSiteId=="-1" -> {
                ivIcon.visibility = View.GONE
                tvItem.setTextColor(fetchSurfaceColor())
            }
            // Exact string match against the user's id, with no trimming.
            selectedSiteId==itemPosition.id -> {
                ivIcon.visibility = View.VISIBLE
                tvItem.setTextColor(fetchPrimaryColor())
            }
            else -> {
                ivIcon.visibility = View.GONE
                tvItem.setTextColor(fetchSurfaceColor())
            }
        }

        return view
    }

    private fun fetchPrimaryColor(): Int {

        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val colorPrimary = a.getColor(0, 0)
        a.recycle()
        return colorPrimary
    }

    /**
     * Same lookup as fetchPrimaryColor but for colorOnSurface, falling back to 0 if the attribute
     * is unresolved.
     */
    private fun fetchSurfaceColor(): Int {

        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val colorPrimary = a.getColor(0, 0)
        a.recycle()
        return colorPrimary
    }

    fun setUserList(arrayList: ArrayList<UsersResponse.User>){
        userList.clear()
        userList.addAll(arrayList)
        notifyDataSetChanged()
    }

}
