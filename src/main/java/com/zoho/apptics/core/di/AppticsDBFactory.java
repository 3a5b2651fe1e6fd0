/*
 * Builds the single AppticsDBWrapperImpl behind AppticsCoreGraph.getAppticsDB from the lazily
 * created DBKey and the app context. The key lazy is read first, so the first database request
 * also creates the preference store and the key.
 */
package com.zoho.apptics.core.di;

import android.content.Context;

import com.zoho.apptics.core.AppticsDBWrapperImpl;
import com.zoho.apptics.core.DBKey;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsDBFactory extends Lambda implements Function0 {
    public static final AppticsDBFactory INSTANCE = new AppticsDBFactory();

    public AppticsDBFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        DBKey dbKey = (DBKey) AppticsCoreGraph.dbKey$.getValue();
        Context context = AppticsCoreGraph.getAppContext();
        return new AppticsDBWrapperImpl(dbKey, context);
    }
}
