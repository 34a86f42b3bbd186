/*
 * Runs one MainActivity action, chosen by the id given at construction. The actions are: showing
 * the about page, switching between torch and screen modes, picking an auto-off timer in a dialog,
 * toggling between the home and settings pages, returning the appearance preferences, and sending
 * diagnostics. Every branch returns Unit except id 5, which returns the SharedPreferences object.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import kotlin.Unit;

import net.dordevio.flashlight.FlashlightApp;
import net.dordevio.flashlight.MainActivity;
import net.dordevio.flashlight.R;

public final class MainAction implements Invocable {

    public final int actionId;
    public final MainActivity activity;

    public MainAction(MainActivity mainActivity, int id) {
        this.actionId = id;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (actionId) {
            case 0:
                activity.page = "about";
                activity.rebuildUi();
                return unit;
            case 1:
                activity.setMode("torch");
                return unit;
            case 2:
                activity.setMode("screen");
                return unit;
            case 3:
                // Finds the current timer among the four choices; for example, 300 seconds gives
                // index 2. A value not in the list gives -1, which leaves no option checked.
                int currentIndex = ListUtils.asList(new Integer[]{0, 60, 300, 600}).indexOf(activity.timerSeconds);
                // The dialog theme follows the activity's dark or light setting. The option labels
                // are in the same order as the seconds list above.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, activity.isDarkTheme() ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert))
                    .setTitle(R.string.auto_off)
                    .setSingleChoiceItems(new String[]{
                        activity.getString(R.string.timer_none),
                        activity.getString(R.string.timer_minute),
                        activity.getString(R.string.timer_five),
                        activity.getString(R.string.timer_ten)
                    }, currentIndex, new DialogListener(activity, 1));
                builder.setNegativeButton(R.string.cancel, null).show();
                return unit;
            case 4:
                String currentPage = activity.page;
                // Home or about switches to settings; any other page returns to home.
                activity.page = (ValueUtils.equal(currentPage, "home")||ValueUtils.equal(currentPage, "about")) ? "settings" : "home";
                activity.rebuildUi();
                return unit;
            case 5:
                return activity.getSharedPreferences("appearance", Context.MODE_PRIVATE);
            default:
                Telemetry telemetry = FlashlightApp.telemetry;
                // compareAndSet lets only one TelemetryTask be queued while the sending flag is
                // set. The toast is shown either way.
                if (telemetry.sending.compareAndSet(false, true)) {
                    telemetry.executor.execute(new TelemetryTask(telemetry, 1));
                }
                Toast.makeText(activity, R.string.diagnostics_sent, Toast.LENGTH_SHORT).show();
                return unit;
        }
    }
}
