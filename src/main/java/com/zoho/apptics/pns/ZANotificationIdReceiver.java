package com.zoho.apptics.pns;

import kotlin.coroutines.Continuation;

/**
 * fetchNotificationId is suspend-style and completes through its continuation.
 */
public interface ZANotificationIdReceiver {
    Object fetchNotificationId(Continuation<?> continuation);

    void onNotificationIdReceived();
}
