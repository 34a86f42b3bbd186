/*
 * Holds a fixed set of four reserved "$"-prefixed property key names, built once at class load
 * with Arrays2.setOf.
 */
package unnamed;

import java.util.Set;

public abstract class ReservedKeys {
    public static final Set RESERVED_KEYS;

    static {
        String[] keys = new String[]{
            "$recording_status",
            "$sdk_debug_replay_event_trigger_status",
            "$sdk_debug_replay_linked_flag_trigger_status",
            "$sdk_debug_replay_internal_buffer_length"
        };
        RESERVED_KEYS = Arrays2.setOf(keys);
    }
}
