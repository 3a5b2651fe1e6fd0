/*
 * Supplies the AppticsDB instance through a suspending call with a Continuation.
 */
package com.zoho.apptics.core;

import kotlin.coroutines.Continuation;

public interface AppticsDBWrapper {
    Object getInstance(Continuation<? super AppticsDB> continuation);
}
