/*
 * Gson-based Room converters that store a string map as JSON text, e.g. {"a":"b"}, and parse it
 * back; a null column parses to a null map.
 */
package com.calvodex.assetexplorer.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MapConvertersKotlin {
    @TypeConverter
    fun fromString(value: String?): String {
        // Parses a JSON string literal into its plain String value.
        val listType: Type = object : TypeToken<String?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromHashmap(list: HashMap<String, String>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toHashmap(value: String?): HashMap<String, String>? {
        val mapType: Type = object : TypeToken<HashMap<String, String>?>() {}.type
        return Gson().fromJson(value, mapType)
    }


}
