/*
 * Presents a searchable list of users in a bottom sheet and reports the chosen user to the hosting
 * activity. The arguments supply the starting list, the current user text and the selected user
 * id. Typing sends each change to UsersListPresenter, whose results come back through
 * updateUsersList to refill the list, rebuild the adapter and toggle the empty-state layout.
 * Tapping a row passes usersList[position] through UserListBottomSheetInterface and dismisses the
 * sheet.
 */
package com.calvodex.assetexplorer.addloanasset.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.adapter.UserListBottomSheetAdapter
import com.calvodex.assetexplorer.addloanasset.interfaces.UsersListInterface
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse.User
import com.calvodex.assetexplorer.addloanasset.presenter.UsersListPresenter
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.UserlistBottomsheetBinding

class UserListBottomSheet : BaseBottomSheetDialogFragment(), UsersListInterface {

    /**
     * The host activity implements this and receives the user tapped in the list.
     */
    interface UserListBottomSheetInterface {
        fun setUser(user: User?)
    }


    private lateinit var viewBinding: UserlistBottomsheetBinding
    private lateinit var userListBottomSheetInterface: UserListBottomSheetInterface
    /**
     * Starts empty and is replaced in onCreate by the list from the arguments; updateUsersList
     * later refills this same instance.
     */
    private var usersList: java.util.ArrayList<User> = arrayListOf()
    private lateinit var userListAdapter: UserListBottomSheetAdapter
    /**
     * Held as a string and passed unchanged to every adapter built here.
     */
    private var selectedUserId = "-1"
    private var currentUser = ""
    private val usersListPresenter: UsersListPresenter by lazy { UsersListPresenter(requireContext(), this) }
    override fun onAttach(context: Context) {
        // A host that does not implement UserListBottomSheetInterface fails here with
        // ClassCastException.
        userListBottomSheetInterface = context as UserListBottomSheetInterface
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys user, userlist and selected_user_id are all required. A missing bundle or key
        // makes the !! throw NullPointerException during creation.
        currentUser = arguments?.getString("user")!!
        usersList = arguments?.getSerializable("userlist")!! as java.util.ArrayList<User>
        selectedUserId = arguments?.getString("selected_user_id")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.userlist_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = UserlistBottomsheetBinding.bind(view)
        dialog?.setCanceledOnTouchOutside(true)
        ButterKnife.bind(this, view)
        viewBinding.tvFragmentTitle.setText(R.string.add_asset_select_site_bottom_sheet_title)
        // This second setText runs last, so the user-selection title is the one the sheet shows.
        viewBinding.tvFragmentTitle.setText(getString(R.string.select_user_bottom_sheet_title))
        // The adapter gets its rows through setUserList, not its constructor. The click handler
        // indexes usersList, which holds the same rows in the same order.
        userListAdapter = UserListBottomSheetAdapter(requireActivity(), selectedUserId)
        userListAdapter.setUserList(usersList)
        viewBinding.lvList.adapter = userListAdapter
        viewBinding.lvList.setOnItemClickListener { parent, view, position, id ->
            userListBottomSheetInterface.setUser(usersList[position]!!)
            dismiss()
        }

        // Every text change, deletions included, starts a new presenter search with the whole
        // field text. For example, typing "ab" searches for "a" and then "ab".
        viewBinding.userSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                usersListPresenter.getUsersOnSearch(charSequence.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    override fun updateUsersList(userList: java.util.ArrayList<User>) {
        // An empty result shows the no-user layout. INVISIBLE rather than GONE hides it but keeps
        // its space in the layout.
        if (userList.isEmpty()) {
            viewBinding.userListNoUserLayout.visibility = View.VISIBLE
        } else {
            viewBinding.userListNoUserLayout.visibility = View.INVISIBLE
        }
        // Copies the results into usersList so the click handler's positions match the rows the
        // new adapter displays from userList.
        usersList.clear()
        usersList.addAll(userList)
        userListAdapter = UserListBottomSheetAdapter(requireActivity(), selectedUserId)
        userListAdapter.setUserList(userList)
        viewBinding.lvList.adapter = userListAdapter
    }

    override fun failureMessage(message: String) {
        showToast(requireContext(), message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes whatever the presenter holds once the fragment is destroyed. As the presenter
        // is lazy, this creates it if no search ran.
        usersListPresenter.disposeDisposable()
    }
}
