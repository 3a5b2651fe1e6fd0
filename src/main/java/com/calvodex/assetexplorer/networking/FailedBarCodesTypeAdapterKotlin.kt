/*
 * Reads a failed-barcodes payload whose one field holds either an array of RecordKotlin or a
 * single RecordKotlin. It builds FailedBarcodesKotlin from a list in the first case and from the
 * lone record in the second. Writing delegates to a plain Gson that serializes the value by
 * reflection rather than through this adapter.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.calvodex.assetexplorer.addasset.model.FailedBarcodesKotlin
import com.calvodex.assetexplorer.addasset.model.RecordKotlin

import java.util.ArrayList

/**
 * Custom deserializer written as the response_status maybe in any of the two ways `JSON object` or `JSON Array`
 */
class FailedBarCodesTypeAdapterKotlin: TypeAdapter<FailedBarcodesKotlin>() {
    private val gson = Gson()

    override fun write(jsonWriter: JsonWriter, value: FailedBarcodesKotlin?) {
        gson.toJson(value, FailedBarcodesKotlin::class.java, jsonWriter)
    }

    override fun read(jsonReader: JsonReader): FailedBarcodesKotlin {
        val failedRecordObject: FailedBarcodesKotlin
        jsonReader.beginObject()
        // Only the value matters: the name is skipped, and since endObject follows a single value,
        // an object with a second field makes endObject throw.
        jsonReader.nextName()
        failedRecordObject = if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            val response_statusArray= gson.fromJson<Array<RecordKotlin>>(
                jsonReader, Array<RecordKotlin>::class.java
            )
            // The array is copied into a new ArrayList, so [r1, r2] yields a two-element list and
            // [] an empty one.
            FailedBarcodesKotlin(response_statusArray.toCollection(ArrayList<RecordKotlin>()))
        } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
            val response_statusObject=gson.fromJson<RecordKotlin>(jsonReader, RecordKotlin::class.java) as RecordKotlin
            FailedBarcodesKotlin(response_statusObject)
        } else {
            // Any other token, such as null or a string, ends parsing with a JsonParseException.
            throw JsonParseException("Unexpected token " + jsonReader.peek())
        }
        jsonReader.endObject()
        return failedRecordObject
    }
}
