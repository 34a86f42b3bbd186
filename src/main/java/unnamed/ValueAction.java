/*
 * Runs one action on the activity with the held string, chosen by kind: 0 stores it as the theme
 * preference, 1 makes it the screen colour, and any other kind opens it as a URI in an ACTION_VIEW
 * intent. The first two rebuild the UI so the change shows at once, and every kind returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import kotlin.Unit;

import net.dordevio.flashlight.MainActivity;

/**
 * Kind 0 stores the theme, kind 1 sets the screen colour, kind 2 opens the URL.
 */
public final class ValueAction implements Invocable {
    public final MainActivity activity;
    public final String value;
    public final int kind;

    public ValueAction(MainActivity activity, String value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((SharedPreferences) activity.prefs.getValue()).edit().putString("theme", value).apply();
                activity.rebuildUi();
                break;
            case 1:
                activity.screenColor = value;
                activity.rebuildUi();
                break;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
                break;
        }
        return Unit.INSTANCE;
    }
}
