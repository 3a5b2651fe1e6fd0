/*
 * Named compile-time integer build numbers, one for each feature or API.
 */
package com.calvodex.assetexplorer.basesetup

object BuildVersions {
    const val EDIT_AND_LOAN_FEATURE = 6715
    const val V3_API_CRUD = 6703
    const val LOGOUT_API_VERSION = 6731
}
