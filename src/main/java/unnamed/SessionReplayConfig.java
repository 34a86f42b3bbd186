package unnamed;

import com.posthog.internal.replay.PostHogSessionReplayHandler;

/**
 * Session replay settings: the handler told of session changes, if any.
 */
public final class SessionReplayConfig {
    public PostHogSessionReplayHandler sessionReplayHandler;
}
