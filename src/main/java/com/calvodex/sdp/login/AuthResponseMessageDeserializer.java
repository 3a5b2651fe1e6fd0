/*
 * Gson deserializer that accepts an auth message given either as a JSON object or as a bare
 * primitive and turns it into AuthMessageProperties. Unexpected shapes and parse failures are
 * mapped to an all-null instance rather than thrown.
 */
package com.calvodex.sdp.login;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AuthResponseMessageDeserializer implements JsonDeserializer<AuthenticateResponseStatus.MessageObject.AuthMessageProperties> {
	public static final int $stable = 0;

	@Override
	public AuthenticateResponseStatus.MessageObject.AuthMessageProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Intrinsics.checkNotNullParameter(json, "json");
		Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
		Intrinsics.checkNotNullParameter(context, "context");
		try {
			if (json instanceof JsonObject) {
				Type type = new AuthMessagePropertiesType().getType();
				// The object is re-serialized to a string and parsed by a fresh default Gson, not
				// through context.
				Object fromJson = new Gson().fromJson(json.toString(), type);
				Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
				return (AuthenticateResponseStatus.MessageObject.AuthMessageProperties) fromJson;
			}
			if (json instanceof JsonPrimitive) {
				// A primitive fills only the first constructor argument, e.g. "Invalid code" gives
				// ("Invalid code", null, null).
				return new AuthenticateResponseStatus.MessageObject.AuthMessageProperties(json.getAsString(), null, null);
			}
		} catch (Exception unused) {
			// Any parse exception is swallowed and returns the same all-null result that JsonNull
			// and JsonArray input reach below.
			return new AuthenticateResponseStatus.MessageObject.AuthMessageProperties(null, null, null);
		}
		return new AuthenticateResponseStatus.MessageObject.AuthMessageProperties(null, null, null);
	}
}
