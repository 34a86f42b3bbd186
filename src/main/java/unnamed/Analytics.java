package unnamed;

public final class Analytics {
    private static final String[] NAMES = {"mode", "state", "p3", "p4", "error"};

    /**
     * Logs the event with the values given. Bit 1 of defaults marks mode as left out, bit 2
     * state, bit 3 p3, bit 4 p4 and bit 5 error.
     */
    public static void log(ReplayLogger logger, String event, String mode, String state,
            String p3, String p4, String error, int defaults) {
        StringBuilder line = new StringBuilder(event);
        String[] values = {mode, state, p3, p4, error};
        for (int i = 0; i < values.length; i++) {
            if ((defaults & (2 << i)) == 0) {
                line.append(' ').append(NAMES[i]).append('=').append(values[i]);
            }
        }
        logger.log(line.toString());
    }
}
