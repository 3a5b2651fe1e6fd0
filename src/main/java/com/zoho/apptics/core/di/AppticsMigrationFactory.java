/*
 * Builds the single AppticsMigrationImpl from the app context alone. In this graph only
 * AppticsDeviceManagerFactory reads it, so it is created the first time the device manager is
 * built.
 */
package com.zoho.apptics.core.di;

import android.content.Context;

import com.zoho.apptics.core.migration.AppticsMigrationImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsMigrationFactory extends Lambda implements Function0 {
    public static final AppticsMigrationFactory INSTANCE = new AppticsMigrationFactory();

    public AppticsMigrationFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        return new AppticsMigrationImpl(context);
    }
}
