package com.zoho.apptics.core.user;

import app.coroutines.internal.ArityLambda;

import app.coroutines.internal.CoroutineImpl;

import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl;

import coroutines.ResumeCallback;

import java.util.concurrent.atomic.AtomicInteger;

public interface AppticsUserManager {
    /**
     * Empty; it provides no default implementations.
     */
    public static final class DefaultImpls {
    }

    Object addUserProperty(String key, String value, ResumeCallback continuation);

    Object fetchUser(String userId, ResumeCallback continuation);

    Object resolveUser(String userId, ResumeCallback continuation);

    Object fetchUserId(CoroutineImpl continuation);

    Object getUserInfo(CoroutineImpl continuation);

    /**
     * An AtomicInteger, so callers on different threads can update the count without extra
     * locking.
     */
    AtomicInteger getRetryCounter();

    void registerModuleUpdates(AppticsModuleUpdatesImpl appticsModuleUpdates);

    void reset();

    /**
     * Continuation-style: the last parameter is the caller's continuation, and the result comes
     * back as an Object.
     */
    Object setSyncState(int state, boolean flag, ArityLambda continuation);

    Object setUserStatus(int status, ArityLambda continuation);

    Object updateUserDetails(String userId, String details, CoroutineImpl continuation);

    Object updateUserInfo(boolean flag, AppticsUserInfo appticsUserInfo, ResumeCallback continuation);
}
