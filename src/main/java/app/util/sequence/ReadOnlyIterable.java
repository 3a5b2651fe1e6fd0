/*
 * Adapts a TextSource to Iterable for for-each loops; each iterator() call builds a new
 * TextSourceIterator over the same source, and the class carries the read-only marker.
 */
package app.util.sequence;

import app.markers.ReadOnlyMarker;
import app.util.text.TextSource;
import app.util.text.TextSourceIterator;

import java.util.Iterator;

public final class ReadOnlyIterable<T> implements Iterable<T>, ReadOnlyMarker {
    public final TextSource source;

    public ReadOnlyIterable(TextSource source) {
        this.source = source;
    }

    @Override
    public final Iterator<T> iterator() {
        return new TextSourceIterator(this.source);
    }
}
