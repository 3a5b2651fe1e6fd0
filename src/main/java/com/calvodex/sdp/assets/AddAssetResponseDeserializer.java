/*
 * Turns an add or update asset JSON reply into a PostPutAssetResponse. It accepts a single asset
 * or workstation object, a list of assets or workstations, and a response_status given either as
 * one object or as an array. Each shape is normalised into a list, and each part is parsed with
 * its own Gson type token.
 */
package com.calvodex.sdp.assets;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.asset.AssetListTypeToken;
import app.asset.AssetListTypeTokenAlt;
import app.asset.AssetTypeToken;
import app.asset.AssetTypeTokenAlt;
import app.asset.ResponseStatusListTypeToken;
import app.asset.ResponseStatusTypeToken;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddAssetResponseDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Both fields start null, so any key absent from the JSON leaves its field null rather
        // than empty.
        PostPutAssetResponse response = new PostPutAssetResponse(null, null);
        Intrinsics.checkNotNull(json);
        JsonObject object = json.getAsJsonObject();
        JsonObject members = object;
        // A single object is wrapped into a one-element list. If Gson yields null, the list stays
        // empty instead.
        if (members.has("asset")) {
            Type assetListType = new AssetTypeToken().getType();
            ArrayList assetsArray = new ArrayList();
            AssetModel asset = (AssetModel) new Gson().fromJson(object.getAsJsonObject("asset"), assetListType);
            if (asset != null) {
                assetsArray.add(asset);
            }

            response.setAssets(assetsArray);
        }

        // Parsed the same way as "asset". If both keys are present, this later setAssets call
        // replaces the "asset" result.
        if (members.has("workstation")) {
            Type assetListType = new AssetTypeTokenAlt().getType();
            ArrayList assetsArray = new ArrayList();
            AssetModel asset = (AssetModel) new Gson().fromJson(object.getAsJsonObject("workstation"), assetListType);
            if (asset != null) {
                assetsArray.add(asset);
            }

            response.setAssets(assetsArray);
        }

        // A plural list overrides any singular result above. "assets" takes precedence over
        // "workstations". For example, {"asset":{…},"assets":[a,b]} ends with the assets [a, b].
        if (members.has("assets")) {
            Type assetListType = new AssetListTypeToken().getType();
            ArrayList assetsArray = (ArrayList) new Gson().fromJson(object.getAsJsonArray("assets"), assetListType);
            response.setAssets(assetsArray);
        } else if (members.has("workstations")) {
            Type assetListType = new AssetListTypeTokenAlt().getType();
            ArrayList assetsArray = (ArrayList) new Gson().fromJson(object.getAsJsonArray("workstations"), assetListType);
            response.setAssets(assetsArray);
        }

        // A JSON object is wrapped into a one-element list. An array is parsed as a list. Any
        // other shape, such as a primitive, leaves the response status null.
        if (members.has("response_status")) {
            JsonElement element = object.get("response_status");
            if (element instanceof JsonObject) {
                Type assetListType = new ResponseStatusTypeToken().getType();
                SDPResponseStatus asset = (SDPResponseStatus) new Gson().fromJson(object.getAsJsonObject("response_status"), assetListType);
                ArrayList responseStatusList = new ArrayList();
                responseStatusList.add(asset);
                response.setResponseStatus(responseStatusList);
            } else {
                element = object.get("response_status");
                if (element instanceof JsonArray) {
                    Type assetListType = new ResponseStatusListTypeToken().getType();
                    List assetsArray = (List) new Gson().fromJson(object.getAsJsonArray("response_status"), assetListType);
                    response.setResponseStatus(assetsArray);
                }
            }
        }
        return response;
    }
}
