/*
 * Holds a double leaf of the preference tree, compared and hashed by its value.
 */
package app.prefs.tree;

import app.config.ConfigValue;

public final class DoubleValue extends ConfigValue {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleValue)) {
            return false;
        }
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with Double.hashCode.
        return Double.compare(value, ((DoubleValue) obj).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "DoubleVal(v=" + this.value + ")";
    }
}
