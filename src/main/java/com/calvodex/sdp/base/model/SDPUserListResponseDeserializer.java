/*
 * Builds a UsersListResponse from a JSON object: first the user array under the first matching
 * key, then an optional image token, list info and response status. Each part is set only when it
 * is present, so absent parts leave the response as constructed. Parsing goes through the shared
 * Gson from GsonUtil rather than the deserialization context.
 */
package com.calvodex.sdp.base.model;

import com.google.gson.reflect.TypeToken;
import kotlin.collections.CollectionsKt;

import com.calvodex.sdp.rest.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SDPUserListResponseDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");

        final UsersListResponse usersListResponse = new UsersListResponse();
        Gson gson = GsonUtil.Companion.getGson();

        JsonObject jsonObject = json.getAsJsonObject();
        // The user list may come under any of these keys; "users" is the fallback
        String key = "users";
        // Keys are tested in the order recipient, technician, owner, requester, mentions; for
        // example, an object holding both "owner" and "mentions" is read from "owner".
        if (!jsonObject.has("recipient")) {
            if (!jsonObject.has("technician")) {
                if (!jsonObject.has("owner")) {
                    if (!jsonObject.has("requester")) {
                        if (jsonObject.has("mentions")) {
                            key = "mentions";
                        }
                    } else {
                        key = "requester";
                    }
                } else {
                    key = "owner";
                }
            } else {
                key = "technician";
            }
        } else {
            key = "recipient";
        }

        // Only the fallback "users" can be missing at this point; the value must be a JSON array
        // for getAsJsonArray to succeed.
        if (jsonObject.has(key)) {
            Type usersType = new TypeToken<ArrayList<SDPUserItem>>() { }.getType();
            Object objFromJson = gson.fromJson((JsonElement) jsonObject.getAsJsonArray(key), usersType);
            Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
            usersListResponse.setUsers((ArrayList) objFromJson);
        }
        // A JSON null token is skipped because getAsString throws on JsonNull.
        if (jsonObject.has("image_token") && !jsonObject.get("image_token").isJsonNull()) {
            usersListResponse.setImageToken(jsonObject.get("image_token").getAsString());
        }
        if (jsonObject.has("list_info")) {
            Type listInfoType = ListInfo.class;
            Object listInfo = gson.fromJson((JsonElement) jsonObject.getAsJsonObject("list_info"), listInfoType);
            Intrinsics.checkNotNullExpressionValue(listInfo, "fromJson(...)");
            usersListResponse.setListInfo((ListInfo) listInfo);
        }
        // Without a status, the response returns here with whatever users, token and list info
        // were already set.
        if (!jsonObject.has("response_status")) {
            return usersListResponse;
        }
        // A single status object is wrapped in a one-element list so the field is always a list;
        // an array is parsed as a list directly; any other shape leaves the status unset.
        if (jsonObject.get("response_status") instanceof JsonObject) {
            Type statusType = SDPResponseStatus.class;
            Object responseStatus = gson.fromJson((JsonElement) jsonObject.getAsJsonObject("response_status"), statusType);
            usersListResponse.setResponseStatus(CollectionsKt.listOf((SDPResponseStatus) responseStatus));
        } else if (jsonObject.get("response_status") instanceof JsonArray) {
            Type statusListType = new TypeToken<List<SDPResponseStatus>>() { }.getType();
            usersListResponse.setResponseStatus((List) gson.fromJson((JsonElement) jsonObject.getAsJsonArray("response_status"), statusListType));
        }
        return usersListResponse;
    }
}
