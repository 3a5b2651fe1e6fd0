package json.model;

/**
 * A class representing a Json {@code null} value. A shared instance of this class is
 * available as {@code JsonNull#INSTANCE}.
 */
public final class JsonNull extends JsonElement {
    /**
     * Shared instance of JsonNull
     */
    public static final JsonNull INSTANCE = new JsonNull();

    /**
     * Any JsonNull equals any other, so a second instance still equals INSTANCE.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonNull;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals across all instances.
        return JsonNull.class.hashCode();
    }
}
