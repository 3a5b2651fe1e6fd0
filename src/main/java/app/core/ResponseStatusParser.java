/*
 * Turns a JSON response body into an error message and a status code. parseError hands an object
 * body to parseResponseStatusList, which reads the response_status member as either one status
 * object or an array of them. parseError then takes the first status and prefers its first message
 * entry over the status's own fields. Any code that can't be found or parsed falls back to the
 * HTTP status code passed in.
 */
package app.core;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public final class ResponseStatusParser {

    /**
     * Returns null when the key is absent, when its value is neither an object nor an array, or
     * when Gson throws; a lone object is wrapped in a one-element list so callers handle both
     * shapes alike.
     */
    public static List<SDPResponseStatus> parseResponseStatusList(JsonObject data) {
        List<SDPResponseStatus> responseStatusList = null;
        try {
            if (data.has("response_status")) {
                Type type;
                JsonElement sdpResponseStatusElement = data.get("response_status");
                if (sdpResponseStatusElement instanceof JsonObject) {
                    type = new SDPResponseStatusToken().getType();
                    SDPResponseStatus sdpResponseStatus = new Gson().fromJson(data.getAsJsonObject("response_status"), type);
                    responseStatusList = CollectionsKt.listOf(sdpResponseStatus);
                } else if (sdpResponseStatusElement instanceof JsonArray) {
                    type = new SDPResponseStatusListToken().getType();
                    responseStatusList = new Gson().fromJson(data.getAsJsonArray("response_status"), type);
                }
            }
        } catch (Exception e) {
            //ignored
        }
        return responseStatusList;
    }

    public static Pair<String, Integer> parseError(int httpStatusCode, JsonElement responseBodyErrorJsonElement) {
        String errorMessage = null;
        Integer statusCode = null;
        // A null or non-object body skips parsing and yields a null message with the HTTP code.
        if (responseBodyErrorJsonElement != null && responseBodyErrorJsonElement instanceof JsonObject) {
            var responseStatusList = parseResponseStatusList(responseBodyErrorJsonElement.getAsJsonObject());
            if (responseStatusList != null && !responseStatusList.isEmpty()) {
                var responseStatus = responseStatusList.get(0);
                if (responseStatus.getMessages() != null && !responseStatus.getMessages().isEmpty()) {
                    if (responseStatus.getMessages().get(0).getMessage() != null && !StringsKt.isBlank(responseStatus.getMessages().get(0).getMessage())) {
                        errorMessage = responseStatus.getMessages().get(0).getMessage();
                    } else if (responseStatus.getMessage() != null && !StringsKt.isBlank(responseStatus.getMessage())) {
                        errorMessage = responseStatus.getMessage();
                    }
                    // The code comes from the first message when it parses as an integer,
                    // otherwise from the status itself; e.g. a message code "abc" with status code
                    // "4001" gives 4001, and if both fail the HTTP code is used.
                    if (responseStatus.getMessages().get(0).getStatusCode() != null) {
                        var parsedStatusCode = StringsKt.toIntOrNull(responseStatus.getMessages().get(0).getStatusCode());
                        if (parsedStatusCode != null) {
                            statusCode = parsedStatusCode;
                        } else if (responseStatus.getStatusCode() != null) {
                            statusCode = StringsKt.toIntOrNull(responseStatus.getStatusCode());
                        }
                    } else if (responseStatus.getStatusCode() != null) {
                        statusCode = StringsKt.toIntOrNull(responseStatus.getStatusCode());
                    }
                } else {
                    // Without messages, a status code is read only when the status also has a
                    // non-blank message, so a bare code is ignored and the HTTP code stands.
                    if (responseStatus.getMessage() != null && !StringsKt.isBlank(responseStatus.getMessage())) {
                        errorMessage = responseStatus.getMessage();
                        if (responseStatus.getStatusCode() != null) {
                            statusCode = StringsKt.toIntOrNull(responseStatus.getStatusCode());
                        }
                    }
                }
            }
            return new Pair(errorMessage, statusCode != null ? statusCode : httpStatusCode);
        }
        return new Pair(null, httpStatusCode);
    }

}
