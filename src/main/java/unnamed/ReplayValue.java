package unnamed;

/**
 * The value type that ReplayValueHolder holds.
 */
public final class ReplayValue {}
