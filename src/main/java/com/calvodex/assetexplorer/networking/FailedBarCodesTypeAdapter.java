/*
 * Reads failed barcodes from a JSON object whose single member holds either one RecordKotlin or an
 * array of them, and writes FailedBarcodes back out through a plain Gson.
 */
package com.calvodex.assetexplorer.networking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.calvodex.assetexplorer.addasset.model.FailedBarcodes;
import com.calvodex.assetexplorer.addasset.model.RecordKotlin;

import java.io.IOException;

/**
 * Reads failed barcodes given either as a single record or as an array of records.
 */
public class FailedBarCodesTypeAdapter extends TypeAdapter<FailedBarcodes> {

    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, FailedBarcodes value) {
        gson.toJson(value, FailedBarcodes.class, out);
    }

    @Override
    public FailedBarcodes read(JsonReader in) throws IOException {

        in.beginObject();

        // The key is skipped unread; only the shape of the value chooses between the array and
        // single-record constructors.
        in.nextName();

        FailedBarcodes result;

        if (in.peek() == JsonToken.BEGIN_ARRAY) {

            RecordKotlin[] responseStatus = gson.fromJson(in, RecordKotlin[].class);

            result = new FailedBarcodes(responseStatus);

        } else if (in.peek() == JsonToken.BEGIN_OBJECT) {

            RecordKotlin responseStatus = gson.fromJson(in, RecordKotlin.class);

            result = new FailedBarcodes(responseStatus);

        } else {
            // Null or scalar values, for example a bare string, are rejected here.
            throw new JsonParseException("Unexpected token " + in.peek());
        }
        // This throws if the object has another member, so exactly one is expected.
        in.endObject();

        return result;
    }
}
