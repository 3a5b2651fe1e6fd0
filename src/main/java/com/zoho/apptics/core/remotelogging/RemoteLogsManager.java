package com.zoho.apptics.core.remotelogging;

import app.coroutines.internal.CoroutineImpl;

public interface RemoteLogsManager {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /**
     * Takes the caller's continuation and returns the call's result as an Object.
     */
    Object uploadLogs(CoroutineImpl continuation);
}
