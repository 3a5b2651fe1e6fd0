/*
 * Contract for managing the app user: fetching, resolving and updating user info, adding user
 * properties, setting sync state and user status, and resetting. Each Continuation-taking method
 * is a Kotlin suspend function. Its Object return is either the result or the coroutine-suspended
 * marker. DefaultImpls is an empty nested holder.
 */
package com.zoho.apptics.core.user;

import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl;
import com.zoho.apptics.core.network.AppticsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicInteger;

public interface AppticsUserManager {
    public static final class DefaultImpls {
    }

    Object addUserProperty(String key, String value, Continuation<? super Unit> continuation);

    Object fetchUser(String userId, Continuation<? super AppticsUserInfo> continuation);

    Object resolveUser(String userId, Continuation<? super Unit> continuation);

    Object fetchUserId(Continuation<? super AppticsUserInfo> continuation);

    Object getUserInfo(Continuation<? super Boolean> continuation);

    /**
     * An AtomicInteger, so callers can read and change the count from several threads without
     * locking.
     */
    AtomicInteger getRetryCounter();

    void registerModuleUpdates(AppticsModuleUpdatesImpl appticsModuleUpdates);

    void reset();

    Object setSyncState(int state, boolean flag, Continuation<? super AppticsResponse> continuation);

    Object setUserStatus(int status, Continuation<? super AppticsUserInfo> continuation);

    Object updateUserDetails(String userId, String details, Continuation<? super AppticsUserInfo> continuation);

    Object updateUserInfo(boolean flag, AppticsUserInfo appticsUserInfo, Continuation<? super Unit> continuation);
}
