package com.zoho.apptics.core;

import coroutine.context.c_2;

import app.coroutines.internal.g_2;

/**
 * clearCache and clearData take continuations of different types, so neither accepts the other's
 * argument.
 */
public interface ResetApptics {
    Object clearCache(g_2 continuation);

    Object clearData(c_2 continuation);
}
