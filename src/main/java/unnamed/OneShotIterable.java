/*
 * Wraps a sequence so it can be iterated only once. iterator() atomically takes the stored
 * sequence and clears it, so even concurrent callers get it at most once, and every later call
 * goes to throwIllegalStateMessage.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OneShotIterable implements ItemSequence {

    public final AtomicReference source;

    public OneShotIterable(ItemSequence sequence) {
        this.source = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        ItemSequence sequence = (ItemSequence) this.source.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        ReplayHelper.throwIllegalStateMessage("This sequence can be consumed only once.");
        return null;
    }
}
