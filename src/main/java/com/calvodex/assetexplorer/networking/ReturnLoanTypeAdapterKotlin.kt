/*
 * Reads a return-loan response from an object that wraps one field whose value is either an array
 * of statuses or a single status object; writing hands the value to a plain Gson.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponse
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponseStatus

class ReturnLoanTypeAdapterKotlin : TypeAdapter<ReturnLoanResponse>() {
    private val gson: Gson = Gson()

    override fun write(jsonWriter: JsonWriter, value: ReturnLoanResponse?) {
        // This Gson has no adapter registered, so it serializes by reflection without re-entering
        // this adapter.
        gson.toJson(value, ReturnLoanResponse::class.java, jsonWriter)
    }

    override fun read(jsonReader: JsonReader): ReturnLoanResponse {
        var checkin: ReturnLoanResponse
        jsonReader.beginObject()
        // The field name is discarded, so any key is accepted, but endObject then requires the
        // object to close after this one value.
        jsonReader.nextName()

        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            var status = gson.fromJson<Any>(jsonReader, Array<ReturnLoanResponseStatus>::class.java) as Array<ReturnLoanResponseStatus?>
            checkin = ReturnLoanResponse(status)
        } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
            var status = gson.fromJson<Any>(jsonReader, ReturnLoanResponseStatus::class.java) as ReturnLoanResponseStatus
            checkin = ReturnLoanResponse(status)
        } else {
            throw JsonParseException("Unexpected token " + jsonReader.peek())
        }

        jsonReader.endObject()
        return checkin
    }

}
