/*
 * Compares two Comparables with null ordered before any non-null value and two nulls equal;
 * otherwise defers to compareTo.
 */
package app.support;

public abstract class NullSafeComparator {
    public static int compareNullable(Comparable comparable1, Comparable comparable2) {
        if (comparable1 == comparable2) {
            return 0;
        }
        if (comparable1 == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable1.compareTo(comparable2);
    }
}
