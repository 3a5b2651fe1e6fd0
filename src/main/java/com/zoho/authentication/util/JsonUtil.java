/*
 * Serialises a String-to-String map as a JSON array of [key, value] pairs and parses that form
 * back into a map, through a single enum instance.
 */
package com.zoho.authentication.util;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public enum JsonUtil {
    INSTANCE;

    public String encodeJson(HashMap<String, String> data) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Pair order follows HashMap iteration and is not fixed.
        for(String key : data.keySet()) {
            JSONArray dataArray = new JSONArray();
            dataArray.put(0,key);
            dataArray.put(1,data.get(key));
            jsonArray.put(dataArray);
        }
        return jsonArray.toString();
    }

    public HashMap<String, String> decodeJson(String dataJsonString) throws JSONException {
        HashMap<String, String> data = new HashMap<>();
        JSONArray jsonArray = new JSONArray(dataJsonString);
        for (int i = 0; i < jsonArray.length() ; i++) {
            JSONArray dataArray = jsonArray.getJSONArray(i);
            // optString yields "" for a missing element. A repeated key keeps the value of its
            // last pair.
            String key = dataArray.optString(0);
            String value = dataArray.optString(1);
            data.put(key,value);
        }
        return data;
    }

}
