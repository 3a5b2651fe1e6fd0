/*
 * Holds a string leaf of the preference tree, with equality and hash taken from the string's
 * content.
 */
package app.prefs.tree;

import app.config.ConfigValue;


import java.util.Objects;

public final class StringValue extends ConfigValue {
    public final String value;

    public StringValue(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof StringValue)) {
            return false;
        }

        // Objects.equals lets a null value compare equal to another null.
        if (!Objects.equals(value, ((StringValue) obj).value)) {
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
        return "Str(v=" + value + ")";
    }
}
