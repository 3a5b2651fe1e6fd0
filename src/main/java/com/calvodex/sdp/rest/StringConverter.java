/*
 * A Retrofit converter that sends a value as a UTF-8 text/plain request body.
 */
package com.calvodex.sdp.rest;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class StringConverter implements Converter<Object, RequestBody> {
    @Override
    public final RequestBody convert(Object value) {
        // Values that are not Strings fail the cast with a ClassCastException.
        return RequestBody.create(MediaType.get("text/plain; charset=UTF-8"), (String) value);
    }
}
