package unnamed;

/**
 * A queue task that works on the replay config, chosen by kind.
 */
public final class ConfigTask {
    public final AnalyticsConfig config;
    public final int kind;

    public ConfigTask(AnalyticsConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
