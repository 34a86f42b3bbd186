/*
 * Presents an enum array as a read-only random-access list. Lookups by value use the constant's
 * ordinal as the index, so each takes constant time. A lookup matches only when the array holds
 * that same constant at its ordinal position, as in an enum's values() array.
 */
package unnamed;

import java.io.Serializable;

public final class EnumList extends AbstractEnumList implements RandomAccessList, Serializable {
    public final Enum[] values;

    public EnumList(Enum[] enumArr) {
        super(0);
        // A null array fails here with NullPointerException rather than on first use.
        enumArr.getClass();
        this.values = enumArr;
    }

    @Override
    public final int size() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        boolean isEnumConstant = obj instanceof Enum;
        if (!isEnumConstant) {
            return false;
        }
        Enum enumA = (Enum) obj;
        int ordinal = enumA.ordinal();
        Enum[] enumArr = this.values;
        // The comparison is by identity: for an array {A, B, C} of the same enum, contains(B)
        // checks slot 1 and finds B there.
        return Arrays2.getOrNull(enumArr, ordinal) == enumA;
    }

    @Override
    public final Object get(int i) {
        Enum[] enumArr = this.values;
        int length = enumArr.length;
        if (i >= 0 && i < length) {
            return enumArr[i];
        }
        // An out-of-range index, for example 3 on a three-element list, is reported through
        // ReplayHelper with the index and the size.
        ReplayHelper.throwIndexOutOfBounds("index: ", i, ", size: ", length);
        return null;
    }

    @Override
    public final int indexOf(Object obj) {
        boolean isEnumConstant = obj instanceof Enum;
        if (!isEnumConstant) {
            return -1;
        }
        Enum enumA = (Enum) obj;
        int ordinal = enumA.ordinal();
        Enum[] enumArr = this.values;
        if (Arrays2.getOrNull(enumArr, ordinal) == enumA) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        boolean isEnumConstant = obj instanceof Enum;
        if (!isEnumConstant) {
            return -1;
        }
        Enum enumA = (Enum) obj;
        int ordinal = enumA.ordinal();
        Enum[] enumArr = this.values;
        // Same lookup as indexOf, since a constant is accepted only at its ordinal slot.
        if (Arrays2.getOrNull(enumArr, ordinal) == enumA) {
            return ordinal;
        }
        return -1;
    }
}
