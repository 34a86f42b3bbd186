package unnamed;

/**
 * What a replay recorder writes; createRecorder branches on the ordinal.
 */
public enum RecordingType {
    EVENTS,
    SNAPSHOT
}
