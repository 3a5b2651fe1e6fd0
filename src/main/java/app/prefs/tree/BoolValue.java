/*
 * Holds a boolean leaf of the preference tree and is compared and hashed by that value, so any two
 * instances holding true are equal.
 */
package app.prefs.tree;

import app.config.ConfigValue;

public final class BoolValue extends ConfigValue {
    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BoolValue)) {
            return false;
        }
        return value == ((BoolValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "BoolVal(v=" + this.value + ")";
    }
}
