package com.zoho.apptics.core.sync;

import app.coroutines.internal.CoroutineImpl;

public interface SyncManager {
    /**
     * Takes the caller's continuation and returns the call's result as an Object.
     */
    Object sync(CoroutineImpl continuation);
}
