/*
 * Fixes ValueHolder's type parameter to ReplayValue and adds no members.
 */
package unnamed;

public final class ReplayValueHolder extends ValueHolder<ReplayValue> {}
