/*
 * Shows a searchable bottom-sheet list of users and reports the one tapped back to the caller
 * through IOnUserSelected, then closes. Each edit to the search field shows the progress state and
 * pushes the text into AssociatedToUserPresenter's publishSubject. The IAssociatedToUser callbacks
 * below then drive the spinner, the list and the message text. Result lists replace the contents
 * of the caller's own `users` list in place, so the click handler always reads from whatever that
 * list currently holds.
 */
package com.calvodex.assetexplorer.editasset.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssosiateToAssetSelectionBinding
import com.calvodex.assetexplorer.editasset.adapter.UserListAdapter
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.editasset.presenter.AssociatedToUserPresenter

class UserFragment(
    private val users: ArrayList<UserDetail>,
    private val selectedUser: String,
    private val department: String,
    private val iOnUserSelected: IOnUserSelected,
    private val showJustSelectDepartmentItem: Boolean = false
) : BaseBottomSheetDialogFragment(), IAssociatedToUser {

    private lateinit var viewBinding: FragmentDialogAssosiateToAssetSelectionBinding
    lateinit var adapter : UserListAdapter

    /**
     * Built in onViewCreated with this fragment passed as both of its first two arguments, so it
     * must not be used before the view exists.
     */
    lateinit var associatedToUserPresenter: AssociatedToUserPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_dialog_assosiate_to_asset_selection,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogAssosiateToAssetSelectionBinding.bind(view)

        // The department must be set right after construction, before any search text is
        // published.
        associatedToUserPresenter = AssociatedToUserPresenter(this , this , showJustSelectDepartmentItem)
        associatedToUserPresenter.department = department

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)


        viewBinding.tvFragmentTitle.text = getString(R.string.select_user_bottom_sheet_title)
        dialog?.setCanceledOnTouchOutside(true)

        adapter = UserListAdapter(requireActivity(),users, selectedUser)
        viewBinding.lvList.adapter = adapter
        // Reads the row at the list's checked position rather than the tapped `position`; id and
        // name are force-unwrapped, so a user with a null id or name throws here.
        viewBinding.lvList.setOnItemClickListener { parent, view, position, id ->
            iOnUserSelected.onUserSelected(
                users[viewBinding.lvList.checkedItemPosition].id!!,
                users[viewBinding.lvList.checkedItemPosition].name!!,
                users[viewBinding.lvList.checkedItemPosition].department
            )
            dismiss()
        }

        viewBinding.etAssociateToAssetSearch.addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires on every edit, so each keystroke hides the list and sends the full current
            // text, not just the change, to the presenter.
            override fun afterTextChanged(s: Editable?) {
                showProgress()
                associatedToUserPresenter.publishSubject.onNext(s.toString())
            }

        } )
    }


    override fun showProgress() {
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.pbAssociateToAsset.visibility = View.VISIBLE
        viewBinding.lvList.visibility = View.GONE
    }


    /**
     * Leaves the no-matches text alone; updateUserListAdapter or showSnackBar decides whether it
     * shows.
     */
    override fun dismissProgress() {
        viewBinding.pbAssociateToAsset.visibility = View.GONE
        viewBinding.lvList.visibility = View.VISIBLE
    }

    /**
     * Clears and refills the same list object that was passed in and used to build the adapter, so
     * the caller sees the new contents too. An empty result shows the no-matches text instead of
     * an empty list.
     */
    override fun updateUserListAdapter(userList: ArrayList<UserDetail>) {
        users.clear()
        users.addAll(userList)
        if(users.isEmpty()) {
            viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
            viewBinding.tvNoMatchesFound.setText(R.string.no_matches_found)
        } else {
            viewBinding.tvNoMatchesFound.visibility = View.GONE
        }
        adapter.setListItem(users)
    }

    /**
     * Builds a placeholder entry from the just-select-department string, "-1" and null; nothing in
     * this class adds it to the list.
     */
    fun getSelectDepartmentItem() : UserDetail {
        return UserDetail( getString(R.string.just_select_department), "-1" , null )
    }

    /**
     * Puts the message in the no-matches text view rather than in a snackbar.
     */
    override fun showSnackBar(message: String) {
        viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
        viewBinding.tvNoMatchesFound.text = message
    }


}
