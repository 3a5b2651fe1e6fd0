/*
 * Holds a ByteString leaf of the preference tree; equality and hash follow the ByteString, so
 * instances with the same bytes are equal and hash alike.
 */
package app.prefs.tree;

import app.config.ConfigValue;

import com.google.protobuf.ByteString;

import java.util.Objects;

public final class BytesValue extends ConfigValue {
    public final ByteString value;

    public BytesValue(ByteString byteString) {
        this.value = byteString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BytesValue)) {
            return false;
        }

        // Objects.equals also accepts a null value on either side.
        if (!Objects.equals(value, ((BytesValue) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "BytesVal(v=" + this.value + ")";
    }
}
