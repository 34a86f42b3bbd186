package unnamed;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum ConsentMode {
	NEVER,
	ALWAYS,
	IDENTIFIED_ONLY
}
