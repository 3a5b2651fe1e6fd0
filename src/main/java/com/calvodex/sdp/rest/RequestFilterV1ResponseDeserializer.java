/*
 * Builds a FiltersResponseDataV1 from a response whose operation object holds a Details array of
 * filters and a result object. The parsed filters become showAll, and a result message becomes one
 * SDPResponseStatus entry, both inside a nested FiltersResponseData. Any exception gives an empty
 * FiltersResponseDataV1 instead of propagating.
 */
package com.calvodex.sdp.rest;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.calvodex.sdp.base.model.FiltersResponseData;
import com.calvodex.sdp.base.model.FiltersResponseDataV1;
import com.calvodex.sdp.base.model.SDPResponseStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class RequestFilterV1ResponseDeserializer implements JsonDeserializer<FiltersResponseDataV1> {
    @Override
    public FiltersResponseDataV1 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            // Starts empty, so input that is not an object returns this holder with no nested data
            // set.
            FiltersResponseDataV1 filtersResponseDataV1 = new FiltersResponseDataV1(null, 1, null);
            FiltersResponseData filtersResponseData = new FiltersResponseData(null, null, 3, null);
            // An object without an operation member still gets the empty nested
            // FiltersResponseData attached below.
            if (jsonElement instanceof JsonObject) {
                JsonObject root = jsonElement.getAsJsonObject();
                if (root.has("operation")) {
                    JsonObject operation = root.getAsJsonObject("operation");
                    if (!operation.has("Details")) {
                        Object parsed = new Gson().fromJson(jsonElement.getAsJsonObject(), new ResponseStatusMessageTypeToken().getType());
                        return (FiltersResponseDataV1) parsed;
                    }
                    // Details is parsed with a plain Gson, so SDPFilterObjectDeserializer from the
                    // core builder does not run for these elements. Gson builds a List field as an
                    // ArrayList by default, which the cast on the next line depends on.
                    Object showAll = new Gson().fromJson(operation.getAsJsonArray("Details"), new FilterObjectListTypeToken().getType());
                    filtersResponseData.setShowAll((ArrayList) showAll);
                    // Once Details exists, result must be present: a missing result gives null
                    // here, and the has call then throws, which the catch turns into an empty
                    // response.
                    JsonObject result = operation.getAsJsonObject("result");
                    ArrayList arrayList = new ArrayList();
                    // Only the message text is kept and the other status fields are empty; for
                    // example {"message":"ok"} gives one status whose message is ok.
                    if (result.has("message")) {
                        arrayList.add(new SDPResponseStatus("", "", "", kotlin.collections.CollectionsKt.emptyList(), result.get("message").getAsString()));
                    }
                    // Set even when no message exists, so callers then see an empty list.
                    filtersResponseData.setResponseStatus(arrayList);
                }
                filtersResponseDataV1.setFiltersResponseData(filtersResponseData);
            }
            return filtersResponseDataV1;
        } catch (Exception unused) {
            return new FiltersResponseDataV1(null, 1, null);
        }
    }
}
