/*
 * Minimal view contract for web-based login that reports only successful authentication.
 */
package com.calvodex.assetexplorer.login.view

import com.calvodex.assetexplorer.basesetup.BaseViewKotlin

interface ILoginWebView : BaseViewKotlin {
    fun userAuthenticatedSuccessfully()
}
