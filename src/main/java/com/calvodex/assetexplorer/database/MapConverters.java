/*
 * Gson-backed Room type converters: a String-to-String map is written as JSON text and read back,
 * and a JSON string value is parsed into a plain String.
 */
package com.calvodex.assetexplorer.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MapConverters {

    @TypeConverter
    public static String fromString(String value) {
        Type listType = new TypeToken<String>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromHashmap(HashMap<String,String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public static HashMap<String,String> toHashmap(String value) {
        // The anonymous TypeToken keeps the generic map type that erasure would drop from a class
        // literal.
        Type mapType = new TypeToken<HashMap<String,String>>() {}.getType();
        return new Gson().fromJson(value, mapType);
    }
}
