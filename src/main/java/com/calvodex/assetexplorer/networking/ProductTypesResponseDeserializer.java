/*
 * Builds a ProductTypesResponse from a JSON tree by hand. The types may arrive under
 * "product_type" or "product_types", "list_info" is optional, and "response_status" is turned into
 * a list whether it is one object or an array. Each piece goes through a fresh plain Gson instead
 * of the context, so adapters registered on the outer Gson are not used for these nested values.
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
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponse;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductTypesResponseDeserializer implements JsonDeserializer<ProductTypesResponse> {

    @Override
    public ProductTypesResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Keys that are absent leave the matching setter uncalled, so those fields keep the new
        // instance's initial values.
        ProductTypesResponse productTypesResponse = new ProductTypesResponse();

        JsonObject jsonObject = json.getAsJsonObject();

        // "product_type" is checked first; "product_types" is consulted only when it is missing,
        // and either one must hold an array.
        if(jsonObject.has("product_type")) {

            // The token asks for a List, and the assignment to ArrayList relies on Gson creating
            // an ArrayList for List targets.
            Type productTypesType = new TypeToken<List<ProductTypeKotlin>>() {
            }.getType();

            ArrayList<ProductTypeKotlin> productTypes = new Gson().fromJson(jsonObject.getAsJsonArray("product_type"), productTypesType);

            productTypesResponse.setProductTypes(productTypes);
        }else {
            if(jsonObject.has("product_types")) {

                Type productTypesType = new TypeToken<List<ProductTypeKotlin>>() {
                }.getType();

                ArrayList<ProductTypeKotlin> productTypes = new Gson().fromJson(jsonObject.getAsJsonArray("product_types"), productTypesType);

                productTypesResponse.setProductTypes(productTypes);
            }
        }

        // Without "list_info", no pagination is set.
        if (jsonObject.has("list_info")) {

            Type paginationInfoType = new TypeToken<PaginationInfo>() {
            }.getType();

            PaginationInfo paginationInfo = new Gson().fromJson(jsonObject.getAsJsonObject("list_info"), paginationInfoType);

            productTypesResponse.setListInfo(paginationInfo);
        }

        Type baseResponseType;

        ArrayList<BaseResponseKotlin> responseStatus = new ArrayList<>();

        // response_status may arrive as a single object or as an array
        if (jsonObject.has("response_status") && jsonObject.get("response_status").isJsonObject()) {

            baseResponseType = new TypeToken<BaseResponseKotlin>() {
            }.getType();

            BaseResponseKotlin baseResponse = new Gson().fromJson(jsonObject.getAsJsonObject("response_status"), baseResponseType);

            // A single status object becomes a one-element list; an array of two yields two
            // elements.
            responseStatus.add(baseResponse);
        } else {

            // Any status value that is not an object goes down this array path.
            baseResponseType = new TypeToken<List<BaseResponseKotlin>>() {
            }.getType();

            responseStatus.addAll(new Gson().fromJson(jsonObject.getAsJsonArray("response_status"), baseResponseType));
        }

        productTypesResponse.setResponseStatus(responseStatus);

        return productTypesResponse;
    }
}
