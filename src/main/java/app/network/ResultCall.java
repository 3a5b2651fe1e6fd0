/*
 * Wraps a Retrofit Call so that each non-cancelled outcome of enqueue reaches the caller as a
 * successful response holding an ApiResult. A 2xx reply with a body becomes Success, while a
 * failed status, a missing body or a transport error becomes Failure carrying an ApiCallException
 * with a user-facing message. enqueue forwards to the delegate and routes its callbacks through
 * toResult or resolveMessage, and parseErrorResponse reads the error body as JSON to build the
 * exception. The error field holds the latest failure and is read back while that exception is
 * built.
 */
package app.network;

import com.google.gson.JsonParseException;

import app.network.ApiResult;
import app.core.ResponseStatusParser;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.calvodex.sdp.R;

import kotlin.NotImplementedError;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public final class ResultCall<T> implements Call<ApiResult<? extends T>> {
    private final Call<T> delegate;
    /**
     * Latest failure seen: either the transport Throwable from onFailure or the chain built in
     * parseErrorResponse; each new failure overwrites it.
     */
    private Throwable error;
    private final Application appContext;
    private final ResponseStatusParser statusParser;

    public ResultCall(Call<T> delegate, Application appContext) {
        Intrinsics.checkNotNullParameter(delegate, "call");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.delegate = delegate;
        this.appContext = appContext;
        this.statusParser = new ResponseStatusParser();
    }

    /**
     * Order matters: the SSL, timeout and connect exceptions are all IOExceptions, so they must be
     * tested before the general IOException branch. Anything unmatched falls back to the localized
     * message, then the plain message, then the still_under_maintenance string.
     */
    private final String resolveMessage(Throwable error) {
        if (error instanceof ApiException) {
            String message = ((ApiException) error).getMessage();
            return message == null ? this.appContext.getString(R.string.invalid_url_alert_body) : message;
        }
        if (error instanceof SocketTimeoutException) {
            return this.appContext.getString(R.string.sock_time);
        }
        if (error instanceof SSLHandshakeException) {
            return this.appContext.getString(R.string.invalid_https_alert_title);
        }
        if (error instanceof SSLPeerUnverifiedException) {
            return this.appContext.getString(R.string.invalid_https_alert_title);
        }
        if (error instanceof SSLProtocolException) {
            return this.appContext.getString(R.string.header_valid_sdp_server_address);
        }
        if (error instanceof SSLKeyException) {
            return this.appContext.getString(R.string.header_valid_sdp_server_address);
        }
        if (error instanceof ConnectException) {
            return this.appContext.getString(R.string.header_valid_sdp_server_address);
        }
        if (error instanceof IOException) {
            String message2 = ((IOException) error).getMessage();
            // Gives the HTTPS title for the exact message "not verified". Keeps the message when
            // it equals invalid_response_body or contains the channel_invite_cheked text. Any
            // other message, including null, gives the server address hint.
            return Intrinsics.areEqual("not verified", message2) ? this.appContext.getString(R.string.invalid_https_alert_title) : Intrinsics.areEqual(message2, this.appContext.getString(R.string.invalid_response_body)) ? this.appContext.getString(R.string.invalid_response_body) : (message2 == null || !StringsKt.contains(message2, this.appContext.getString(R.string.channel_invite_cheked), false)) ? this.appContext.getString(R.string.header_valid_sdp_server_address) : message2;
        }
        if (error instanceof IllegalArgumentException) {
            return this.appContext.getString(R.string.request_url_malfunction);
        }
        if (error instanceof JsonParseException) {
            return this.appContext.getString(R.string.invalid_response_body);
        }
        if (error != null) {
            String message3 = error.getLocalizedMessage();
            if (message3 != null) {
                return message3;
            }
        }
        String message4 = error != null ? error.getMessage() : null;
        return message4 == null ? this.appContext.getString(R.string.still_under_maintenance) : message4;
    }

    private final ApiCallException parseErrorResponse(Reader errorReader, int statusCode) {
        JsonElement errorJson = null;
        if (errorReader != null) {
            Reader reader = errorReader;
            // Lenient mode lets Gson accept loosely formed JSON; a body that still fails to parse
            // leaves errorJson null instead of throwing.
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(true);
            Type type = new ResponseTypeToken().getType();
            try {
                errorJson = (JsonElement) new Gson().fromJson(jsonReader, TypeToken.get(type));
            } catch (JsonParseException e) {
                errorJson = null;
            }
        }
        String errorMessage = null;
        JSONObject jsonObject;
        // Only a JSON object is copied into a JSONObject and kept as text in errorMessage; an
        // array, a primitive or a missing body gives an empty JSONObject and a null errorMessage.
        if (errorJson instanceof JsonObject) {
            JsonObject asJsonObject = errorJson.getAsJsonObject();
            JsonObject asJsonObject2 = errorJson.getAsJsonObject();
            String obj = asJsonObject.toString();
            String obj2 = asJsonObject2.toString();
            try {
                jsonObject = new JSONObject(obj);
            } catch (JSONException e) {
                // The JSONException is rethrown without being declared. toResult catches only
                // ApiCallException, so it escapes to the caller.
                throw sneakyThrow(e);
            }
            errorMessage = obj2;
        } else {
            jsonObject = new JSONObject();
        }
        // The parser turns the status and JSON into a message, which may be null, and a result
        // code.
        Pair<String, Integer> parseError = this.statusParser.parseError(statusCode, errorJson);
        String parsedMessage = parseError.getFirst();
        int resultCode = parseError.getSecond().intValue();
        String currentMessage = parsedMessage;
        if (currentMessage == null) {
            currentMessage = this.appContext.getString(R.string.still_under_maintenance);
            Intrinsics.checkNotNullExpressionValue(currentMessage, "getString(...)");
        }
        // Builds a cause chain of the message, then the status code as text, then the raw JSON
        // text; a 500 with body {"x":1} reads parsed message, "500", {"x":1}.
        this.error = new Throwable(currentMessage, new Throwable(String.valueOf(statusCode), new Throwable(errorJson != null ? errorJson.toString() : null)));
        String message = parsedMessage;
        Throwable error = this.error;
        // With no parsed message, resolveMessage gets a plain Throwable and returns its localized
        // message, which is the still_under_maintenance string set above.
        if (message == null) {
            String message2 = resolveMessage(error);
            message = message2 == null ? this.appContext.getString(R.string.still_under_maintenance) : message2;
        }
        return new ApiCallException(message, error, jsonObject, errorMessage, resultCode);
    }

    @Override // retrofit2.Call
    public Request request() {
        Request request = this.delegate.request();
        Intrinsics.checkNotNullExpressionValue(request, "request(...)");
        return request;
    }

    @Override // retrofit2.Call
    public Call<ApiResult<? extends T>> clone() {
        // Returns a new instance around a clone of the delegate, so it can be enqueued again.
        return new ResultCall<>(this.delegate.clone(), this.appContext);
    }

    @Override // retrofit2.Call
    public void cancel() {
        this.delegate.cancel();
    }

    @Override // retrofit2.Call
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override // retrofit2.Call
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override // retrofit2.Call
    public okio.Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override // retrofit2.Call
    public retrofit2.Response<ApiResult<? extends T>> execute() {
        throw new NotImplementedError();
    }

    /**
     * A null body always gives a Failure, whatever the status code. Only ApiCallException is
     * turned into a Failure here.
     */
    public final <T> ApiResult<T> toResult(retrofit2.Response<T> callResponse) {
        ApiResult<T> apiResult;
        Intrinsics.checkNotNullParameter(callResponse, "response");
        Response raw = callResponse.raw();
        try {
            T bodyData = callResponse.body();
            // isSuccessful covers codes 200 to 299; the error body is read as a character stream
            // in its declared charset, or passed as null when there is none.
            if (!raw.isSuccessful() || bodyData == null) {
                ResponseBody errorBody = callResponse.errorBody();
                throw parseErrorResponse(errorBody == null ? null : errorBody.charStream(), raw.code());
            }
            apiResult = new ApiResult.Success<>(bodyData);
        } catch (ApiCallException failure) {
            apiResult = new ApiResult.Failure(failure);
        }
        return apiResult;
    }

    @Override // retrofit2.Call
    public void enqueue(Callback<ApiResult<? extends T>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Both delegate callbacks answer through callback.onResponse with Response.success, so
        // this class never calls the caller's onFailure.
        this.delegate.enqueue(new Callback<T>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<T> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A cancelled call reports nothing at all, neither Success nor Failure.
                if (call.isCanceled()) {
                    return;
                }
                ResultCall.this.error = t;
                // A transport failure has no JSON body or error text, so it uses -1 as the result
                // code.
                callback.onResponse(ResultCall.this, retrofit2.Response.success(new ApiResult.Failure(new ApiCallException(ResultCall.this.resolveMessage(ResultCall.this.error), ResultCall.this.error, null, null, -1))));
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Both successful and error HTTP replies go through toResult.
                callback.onResponse(ResultCall.this, retrofit2.Response.success(ResultCall.this.toResult(response)));
            }
        });
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as an unchecked type at the call site, so no throws clause is needed; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and nothing
        // is ever returned.
        throw (E) thrown;
    }
}
