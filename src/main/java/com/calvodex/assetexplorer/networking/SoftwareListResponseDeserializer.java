/*
 * Builds a SoftwareListResponse from a JSON tree by hand. The software list may come under
 * "software" or "softwares", pagination under an optional "list_info", and "response_status" as
 * either one object or an array, which is always stored as a list. Nested parts are parsed by a
 * new plain Gson rather than the context, so adapters registered on the calling Gson are not
 * applied to them.
 */
package com.calvodex.assetexplorer.networking;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.calvodex.assetexplorer.addasset.model.PaginationInfo;
import com.calvodex.assetexplorer.assetdetails.model.SoftwareData;
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponse;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SoftwareListResponseDeserializer implements JsonDeserializer<SoftwareListResponse> {
    @Override
    public SoftwareListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Any part whose key is absent is not set, leaving the new instance's initial value in
        // place.
        SoftwareListResponse softwareListResponse = new SoftwareListResponse();

        JsonObject jsonObject = json.getAsJsonObject();

        // "software" takes priority; "softwares" is read only when "software" is missing, and
        // either key must hold an array.
        if(jsonObject.has("software")) {

            Type dataType = new TypeToken<List<SoftwareData>>() {
            }.getType();

            List<SoftwareData> softwares = new Gson().fromJson(jsonObject.getAsJsonArray("software"), dataType);

            softwareListResponse.setSoftwares(softwares);
        }else {
            if(jsonObject.has("softwares")) {

                Type dataType = new TypeToken<List<SoftwareData>>() {
                }.getType();

                List<SoftwareData> softwares = new Gson().fromJson(jsonObject.getAsJsonArray("softwares"), dataType);

                softwareListResponse.setSoftwares(softwares);
            }
        }

        // Pagination is optional, so setListInfo is skipped when "list_info" is missing.
        if (jsonObject.has("list_info")) {

            Type paginationInfoType = new TypeToken<PaginationInfo>() {
            }.getType();

            PaginationInfo paginationInfo = new Gson().fromJson(jsonObject.getAsJsonObject("list_info"), paginationInfoType);

            softwareListResponse.setListInfo(paginationInfo);
        }

        Type baseResponseType;

        ArrayList<BaseResponseKotlin> responseStatus = new ArrayList<>();

        // response_status may arrive as a single object or as an array
        if (jsonObject.has("response_status") && jsonObject.get("response_status").isJsonObject()) {

            baseResponseType = new TypeToken<BaseResponseKotlin>() {
            }.getType();

            BaseResponseKotlin baseResponse = new Gson().fromJson(jsonObject.getAsJsonObject("response_status"), baseResponseType);

            // One status object is stored as a list of size 1, so callers handle both shapes the
            // same way.
            responseStatus.add(baseResponse);
        } else {

            // Every status value that is not an object is parsed here as an array of statuses.
            baseResponseType = new TypeToken<List<BaseResponseKotlin>>() {
            }.getType();

            responseStatus.addAll(new Gson().fromJson(jsonObject.getAsJsonArray("response_status"), baseResponseType));
        }

        softwareListResponse.setResponseStatus(responseStatus);

        return softwareListResponse;
    }
}
