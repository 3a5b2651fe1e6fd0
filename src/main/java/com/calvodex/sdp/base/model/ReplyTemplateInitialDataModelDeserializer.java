/*
 * Turns a reply-template response into a ReplyTemplateInitialDataModel that holds at most one
 * Notification plus the parsed response statuses. It picks one of three keys and accepts either an
 * array or a single object under it. The response status is always set last, from the whole
 * object, whichever branch ran.
 */
package com.calvodex.sdp.base.model;

import app.core.ResponseStatusParser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyTemplateInitialDataModelDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {

        // Mask 3 makes both constructor arguments take their defaults, giving an empty model to
        // fill in.
        final ReplyTemplateInitialDataModel replyTemplateInitialDataModel = new ReplyTemplateInitialDataModel(null, null, 3, null);
        final JsonObject asJsonObject = json.getAsJsonObject();
        // Pick the first key present: notification_templates, reply_templates, otherwise notification
        String key = "notification_templates";
        if (!asJsonObject.has("notification_templates")) {
            key = "reply_templates";
            if (!asJsonObject.has("reply_templates")) {
                key = "notification";
            }
        }
        // "notification" is chosen without checking that it exists, so this test skips parsing
        // when none of the three keys is present.
        if (asJsonObject.has(key)) {
            if (asJsonObject.get(key) instanceof JsonArray) {
                Type listType = new NotificationListTypeToken().getType();
                Gson gson = new Gson();
                // A new default Gson is used instead of the context, so adapters registered on the
                // caller's Gson are not applied to the elements.
                Object objFromJson = gson.fromJson(asJsonObject.getAsJsonArray(key), listType);
                Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                // Only the first array element is kept. An empty array leaves no notification
                // set.
                if (!((ArrayList) objFromJson).isEmpty()) {
                    replyTemplateInitialDataModel.setNotification((ReplyTemplateInitialDataModel.Notification) ((ArrayList) objFromJson).get(0));
                }
            } else if (!asJsonObject.get(key).isJsonNull()) {
                Type notificationType = new NotificationTypeToken().getType();
                Gson gson = new Gson();
                replyTemplateInitialDataModel.setNotification((ReplyTemplateInitialDataModel.Notification) gson.fromJson((JsonElement) asJsonObject.getAsJsonObject(key), notificationType));
            }
        }
        replyTemplateInitialDataModel.setResponseStatus(ResponseStatusParser.parseResponseStatusList(asJsonObject));
        return replyTemplateInitialDataModel;
    }
}
