/*
 * Declares two suspending operations, fetchNotificationId and syncStats, and two plain calls that
 * implementers supply.
 */
package com.zoho.apptics.pns;

import kotlin.coroutines.Continuation;

public interface ZANotificationIdReceiver {
    Object fetchNotificationId(Continuation<? super kotlin.Unit> continuation);

    void onNotificationIdReceived();

    void registerWithServer();

    Object syncStats(Continuation<? super kotlin.Unit> continuation);
}
