package unnamed;

/**
 * Thrown when a value matches none of the branches written for it.
 */
public final class NoBranchMatchedException extends RuntimeException {}
