/*
 * Reads an extend-loan response whose one field holds either an array of ResponseStatusLoanDetails
 * or a single one, and wraps whichever it finds in ExtendAssetsResponse. Writing hands the value
 * to a plain Gson.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsResponse
import com.calvodex.assetexplorer.loandetails.model.ResponseStatusLoanDetails

/**
 * custom deserializer created for extend loan because the response can be in any of the one type
 *
 */
class ExtendLoanTypedAdapterKotlin : TypeAdapter<ExtendAssetsResponse>() {
    private val gson = Gson()

    override fun write(jsonWriter: JsonWriter, value: ExtendAssetsResponse?) {
        // The private Gson has no adapter registered, so serialization goes by reflection rather
        // than back through this adapter.
        gson.toJson(value, ExtendAssetsResponse::class.java, jsonWriter)
    }

    override fun read(jsonReader: JsonReader): ExtendAssetsResponse {
        val extendAssetsResponse: ExtendAssetsResponse
        jsonReader.beginObject()
        // The name is skipped and only the first value is read; the object must hold exactly one
        // field, since endObject below throws if another follows.
        jsonReader.nextName()
        extendAssetsResponse = if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            val extendedDetails= gson.fromJson(
                jsonReader, Array<ResponseStatusLoanDetails>::class.java
            ) as Array<ResponseStatusLoanDetails>
            ExtendAssetsResponse(extendedDetails)
        } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
            val loanedDetails=gson.fromJson(jsonReader, ResponseStatusLoanDetails::class.java) as ResponseStatusLoanDetails
            ExtendAssetsResponse(loanedDetails)
        } else {
            // A null, string or number value is rejected with a JsonParseException naming the
            // token.
            throw JsonParseException("Unexpected token " + jsonReader.peek())
        }
        jsonReader.endObject()
        return extendAssetsResponse
    }

}
