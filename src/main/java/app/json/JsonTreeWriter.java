/*
 * Turns Java values into JSON by walking them recursively. writeObject dispatches on the runtime
 * type to null, number, array, collection, String-keyed map, registered per-class encoder or enum
 * handling, and calls itself for nested elements. Encoders get this writer back as their
 * ObjectWriter or ValueWriter and write through writeObjectField, writeLongField, writeString and
 * writeBoolean, which all share one JsonWriter. Encoder lookups use the exact runtime class, so a
 * subclass does not pick up its parent's encoder. Checked IO failures leave writeObject unchecked.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import app.schema.EncodingException;
import app.schema.FieldDescriptor;
import app.schema.ObjectEncoder;
import app.schema.ObjectWriter;
import app.schema.ValueEncoder;
import app.schema.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an object graph as JSON through a {@link JsonWriter}, using the registered object and value encoders.
 */
public final class JsonTreeWriter implements ObjectWriter, ValueWriter {
    /**
     * Encoders that write a value's fields inside a JSON object that writeObject opens and closes,
     * keyed by exact class.
     */
    public final HashMap<Class<?>, ObjectEncoder<?>> valueWriters;
    /**
     * Encoders that write a bare value with no object wrapper, tried only when no object encoder
     * matches.
     */
    public final HashMap<Class<?>, ValueEncoder<?>> fallbackWriters;
    /**
     * Used last, for objects that no map, collection, encoder or enum rule covers.
     */
    public final FallbackEncoder fallbackEncoder;
    public final boolean active;
    public final JsonWriter jsonWriter;
    /**
     * Decides how writeNamedValue treats a null value; see that method.
     */
    public final boolean serializeNulls;

    public JsonTreeWriter(Writer writer, HashMap<Class<?>, ObjectEncoder<?>> valueWriters, HashMap<Class<?>, ValueEncoder<?>> fallbackWriters, FallbackEncoder fallbackEncoder, boolean serializeNulls) {
        active = true;
        // The given writer is wrapped, not copied, so output goes straight to it.
        jsonWriter = new JsonWriter(writer);
        this.fallbackEncoder = fallbackEncoder;
        this.valueWriters = valueWriters;
        this.fallbackWriters = fallbackWriters;
        this.serializeNulls = serializeNulls;
    }

    public final JsonTreeWriter writeObject(Object obj) {
        try {
            // Checks run in order, so null and Number are handled before the array, collection and
            // map rules; each element of a Number[] lands here.
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }

            if (obj.getClass().isArray()) {
                // A byte array becomes one Base64 string without line breaks, not a JSON array:
                // bytes 1, 2, 3 write "AQID".
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    ensureActive();
                    String encoded = Base64.encodeToString(bArr, Base64.NO_WRAP);
                    jsonWriter.value(encoded);
                    return this;
                } else {
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        for (int i : (int[]) obj) {
                            jsonWriter.value(i);
                        }
                    } else if (obj instanceof long[]) {
                        for (long j : (long[]) obj) {
                            ensureActive();
                            jsonWriter.value(j);
                        }
                    } else if (obj instanceof double[]) {
                        for (double d : (double[]) obj) {
                            jsonWriter.value(d);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean z : (boolean[]) obj) {
                            jsonWriter.value(z);
                        }
                    } else if (obj instanceof float[]) {
                        for (float f : (float[]) obj) {
                            jsonWriter.value(f);
                        }
                    } else if (obj instanceof short[]) {
                        for (short s : (short[]) obj) {
                            jsonWriter.value(s);
                        }
                    } else if (obj instanceof char[]) {
                        // Each char becomes a one-character string, so 'a','b' writes ["a","b"].
                        for (char c : (char[]) obj) {
                            jsonWriter.value(String.valueOf(c));
                        }
                    } else if (obj instanceof Number[]) {
                        for (Number number : (Number[]) obj) {
                            writeObject(number);
                        }
                    } else {
                        // Any other array is treated as Object[]; each element recurses, so nested
                        // arrays become nested JSON arrays.
                        for (Object element : (Object[]) obj) {
                            writeObject(element);
                        }
                    }
                    jsonWriter.endArray();
                    return this;
                }
            }
            // Collections are written in their iteration order.
            if (obj instanceof Collection) {
                Collection<?> collection = (Collection) obj;
                jsonWriter.beginArray();
                for (Object item : collection) {
                    writeObject(item);
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) obj;
                jsonWriter.beginObject();
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        Object value = entry.getValue();
                        // A non-String key fails this cast and is reported as an EncodingException
                        // that names the key and its class.
                        writeNamedValue(value, (String) key);
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            Class<?> cls = obj.getClass();
            // The exact class is looked up first; the encoder writes fields between the braces
            // opened and closed here.
            ObjectEncoder objectEncoder = valueWriters.get(cls);
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ValueEncoder valueEncoder = fallbackWriters.get(obj.getClass());
            // A value encoder writes directly at the current position, with no braces added.
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // An enum with no encoder is written as its constant name.
                String name = ((Enum) obj).name();
                ensureActive();
                jsonWriter.value(name);
                return this;
            } else {
                // Anything else is opened as an object and handed to the fallback encoder.
                jsonWriter.beginObject();
                fallbackEncoder.encode(obj, this);
                throw null;
            }
        } catch (Throwable e2) {
            // Every failure, including a checked IOException from JsonWriter, is rethrown as-is,
            // so callers see the original exception type.
            throw rethrowUnchecked(e2);
        }
    }

    /**
     * Writes a name and value pair inside the current object. With serializeNulls set, a null
     * value writes nothing, not even the name; otherwise the name is written and null becomes JSON
     * null.
     */
    public final JsonTreeWriter writeNamedValue(Object obj, String str) throws IOException {
        if (serializeNulls) {
            if (obj != null) {
                ensureActive();
                jsonWriter.name(str);
                writeObject(obj);
            }
            return this;
        }
        ensureActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeObject(obj);
        return this;
    }

    @Override
    public final ObjectWriter writeObjectField(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // The field name comes from the descriptor, and nulls follow writeNamedValue's rule.
        writeNamedValue(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final ValueWriter writeBoolean(boolean z) throws IOException {
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectWriter writeLongField(FieldDescriptor fieldDescriptor, long j) throws IOException {
        // Writes the name and the long as one pair, so it must run while a JSON object is open.
        String str = fieldDescriptor.name;
        ensureActive();
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ValueWriter writeString(String str) throws IOException {
        ensureActive();
        jsonWriter.value(str);
        return this;
    }

    /**
     * Called before writes; active is set only in the constructor.
     */
    public final void ensureActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the return type
        // only lets callers write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
