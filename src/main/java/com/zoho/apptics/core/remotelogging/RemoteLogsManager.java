/*
 * Contract for switching remote logging on or off and uploading logs asynchronously.
 */
package com.zoho.apptics.core.remotelogging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteLogsManager {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    Object uploadLogs(Continuation<? super Unit> continuation);
}
