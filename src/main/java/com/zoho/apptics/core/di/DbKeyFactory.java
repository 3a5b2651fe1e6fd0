/*
 * Produces the DBKey that AppticsDBFactory reads before building the database. invoke fetches the
 * core preferences, which requires appContext, and checks them for null before constructing the
 * key with no arguments.
 */
package com.zoho.apptics.core.di;

import android.content.SharedPreferences;

import com.zoho.apptics.core.DBKey;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DbKeyFactory extends Lambda implements Function0 {
    public static final DbKeyFactory INSTANCE = new DbKeyFactory();

    public DbKeyFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new DBKey();
    }
}
