/*
 * Holds a 64-bit integer leaf, which TreeNodeUtils stores as a node's int value kind; equality and
 * hash use the number.
 */
package app.prefs.tree;

import app.config.ConfigValue;

public final class LongValue extends ConfigValue {
    public final long value;

    public LongValue(long mLong) {
        this.value = mLong;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LongValue)) {
            return false;
        }
        return value == ((LongValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IntVal(v=" + this.value + ")";
    }
}
