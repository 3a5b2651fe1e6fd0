/*
 * Converts an extend-loan response between JSON and ExtendAssetsResponse. Its single member may
 * hold one status object or an array of them, and the shape of that value picks which constructor
 * builds the response.
 */
package com.calvodex.assetexplorer.networking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsResponse;
import com.calvodex.assetexplorer.loandetails.model.ResponseStatusLoanDetails;

import java.io.IOException;

/**
 * Reads an extend loan response whose status is either a single object or an array.
 */
public class ExtendLoanTypedAdapter extends TypeAdapter<ExtendAssetsResponse> {

    /**
     * This Gson has no adapters registered, so writing and the nested reads go by reflection and
     * never call back into this adapter.
     */
    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, ExtendAssetsResponse value) {

        gson.toJson(value, ExtendAssetsResponse.class, out);

    }

    @Override
    public ExtendAssetsResponse read(JsonReader in) throws IOException {

        in.beginObject();

        // The member name is skipped without being checked, so whatever key comes first is taken
        // as the status.
        in.nextName();

        ExtendAssetsResponse result;
        if (in.peek() == JsonToken.BEGIN_ARRAY) {

            ResponseStatusLoanDetails[] responseStatus = gson.fromJson(in, ResponseStatusLoanDetails[].class);

            result = new ExtendAssetsResponse(responseStatus);

        } else if (in.peek() == JsonToken.BEGIN_OBJECT) {

            ResponseStatusLoanDetails responseStatus = gson.fromJson(in, ResponseStatusLoanDetails.class);

            result = new ExtendAssetsResponse(responseStatus);

        } else {
            // A null or scalar value, such as "status": null, ends up here as a
            // JsonParseException.
            throw new JsonParseException("Unexpected token " + in.peek());
        }
        // This throws if a second member follows, so the response object must hold exactly one
        // member.
        in.endObject();

        return result;

    }
}
