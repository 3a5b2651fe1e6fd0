/*
 * Read-only list of exactly one element, kept in a possibly shared array at a given offset.
 */
package app.support;

import java.util.Objects;

public final class SingleElementList extends ReadOnlyList {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public SingleElementList(Object[] objArr, int i) {
        this.elements = objArr;
        this.offset = i;
        this.length = 1;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkIndex(i, this.length);
        // Elements sit in every second slot from the offset, at offset + 2i; with length 1 only
        // index 0, the slot at offset, is reachable, and a null there throws.
        Object obj = this.elements[i + i + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
