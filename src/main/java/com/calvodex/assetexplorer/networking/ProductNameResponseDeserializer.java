/*
 * Builds a ProductListResponse from a JSON tree by hand. The product list may sit under "products"
 * or "product", pagination under an optional "list_info", and "response_status" may be one object
 * or an array, so each part is read on its own. Each part is parsed with a new plain Gson rather
 * than the context, so adapters registered on the calling Gson do not apply to these nested
 * values.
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
import com.calvodex.assetexplorer.addasset.model.ProductKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductListResponse;
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductNameResponseDeserializer implements JsonDeserializer<ProductListResponse> {
    @Override
    public ProductListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Parts whose keys are missing keep whatever the new instance starts with; for example,
        // with neither product key, setProducts is never called.
        ProductListResponse productListResponse = new ProductListResponse();

        JsonObject jsonObject = json.getAsJsonObject();

        // "products" wins when both keys exist; "product" is only the fallback, and it is also
        // read as an array.
        if(jsonObject.has("products")) {

            Type productsType = new TypeToken<ArrayList<ProductKotlin>>() {
            }.getType();

            ArrayList<ProductKotlin> products = new Gson().fromJson(jsonObject.getAsJsonArray("products"), productsType);

            productListResponse.setProducts(products);
        }else {
            if(jsonObject.has("product")) {

                Type productsType = new TypeToken<ArrayList<ProductKotlin>>() {
                }.getType();

                ArrayList<ProductKotlin> products = new Gson().fromJson(jsonObject.getAsJsonArray("product"), productsType);

                productListResponse.setProducts(products);
            }
        }

        // Pagination is optional; without "list_info", setListInfo is not called.
        if (jsonObject.has("list_info")) {

            Type paginationInfoType = new TypeToken<PaginationInfo>() {
            }.getType();

            PaginationInfo paginationInfo = new Gson().fromJson(jsonObject.getAsJsonObject("list_info"), paginationInfoType);

            productListResponse.setListInfo(paginationInfo);
        }

        Type baseResponseType;

        ArrayList<BaseResponseKotlin> responseStatus = new ArrayList<>();

        // response_status may arrive as a single object or as an array
        if (jsonObject.has("response_status") && jsonObject.get("response_status").isJsonObject()) {

            baseResponseType = new TypeToken<BaseResponseKotlin>() {
            }.getType();

            BaseResponseKotlin baseResponse = new Gson().fromJson(jsonObject.getAsJsonObject("response_status"), baseResponseType);

            // A lone status object is wrapped, so callers always get a list: one object gives size
            // 1, and an array of three gives size 3.
            responseStatus.add(baseResponse);
        } else {

            // Any value that is not an object is read here as an array of statuses.
            baseResponseType = new TypeToken<List<BaseResponseKotlin>>() {
            }.getType();

            responseStatus.addAll(new Gson().fromJson(jsonObject.getAsJsonArray("response_status"), baseResponseType));
        }

        productListResponse.setResponseStatus(responseStatus);

        return productListResponse;
    }
}
