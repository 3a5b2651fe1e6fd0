package com.calvodex.assetexplorer.networking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponse;
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponseStatus;

import java.io.IOException;

/**
 * Reads a return loan response whose status is either a single object or an array.
 */
public class ReturnLoanTypeAdapter extends TypeAdapter<ReturnLoanResponse> {

    /**
     * Plain Gson with nothing registered, so the write and the status reads do not re-enter this
     * adapter.
     */
    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, ReturnLoanResponse value) {
        gson.toJson(value, ReturnLoanResponse.class, out);
    }

    @Override
    public ReturnLoanResponse read(JsonReader in) throws IOException {
        in.beginObject();

        // The first member's name is discarded. The status is expected as its value, either one
        // object or an array.
        in.nextName();

        ReturnLoanResponse result;

        if (in.peek() == JsonToken.BEGIN_ARRAY) {

            ReturnLoanResponseStatus[] responseStatus = gson.fromJson(in, ReturnLoanResponseStatus[].class);

            result = new ReturnLoanResponse(responseStatus);

        } else if (in.peek() == JsonToken.BEGIN_OBJECT) {

            ReturnLoanResponseStatus responseStatus = gson.fromJson(in, ReturnLoanResponseStatus.class);

            result = new ReturnLoanResponse(responseStatus);

        } else {
            // A null or scalar status is rejected here.
            throw new JsonParseException("Unexpected token " + in.peek());
        }
        in.endObject();

        return result;
    }
}
