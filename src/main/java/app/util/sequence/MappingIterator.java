/*
 * Lazily maps the elements of a SourceIterable's holder. Each next() pulls one element from the
 * holder's iterator and passes it through the parent's mapper, so nothing is transformed before it
 * is asked for.
 */
package app.util.sequence;

import app.markers.ReadOnlyMarker;
import app.util.text.ElementMapper;

import java.util.Iterator;

public final class MappingIterator<T, R> implements Iterator<R>, ReadOnlyMarker {
    public final SourceIterable<T, R> parent;
    public final Iterator<T> iterator;

    public MappingIterator(SourceIterable<T, ? extends R> sourceIterable) {
        this.parent = (SourceIterable<T, R>)sourceIterable;
        // The parent's source must be an IterableHolder and its transform an ElementMapper, as a
        // kind 0 SourceIterable sets them; other sources fail with ClassCastException.
        this.iterator = (Iterator<T>)((IterableHolder)sourceIterable.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final R next() {
        return (R) ((ElementMapper)this.parent.transform).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
