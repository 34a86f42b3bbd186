/*
 * Live Set view of an IndexedMap's keys: lookups and removals go straight to the map, while add
 * and addAll throw UnsupportedOperationException. Keys are reached by index through keyAt,
 * indexOfKey and removeAt. equals and hashCode follow the java.util.Set contract, so the view
 * equals any other set that holds the same keys.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {

    public final IndexedMap map;

    public KeySetView(IndexedMap indexedMap) {
        this.map = indexedMap;
    }

    @Override // java.util.Collection
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object object) {
        IndexedMap m = this.map;
        if (this != object) {
            if (object instanceof Set) {
                Set set2 = (Set) object;
                try {
                    int mySize = m.count;
                    int otherSize = set2.size();
                    // Sizes are compared first, so containsAllKeys decides equality only for sets
                    // of the same size. A NullPointerException or ClassCastException thrown by the
                    // other set counts as not equal.
                    if (mySize == otherSize && m.containsAllKeys(set2)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        IndexedStore m = this.map;
        int h = 0;
        // Sums the key hashes, counting null as 0, to match Set.hashCode; key order does not
        // affect the result.
        for (int i = m.count - 1; i >= 0; i--) {
            Object e = m.keyAt(i);
            h += e == null ? 0 : e.hashCode();
        }
        return h;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        IndexedStore m = this.map;
        int index = m.indexOfKey(obj);
        if (index >= 0) {
            m.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        IndexedStore m = this.map;
        int n = m.count;
        int i = n - 1;
        // Walks from the end so that removeAt cannot shift keys that have not been visited yet.
        // Returns true only when the count changed.
        while (i >= 0) {
            if (!collection.contains(m.keyAt(i))) {
                m.removeAt(i);
            }
            i--;
        }
        return n != m.count;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        IndexedStore m = this.map;
        int size = m.count;
        // Follows the Collection.toArray(T[]) contract. For example, with 3 keys a length-2 array
        // is replaced by a new length-3 array of the same component type, while a length-5 array
        // is filled in place and gets null at index 3.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = m.keyAt(i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        IndexedStore m = this.map;
        int n = m.count;
        Object[] objArr = new Object[n];
        for (int i = 0; i < n; i++) {
            objArr[i] = m.keyAt(i);
        }
        return objArr;
    }
}
