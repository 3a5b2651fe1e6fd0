/*
 * Captures the JsonElement type for Gson when ResultCall parses error bodies.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

public final class ResponseTypeToken extends TypeToken<JsonElement> {
}
