/*
 * Handles OK in the save-profile dialog: the typed name is trimmed and checked, then a JSON object
 * with the name and the activity's mode, screen colour, brightness, timer and torch strength is
 * appended to the profiles array. The array is then handed to activity.saveProfiles, and the
 * dialog is dismissed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import net.dordevio.flashlight.MainActivity;
import net.dordevio.flashlight.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The save-profile dialog's OK: an empty name keeps the dialog open with an error on the field;
 * otherwise the current settings are stored under the name and the dialog closes.
 */
public final class SaveProfileClickListener implements View.OnClickListener {
    public final EditText input;
    public final MainActivity activity;
    public final JSONArray profiles;
    public final AlertDialog dialog;

    public SaveProfileClickListener(EditText input, MainActivity activity, JSONArray profiles,
            AlertDialog dialog) {
        this.input = input;
        this.activity = activity;
        this.profiles = profiles;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Trimming makes a blank entry such as two spaces empty, so it is refused, and " Night "
        // is stored as "Night".
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            input.setError(activity.getString(R.string.profile_name_empty));
            return;
        }
        Map<String, Object> profile = new HashMap<>();
        profile.put("name", name);
        profile.put("mode", activity.mode);
        profile.put("color", activity.screenColor);
        profile.put("brightness", (double) activity.brightness);
        profile.put("timer", activity.timerSeconds);
        profile.put("strength", activity.torch.level);
        // Appending changes the caller's own array, and nothing checks names, so a repeated name
        // adds a second entry.
        profiles.put(new JSONObject(profile));
        activity.saveProfiles(profiles);
        dialog.dismiss();
    }
}
