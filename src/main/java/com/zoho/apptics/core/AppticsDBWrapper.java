package com.zoho.apptics.core;

import coroutine.context.c_2;

/**
 * Callers pass their continuation to execute; it takes no other input.
 */
public interface AppticsDBWrapper {
    Object execute(c_2 continuation);
}
