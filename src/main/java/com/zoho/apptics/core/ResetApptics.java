package com.zoho.apptics.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * reset clears everything the SDK stored; resetIfDCSwitched does so only when the data centre changed.
 */
public interface ResetApptics {
    Object reset(Continuation<? super Unit> continuation);

    Object resetIfDCSwitched(Continuation<? super Unit> continuation);
}
