/*
 * Adapts three kinds of source to ItemSequence. Kind 0 iterates a List afresh on each call, kind 1
 * builds a WrapperIterator over this wrapper, and any other kind returns the stored Iterator
 * itself, so every call shares that one iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class IterableWrapper implements ItemSequence {
    public final int kind;

    public final Object source;

    public IterableWrapper(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            case 1:
                return new WrapperIterator(this);
            default:
                return (Iterator) this.source;
        }
    }
}
