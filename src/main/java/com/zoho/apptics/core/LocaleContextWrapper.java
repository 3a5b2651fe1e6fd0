/*
 * Context wrapper obtained through Companion.wrap, which reads AppticsModule.Companion and wraps
 * the given context unchanged; with no overrides, every call goes to the base context.
 */
package com.zoho.apptics.core;

import android.content.Context;
import android.content.ContextWrapper;


public final class LocaleContextWrapper extends ContextWrapper {
    public static final Companion Companion = new Companion();

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static final class Companion {
        private Companion() {
        }

        public static LocaleContextWrapper wrap(Context context) {
            AppticsModule.Companion.getClass();
            return new LocaleContextWrapper(context);
        }
    }

}
