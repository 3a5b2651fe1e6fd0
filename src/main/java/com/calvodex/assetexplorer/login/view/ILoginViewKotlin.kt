/*
 * Declares the operations a login screen offers to the code driving it: messages, login errors,
 * domain and subdomain pickers, view-flipper switching, progress and click state, and the signal
 * that authentication succeeded.
 */
package com.calvodex.assetexplorer.login.view

import com.calvodex.assetexplorer.basesetup.AuthenticationResponseStatus
import com.calvodex.assetexplorer.basesetup.BaseViewKotlin
import com.calvodex.assetexplorer.login.presenter.DomainAdapterKotlin

interface ILoginViewKotlin: BaseViewKotlin {

    fun displayMessagePopup(message: String)

    fun showSubDomainListFragment(domainList: ArrayList<String>, selectedDomain:String)

    fun showDomainListFragment(domainList: ArrayList<String>, selectedDomain:String)

    fun switchViewFlipper()

    fun setDomainAdapter(adDomainAdapter: DomainAdapterKotlin)

    fun userAuthenticatedSuccessfully()

    /**
     * Receives the nested message object from an authentication response status.
     */
    fun handleLoginErrorMessage(messageObject: AuthenticationResponseStatus.ResponseStatus.MessageParentObject.Message)

    fun showProgress(message: String)

    fun setClickable()

    fun onStatusFetched()
}
