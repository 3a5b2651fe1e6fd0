/*
 * Lets one class stand for several element sources. The kind picks how source becomes an iterator:
 * from a String, an existing Iterator or a List, or through generator- and holder-based iterators
 * built over this object.
 */
package app.util.sequence;

import app.util.io.HolderIterator;
import app.util.text.StringIterator;

import java.util.Iterator;
import java.util.List;

public final class IterableHolder<T> implements ElementSequence<T> {
    public final int kind;
    public final Object source;

    public IterableHolder(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator<T> iterator() {
        switch (this.kind) {
            case 2:
                return new StringIterator((String)this.source);
            case 1:
                // The stored iterator itself is returned, so a kind 1 holder can be walked only
                // once, and a second call continues where the first one stopped.
                return (Iterator)this.source;
            case 0:
                return new GeneratorIterator(this);
            case 3:
                return ((List)this.source).iterator();
            default:
                return new HolderIterator(this);
        }
    }
}
