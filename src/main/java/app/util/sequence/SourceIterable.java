/*
 * A sequence with two kinds of source: kind 0 maps each element of an IterableHolder through an
 * ElementMapper, and kind 1 walks a file tree. The transform field holds the mapper for kind 0 and
 * the walk direction for kind 1.
 */
package app.util.sequence;

import app.util.io.FileWalkIterator;
import app.util.io.WalkDirection;
import app.util.text.ElementMapper;

import java.io.File;
import java.util.Iterator;

public final class SourceIterable<T, R> implements ElementSequence<R> {
    public final int kind;
    public final Object source;
    public final Object transform;

    public SourceIterable(IterableHolder holder, ElementMapper mapper) {
        this.kind = 0;
        this.source = holder;
        this.transform = mapper;
    }

    public SourceIterable(File file) {
        this.kind = 1;
        // A file walk built here is always bottom-up, since the constructor takes no direction.
        WalkDirection direction = WalkDirection.BOTTOM_UP;
        this.source = file;
        this.transform = direction;
    }

    @Override
    public final Iterator<R> iterator() {
        switch (this.kind) {
            // Any kind other than 0 gets a FileWalkIterator built over this object.
            default:
                return new FileWalkIterator(this);
            case 0:
                return new MappingIterator(this);
        }
    }
}
