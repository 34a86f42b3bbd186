// Stand-in for the error-reporting SDK's queue converter: holds its kind and owner.
package io.sentry;

public final class g0 {
    public final int kind;
    public final Object owner;

    public g0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
