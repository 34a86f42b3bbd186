/*
 * Exercises small helper types one at a time through their public behavior: IntHashSet adding
 * values and growing, OneShotIterable allowing one use, Pair equality and text form, the exact
 * contents of ReservedKeys, and ThrowingReader's failures.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SmallTypesTest {
    @Test
    public void intHashSetCountsEachValueOnceAndKeepsThemWhenGrowing() {
        // add() reports true on first insert and false on a repeat, zero included; yet size is 1
        // after adding 7 and 0, and 200 after adding 1 to 200, so size counts only nonzero values.
        IntHashSet set = new IntHashSet();
        assertTrue(set.add(7));
        assertFalse(set.add(7));
        assertTrue(set.add(0));
        assertFalse(set.add(0));
        assertEquals(1, set.size);
        for (int value = 1; value <= 200; value++) {
            set.add(value);
        }
        assertEquals(200, set.size);
        // Holding 200 values the table has grown to 512 slots, and every value is still found
        // afterwards.
        assertEquals(512, set.slots.length);
        for (int value = 1; value <= 200; value++) {
            assertFalse(set.add(value));
        }
    }

    @Test
    public void oneShotIterableServesOnlyTheFirstIterator() {
        // The first iterator() comes from the supplier; a second call throws even though the first
        // iterator was never exhausted.
        OneShotIterable once = new OneShotIterable(() -> Arrays.asList("a", "b").iterator());
        assertEquals("a", once.iterator().next());
        assertThrows(IllegalStateException.class, once::iterator);
    }

    @Test
    public void pairComparesBothValuesInOrder() {
        // Components are compared in order and may be null, and the text form is "(first,
        // second)".
        assertEquals(new Pair("a", null), new Pair("a", null));
        assertEquals(new Pair("a", 1).hashCode(), new Pair("a", 1).hashCode());
        assertNotEquals(new Pair("a", "b"), new Pair("b", "a"));
        assertEquals("(a, 1)", new Pair("a", 1).toString());
    }

    @Test
    public void reservedKeysAreTheFourReplayNames() {
        assertEquals(new HashSet(Arrays.asList("$recording_status",
                "$sdk_debug_replay_event_trigger_status",
                "$sdk_debug_replay_linked_flag_trigger_status",
                "$sdk_debug_replay_internal_buffer_length")), ReservedKeys.RESERVED_KEYS);
    }

    @Test
    public void throwingReaderFailsOnReadAndClose() {
        // Both read and close throw AssertionError, an Error, rather than an IOException.
        ThrowingReader reader = new ThrowingReader();
        assertThrows(AssertionError.class, () -> reader.read(new char[1], 0, 1));
        assertThrows(AssertionError.class, reader::close);
    }
}
