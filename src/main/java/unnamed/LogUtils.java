package unnamed;

public final class LogUtils {
    /** Logs the message, the error and the ending char as one line. */
    public static void logFailure(String message, Throwable error, char end, ReplayLogger logger) {
        logger.log(message + error + end);
    }
}
