package unnamed;

/**
 * A queue function that reads the replay config, chosen by kind.
 */
public final class ConfigLambda {
    public final AnalyticsConfig config;
    public final int kind;

    public ConfigLambda(AnalyticsConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
