/*
 * Provides a static Companion whose getGson turns the shared core builder into a Gson, so callers
 * get lenient parsing and every core deserializer.
 */
package com.calvodex.sdp.rest;

import com.google.gson.Gson;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class GsonUtil extends SDPCoreGsonUtil {

    public static final int $stable = 0;
    public static final GsonFactory Companion = new GsonFactory((DefaultConstructorMarker) null);

    public static final class GsonFactory {
        private GsonFactory() {
        }

        public GsonFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the builder and a new Gson on each call, and no instance is cached between calls.
         */
        public final Gson getGson() {
            return SDPCoreGsonUtil.Companion.buildGson().create();
        }
    }
}
