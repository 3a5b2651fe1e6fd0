package json.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value. A primitive value is either a String, a Number or a Boolean.
 */
public final class JsonPrimitive extends JsonElement {

    /**
     * The value is always a Boolean, Number or String, because each constructor rejects null with
     * NullPointerException.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        this.value = Objects.requireNonNull(bool);

    }

    public JsonPrimitive(Number number) {
        value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string) {
        this.value = Objects.requireNonNull(string);

    }

    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable serializable = primitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            // Only these five types count as integral. Float, Double and BigDecimal never do, even
            // 2.0, so they take the double or BigDecimal paths.
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    /**
     * Convenience method to get this element as a boolean value. If this primitive is not a Boolean,
     * its string form is parsed using {@link Boolean#parseBoolean(String)}.
     *
     * @return this element as a boolean value.
     */
    @Override
    public boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        // Other values parse their text, so the string "TRUE" gives true and the number 1 gives
        // false; parseBoolean accepts only "true", ignoring case.
        return Boolean.parseBoolean(getAsString());
    }

    /**
     * Returns whether self and the specified object are equal.
     *
     * <p>Primitive values are compared as follows:
     * <ol>
     * <li>Only other JsonPrimitive instances can be equal.</li>
     * <li>If both values are {@linkplain #isIntegral(JsonPrimitive) integral}, they are compared as
     *     {@link BigInteger} when one of them is a BigInteger, otherwise as long values.</li>
     * <li>Two {@link BigDecimal} values are compared with {@code compareTo}.</li>
     * <li>Other numbers are compared as double values, with NaN equal to NaN.</li>
     * <li>All other values are compared with {@code equals}.</li>
     * </ol>
     *
     * @return true if self is equal to the specified object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj  == null) {
            return false;
        }
        Class<?> objClass = obj.getClass();
        if (JsonPrimitive.class != objClass) {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }

        // Special treatment for integer types
        if (isIntegral(this) && isIntegral(other)) {
            // BigInteger may exceed the long range, so a mixed pair is widened to BigInteger; e.g.
            // Integer 5 equals BigInteger 5.
            if (value instanceof BigInteger || other.value instanceof BigInteger) {
                return getAsBigInteger().equals(other.getAsBigInteger());
            }
            // Integer 5 equals Long 5 here, although Integer.equals(Long) is false.
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }

        if (value instanceof Number && other.value instanceof Number) {
            if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
                // Let BigDecimal decide if instances are equal (this uses compareTo() == 0)
                BigDecimal a = value instanceof BigDecimal ? (BigDecimal) value : G4.g_2.j(getAsString());
                BigDecimal b = other.value instanceof BigDecimal ? (BigDecimal) other.value : G4.g_2.j(other.getAsString());
                // compareTo ignores scale, so 1.0 and 1.00 are equal here, though
                // BigDecimal.equals says they differ.
                return a.compareTo(b) == 0;
            }

            // Fall back to comparison via double which might be lossy
            double a = getAsDouble();
            // Mixed kinds such as Integer 1 with Double 1.0, or BigDecimal 1.0 with Double 1.0,
            // land here and compare equal.
            double b = other.getAsDouble();
            // equality comparison on doubles doesn't handle NaNs
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings and Booleans compare by equals; the String "1" never equals the Number 1, since
        // the numeric branches need both sides to be Numbers.
        return value.equals(other.value);
    }

    /**
     * Convenience method to get this element as a {@link String}.
     * <ul>
     * <li>If self is actually a string, returns that string.
     * <li>If self is a {@link Number}, returns its {@code toString()}.
     * <li>If self is a {@link Boolean}, returns its {@code toString()}.
     * <li>Otherwise this method throws an {@link AssertionError} (which should be impossible).
     * </ul>
     *
     */
    @Override
    public String getAsString() {
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Number) {
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }

    /**
     * Convenience method to get self as a {@link BigInteger}. Integral numbers are converted from their
     * long value, anything else is parsed from its string form.
     */
    public BigInteger getAsBigInteger() {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        } else if (isIntegral(this)) {
            // An integral value that is not a BigInteger fits in a long, so this conversion is
            // exact.
            return BigInteger.valueOf(getAsNumber().longValue());
        } else {
            // Non-integral numbers and strings go through their text; a Double 2.0 gives "2.0",
            // which is not integer syntax for the BigInteger constructor.
            String s = getAsString();
            G4.g_2.c(s);
            return new BigInteger(s);
        }
    }

    /**
     * Convenience method to get self as a double. If self is a {@link
     * Number} returns {@link Number#doubleValue()} else attempts to parse {@link String}
     * value as a double.
     */
    public double getAsDouble() {
        // A Boolean value reaches Double.parseDouble("true"), which throws NumberFormatException.
        return value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    /**
     * Returns a hash code value for self. Integral numbers hash their long value, other numbers
     * the bits of their double value, and all other values use their own hash code.
     *
     * @return a hash code value for self.
     */
    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        // Integer 5 and Long 5 must get the same hash, since equals treats them as equal; both
        // hash their long value.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            // The high 32 bits are folded into the low ones, as Long.hashCode does; e.g. 5 hashes
            // to 5 and -1 hashes to 0.
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Non-integral numbers hash the bits of their double, matching the double comparison
            // in equals.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    /**
     * Convenience method to get self as a {@link Number}. If self is a {@link String},
     * a {@link Number} wrapping that string is returned.
     *
     * @return self as a {@link Number} object.
     * @throws UnsupportedOperationException if self is neither a {@link String} nor a {@link Number}.
     */
    public Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (!(value instanceof String)) {
            // Only a Boolean can reach this, since value is always a Boolean, Number or String.
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        return new G4.i((String) value);
    }
}
