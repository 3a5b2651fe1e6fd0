/*
 * Read-only iterator with three modes fixed by the constructor: kind 0 skips the first elements of
 * a sequence, kind 1 walks an IndexedList by position, and kind 2 walks an array. The index field
 * is the position for kinds 1 and 2, and for kind 0 it is the count still to skip. Every remove()
 * call throws.
 */
package app.util.sequence;

import app.markers.ReadOnlyMarker;
import app.runtime.NullChecks;
import app.util.collections.IndexedList;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MultiIterator<T> implements Iterator<T>, ReadOnlyMarker {
    public final int kind;
    public final Object source;
    public int index;

    public MultiIterator(SkippingSequence sequence) {
        this.kind = 0;
        this.source = sequence.source.iterator();
        // For kind 0, index counts down the elements still to drop and is not a position.
        this.index = sequence.skipCount;
    }

    public MultiIterator(Object[] array) {
        this.kind = 2;
        NullChecks.checkParameterNotNull(array, "array");
        source = array;
    }

    public MultiIterator(IndexedList list)
    {
        this.kind = 1;
        source = list;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 1:
                // The count is read on every call, so the walk stops at the list's size at that
                // moment.
                return index < ((IndexedList) source).count();
            case 0:
                // Skip the leading elements that are still to be dropped
                while (true) {
                    // Skipping happens on the first hasNext or next, not in the constructor. With
                    // skipCount 2 over a, b, c, the first call drops a and b, leaves index at 0
                    // and reports true for c.
                    int remaining = index;
                    Iterator it = (Iterator) source;
                    if (remaining <= 0 || !it.hasNext()) {
                        return it.hasNext();
                    } else {
                        it.next();
                        index--;
                    }
                }
            default:
                return index < ((Object[]) source).length;
        }
    }

    @Override
    public final T next() {
        switch (this.kind) {
            case 1:
                // Reading past the end throws NoSuchElementException before index moves, so a
                // failed call leaves the iterator unchanged.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                } else {
                    int position = index;
                    index = position + 1;
                    return (T) ((IndexedList) source).get(position);
                }
            case 0:
                while (true) {
                    int remaining = index;
                    Iterator it = (Iterator) source;
                    if (remaining <= 0 || !it.hasNext()) {
                        // Once skipping is done this is the wrapped iterator's own next(), so an
                        // exhausted source throws whatever that iterator throws.
                        return (T) it.next();
                    } else {
                        it.next();
                        index--;
                    }
                }
            default:
                try {
                    // For kind 2 the array access itself checks the bounds; index starts at 0
                    // because the array constructor does not set it.
                    T[] ts = (T[]) (Object[]) source;
                    int position = index;
                    index = position + 1;
                    return ts[position];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // The index is stepped back after the failed access, so it stays at the array
                    // length and later calls keep throwing NoSuchElementException.
                    index--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
