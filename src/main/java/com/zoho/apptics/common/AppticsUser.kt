/*
 * Exposes the stored user through a singleton that gets its user manager from AppticsCoreGraph.
 * The getters block the calling thread with runBlocking until fetchUserId returns. The mutating
 * calls launch on a new IO-dispatched scope and return at once, so their work may finish after the
 * caller has moved on.
 */
package com.zoho.apptics.common

import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AppticsUser {

    fun setUser() {
        CoroutineScope(Dispatchers.IO).launch {
            val userManager = AppticsCoreGraph.getUserManager()
            TODO()
        }
    }

    fun setUserWithOrgId() {
        CoroutineScope(Dispatchers.IO).launch {
            val userManager = AppticsCoreGraph.getUserManager()
            TODO()
        }
    }

    /**
     * Yields null when no user is stored; otherwise it pairs the user id with an org id that may
     * be null.
     */
    @JvmStatic
    fun getCurrentUserWithOrgId(): Pair<String, String?>? = runBlocking {
        val userManager = AppticsCoreGraph.getUserManager()
        userManager.fetchUserId()?.run {
            Pair(this.userId, this.orgId)
        }
    }

    fun getCurrentUser(): String? = runBlocking {
        val userManager = AppticsCoreGraph.getUserManager()
        userManager.fetchUserId()?.userId
    }

    // True when no user is stored or org tracking is disabled for the stored user.
    fun getCurrentUserOrgTrackingStatus(): Boolean = runBlocking {
        val userManager = AppticsCoreGraph.getUserManager()
        userManager.fetchUserId().let { appticsUserInfo ->
            appticsUserInfo == null || !appticsUserInfo.isCustomerTracked
        }
    }

    fun isUserPresent(): Boolean = runBlocking {
        val userManager = AppticsCoreGraph.getUserManager()
        // A user counts as present only when fetchUserId returns non-null.
        userManager.fetchUserId() != null
    }

    fun removeCurrentUser() {
        CoroutineScope(Dispatchers.IO).launch {
            val userManager = AppticsCoreGraph.getUserManager()
            val appticsUserInfo = userManager.fetchUserId()
            // Does nothing when no user is stored; otherwise it hands both ids to removeUser,
            // which launches its own coroutine.
            appticsUserInfo?.let {
                removeUser(appticsUserInfo.userId, appticsUserInfo.orgId)
            }
        }
    }

    fun removeUser(userId: String, orgId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val userManager = AppticsCoreGraph.getUserManager()
            userManager.addUserProperty(userId, orgId)
        }
    }

    data class AppticsUserProperty(val properties: Map<String, String> = mapOf())

    class AppticsUserPropertyBuilder {
        /**
         * LinkedHashMap keeps properties in insertion order.
         */
        private val properties = LinkedHashMap<String, String>()
    }
}
