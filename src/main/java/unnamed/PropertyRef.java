package unnamed;

/**
 * A reference to a named property of a replay capture strategy.
 */
public final class PropertyRef {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }
}
