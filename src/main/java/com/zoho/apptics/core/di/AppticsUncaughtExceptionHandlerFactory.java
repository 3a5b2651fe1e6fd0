/*
 * Creates the single AppticsUncaughtExceptionHandler and passes it the default handler that
 * AppticsCoreGraph captured when it was first initialized. It asks for no app context, so it can
 * be built before appContext is set.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsUncaughtExceptionHandlerFactory extends Lambda implements Function0 {
    public static final AppticsUncaughtExceptionHandlerFactory INSTANCE = new AppticsUncaughtExceptionHandlerFactory();

    public AppticsUncaughtExceptionHandlerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AppticsUncaughtExceptionHandler(AppticsCoreGraph.defaultUncaughtExceptionHandler);
    }
}
