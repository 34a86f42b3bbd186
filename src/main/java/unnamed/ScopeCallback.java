package unnamed;

/**
 * A callback handed to a scope, with the object it serves, the scope and its kind.
 */
public final class ScopeCallback {
    public final Object target;
    public final Object scope;
    public final int kind;

    public ScopeCallback(Object target, Object scope, int kind) {
        this.target = target;
        this.scope = scope;
        this.kind = kind;
    }
}
