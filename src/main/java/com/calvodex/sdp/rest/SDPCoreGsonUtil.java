/*
 * Assembles the GsonBuilder used for REST parsing: lenient reading plus a custom JsonDeserializer
 * for each model type whose server form varies. The static Companion exposes buildGson, which
 * returns a builder that has not been built yet, so a caller such as GsonUtil calls create or adds
 * more adapters first. Each call starts from a new builder and new deserializer instances, so
 * registrations made by one caller never reach another's Gson.
 */
package com.calvodex.sdp.rest;

import com.google.gson.GsonBuilder;

import androidx.annotation.Keep;

import com.calvodex.sdp.assets.AddAssetResponseDeserializer;
import com.calvodex.sdp.assets.PostPutAssetResponse;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.FiltersResponseDataV1;
import com.calvodex.sdp.base.model.SDPCommonListResponse;
import com.calvodex.sdp.base.model.SDPContentObject;
import com.calvodex.sdp.base.model.SDPFilterObject;
import com.calvodex.sdp.base.model.SDPImageItem;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPItemDeserializer;
import com.calvodex.sdp.base.model.SDPItemWithColor;
import com.calvodex.sdp.base.model.SDPItemWithColorDeserializer;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPItemWithInternalNameDeserializer;
import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.calvodex.sdp.base.model.SDPItemWithSiteDeserializer;
import com.calvodex.sdp.base.model.SDPResourceItem;
import com.calvodex.sdp.base.model.SDPResourceItemDeserializer;
import com.calvodex.sdp.base.model.SDPStatusObject;
import com.calvodex.sdp.base.model.SDPStatusObjectDeserializer;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.base.model.SDPUDfItemDeserializer;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.base.model.SDPUserItemDeserializer;
import com.calvodex.sdp.base.model.SDPUserListResponseDeserializer;
import com.calvodex.sdp.base.model.UsersListResponse;
import com.calvodex.sdp.login.AuthResponseMessageDeserializer;
import com.calvodex.sdp.login.AuthenticateResponseStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public class SDPCoreGsonUtil {

    public static final int $stable = 0;
    /**
     * The single shared factory has no fields, so calls through it from several threads cannot
     * affect one another.
     */
    public static final CoreGsonFactory Companion = new CoreGsonFactory((DefaultConstructorMarker) null);

    public static final class CoreGsonFactory {
        private CoreGsonFactory() {
        }

        /**
         * Delegates to the private constructor and is used here to create Companion.
         */
        public CoreGsonFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A new builder each time keeps adapters that one caller adds out of every other caller's
         * Gson.
         */
        private final GsonBuilder newGsonBuilder() {
            return new GsonBuilder();
        }

        public final GsonBuilder buildGson() {
            GsonBuilder newGsonBuilder = newGsonBuilder();
            // Lenient mode lets Gson accept loosely formed JSON such as unquoted names or
            // single-quoted strings.
            newGsonBuilder.setLenient();
            // registerTypeAdapter matches the exact declared class only, so a field typed as a
            // subclass or supertype of a registered model does not use its deserializer.
            newGsonBuilder.registerTypeAdapter(FiltersResponseDataV1.class, new RequestFilterV1ResponseDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPFilterObject.class, new SDPFilterObjectDeserializer());
            newGsonBuilder.registerTypeAdapter(PostPutAssetResponse.class, new AddAssetResponseDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPCommonListResponse.class, new SDPCommonListResponseDeserializer());
            // The icon, content and filter deserializers parse with their own plain Gson inside,
            // so registering them here does not make them call themselves.
            newGsonBuilder.registerTypeAdapter(SDPImageItem.class, new IconModelObjectDeserializer());
            newGsonBuilder.registerTypeAdapter(FieldProperties.DefaultValue.class, new DefaultValueDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPContentObject.class, new SDPContentObjectDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPUserItem.class, new SDPUserItemDeserializer());
            newGsonBuilder.registerTypeAdapter(UsersListResponse.class, new SDPUserListResponseDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPItemWithSite.class, new SDPItemWithSiteDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPItem.class, new SDPItemDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPItemWithInternalName.class, new SDPItemWithInternalNameDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPItemWithColor.class, new SDPItemWithColorDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPResourceItem.class, new SDPResourceItemDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPUDfItem.class, new SDPUDfItemDeserializer());
            // Nested types are registered by their own class, so only fields declared as
            // AuthMessageProperties use this deserializer.
            newGsonBuilder.registerTypeAdapter(AuthenticateResponseStatus.MessageObject.AuthMessageProperties.class, new AuthResponseMessageDeserializer());
            newGsonBuilder.registerTypeAdapter(UsersListResponse.class, new SDPUserListResponseDeserializer());
            newGsonBuilder.registerTypeAdapter(SDPStatusObject.class, new SDPStatusObjectDeserializer());
            // Returned unbuilt so callers decide when to call create.
            return newGsonBuilder;
        }
    }
}
