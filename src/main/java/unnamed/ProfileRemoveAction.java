/*
 * Deletes one profile from the given list and saves the shortened list through the activity.
 */
package unnamed;

import kotlin.Unit;

import net.dordevio.flashlight.MainActivity;

import org.json.JSONArray;

/**
 * Removes the profile at index from the shown list and stores the rest.
 */
public final class ProfileRemoveAction implements Invocable {
    public final MainActivity activity;
    public final String name;
    public final JSONArray profiles;
    /**
     * Fixed when the action is built; it must still point at the intended entry when the action
     * runs.
     */
    public final int index;

    public ProfileRemoveAction(MainActivity activity, String name, JSONArray profiles, int index) {
        this.activity = activity;
        this.name = name;
        this.profiles = profiles;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // JSONArray.remove shifts every later entry down by one.
        profiles.remove(index);
        // The whole remaining array is saved, not just the removed entry.
        activity.saveProfiles(profiles);
        return Unit.INSTANCE;
    }
}
