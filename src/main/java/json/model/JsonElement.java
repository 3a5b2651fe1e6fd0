package json.model;

import com.google.gson.internal.bind.W_2;

import java.io.IOException;

/**
 * A class representing an element of Json. It could either be a {@link JsonObject}, a {@link JsonArray}, a {@link
 * JsonPrimitive} or a {@link JsonNull}.
 */
public abstract class JsonElement {

    /**
     * JsonNull and any other subclass that does not override this throws
     * UnsupportedOperationException naming its class, e.g. "JsonNull".
     */
    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /**
     * This check cannot be overridden because the method is final; the exception message embeds
     * toString(), so it carries the element serialized as Json.
     */
    public final JsonArray getAsJsonArray() {
        if (this instanceof JsonArray) {
            return (JsonArray) this;
        } else {
            throw new IllegalStateException("Not a JSON Array: " + this);
        }
    }

    public final JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        } else {
            throw new IllegalStateException("Not a JSON Object: " + this);
        }
    }

    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        } else {
            throw new IllegalStateException("Not a JSON Primitive: " + this);
        }
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /**
     * Returns the Json string representation of this element.
     */
    @Override
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            K4.b_2 jsonWriter = new K4.b_2(new G4.s_2(sb));
            jsonWriter.V = 1;
            // Null check on the element adapter before writing
            W_2.z.getClass();
            // The builder holds the complete text only after this call returns, so sb is read
            // afterwards.
            com.google.gson.internal.bind.f_2.e(jsonWriter, this);
            return sb.toString();
        } catch (IOException e) {
            // Writing to string should never fail.
            throw new AssertionError(e);
        }
    }
}
