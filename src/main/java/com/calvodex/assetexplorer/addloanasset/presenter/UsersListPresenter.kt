/*
 * Searches users by name and passes the returned users to UsersListInterface. getUsersOnSearch
 * serialises the query into a UsersSearchCriteria JSON body and runs the request on the IO
 * scheduler. It handles the single response on the main thread. returnErrorMessage turns errors
 * into text, and disposeDisposable cancels pending requests.
 */
package com.calvodex.assetexplorer.addloanasset.presenter

import android.content.Context

import com.google.gson.Gson
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.interfaces.UsersListInterface
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse
import com.calvodex.assetexplorer.addloanasset.model.UsersSearchCriteria
import com.calvodex.assetexplorer.basesetup.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class UsersListPresenter(mContext: Context, private val userListInterface: UsersListInterface) : BasePresenter(mContext) {

    /**
     * Holds only the names from the latest successful response.
     */
    private val usersList = ArrayList<String>()

    private val disposable = CompositeDisposable()

    fun getUsersOnSearch(users: String) {
        if (isNetworkAvailable) {
            disposable.add(
                    apiService.searchUserName(usersListRequestBody(users))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<UsersResponse>() {
                                override fun onSuccess(t: UsersResponse) {
                                    // Cleared first so that names from an earlier search never mix
                                    // with the new ones. An empty users list leaves it empty.
                                    usersList.clear()
                                    for (i in 0 until t.users.size) {
                                        usersList.add(t.users[i].name)
                                    }
                                    userListInterface.updateUsersList(t.users as ArrayList<UsersResponse.User>)
                                }

                                override fun onError(e: Throwable) {
                                    userListInterface.failureMessage(returnErrorMessage(e))
                                }
                            })
            )
        } else {
            // When offline, no request is sent.
            userListInterface.failureMessage(context.getString(R.string.network_unavailable))
        }
    }

    private fun usersListRequestBody(user: String): String {
        val usersSearchCriteria = UsersSearchCriteria(UsersSearchCriteria.ListInfo("100", UsersSearchCriteria.ListInfo.SearchFields(user), 0))
        // Plain Gson keeps field names as declared, unlike the site search body, which capitalises
        // them. For the user "ann", the search fields carry "ann".
        return Gson().toJson(usersSearchCriteria)
    }

    fun disposeDisposable() {
        disposable.dispose()
    }
}
