package unnamed;

/**
 * What session replay runs with: its logger.
 */
public final class ReplayContext {
    public final ReplayLogger logger;

    public ReplayContext(ReplayLogger logger) {
        this.logger = logger;
    }
}
