/*
 * Callbacks that return a list of users from the users response, or a failure message.
 */
package com.calvodex.assetexplorer.addloanasset.interfaces

import com.calvodex.assetexplorer.addloanasset.model.UsersResponse

import java.util.ArrayList

interface UsersListInterface {
    fun updateUsersList(userList: ArrayList<UsersResponse.User>)
    fun failureMessage(message: String)
}
