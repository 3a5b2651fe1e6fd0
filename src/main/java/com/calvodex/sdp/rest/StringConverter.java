package com.calvodex.sdp.rest;

import g7.n_2;

public final class StringConverter implements n_2 {
    @Override
    public final Object convert(Object value) {
        // The value must be a String; anything else fails this cast.
        return RetrofitApiProvider.PlainTextConverterFactory.toPlainTextBody((String) value);
    }
}
