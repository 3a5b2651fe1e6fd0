/*
 * Creates the single DebugViewImpl shared by the lifecycle dispatcher and the crash listener. It
 * needs no other part of the graph, so it works before appContext is set.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.DebugViewImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DebugViewFactory extends Lambda implements Function0 {
    public static final DebugViewFactory INSTANCE = new DebugViewFactory();

    public DebugViewFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DebugViewImpl();
    }
}
