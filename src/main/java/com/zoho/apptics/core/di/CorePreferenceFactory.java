/*
 * Opens the private SharedPreferences file named apptics-core for the app context and returns it
 * as the value of AppticsCoreGraph.corePreference$. Most other factories read this one object, and
 * it depends only on appContext, so it sits at the base of most chains in the graph.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.UtilsKt;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CorePreferenceFactory extends Lambda implements Function0 {
    public static final CorePreferenceFactory INSTANCE = new CorePreferenceFactory();

    public CorePreferenceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        Lazy lazyDelegate = UtilsKt.lazyDelegate;
        AppticsModule.Companion.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("apptics-core", Context.MODE_PRIVATE);
        // Throws a NullPointerException with this message if getSharedPreferences returned null,
        // so the lazy never caches a null value.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "{\n        getSharedPrefe\u2026ntext.MODE_PRIVATE)\n    }");
        return sharedPreferences;
    }
}
