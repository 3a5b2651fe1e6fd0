/*
 * Contract for one suspendable sync run yielding a Boolean.
 */
package com.zoho.apptics.core.sync;

import kotlin.coroutines.Continuation;

public interface SyncManager {
    Object doSync(Continuation<? super Boolean> continuation);
}
