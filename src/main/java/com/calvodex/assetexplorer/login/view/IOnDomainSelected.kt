/*
 * Callback that receives the domain or subdomain string a user picks.
 */
package com.calvodex.assetexplorer.login.view

interface IOnDomainSelected {
  fun onDomainSelected(domain: String)
    fun onSubDomainSelected(domain: String)

}
