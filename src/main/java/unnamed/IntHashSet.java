/*
 * A set of ints that uses open addressing in a power-of-two array, where a zero slot marks an
 * empty entry. Because zero cannot be stored in a slot, it is tracked separately in hasZero and is
 * not counted in size.
 */
package unnamed;

public final class IntHashSet {
    public int[] slots = new int[128];
    public int size;
    public boolean hasZero;

    // Open addressing with linear probing; a zero slot marks an empty entry.
    public static boolean insertSlot(int[] slots, int value) {
        int mask = slots.length - 1;
        int hash = value * -1640531527;
        int index = hash ^ (hash >>> 16);
        while (true) {
            index &= mask;
            int current = slots[index];
            if (current == 0) {
                slots[index] = value;
                return true;
            }
            if (current == value) {
                return false;
            }
            // The mask wraps the index back to the start on the next pass. The load limit in add
            // keeps an empty slot available, so the loop ends.
            index += 1;
        }
    }

    public final boolean add(int value) {
        if (value == 0) {
            boolean wasAbsent = !hasZero;
            hasZero = true;
            return wasAbsent;
        }
        // The table grows before it would pass three-quarters full. With 128 slots, adding when
        // size is 96 gives 388 > 384, so the table doubles to 256 and every entry is reinserted.
        // Doubling keeps the length a power of two for the mask in insertSlot.
        if ((size + 1) * 4 > slots.length * 3) {
            int[] oldSlots = slots;
            slots = new int[oldSlots.length * 2];
            for (int slot : oldSlots) {
                if (slot != 0) {
                    insertSlot(slots, slot);
                }
            }
        }
        boolean inserted = insertSlot(slots, value);
        if (inserted) {
            size++;
        }
        return inserted;
    }
}
