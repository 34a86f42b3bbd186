package unnamed;

/**
 * A mutable cell: holds one value that its users read and replace.
 */
public class ValueHolder<T> {
    public T value;
}
