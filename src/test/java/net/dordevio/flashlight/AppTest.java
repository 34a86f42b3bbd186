/*
 * Robolectric tests that drive MainActivity through its UI. Helpers add a fake back camera with a
 * flash, grant the camera permission, and build the activity up to resumed. They then find views
 * by text or predicate and click them, idling the main looper so that posted work runs before the
 * assertions. Each test checks what the activity exposes after a run of taps, dialogs, permission
 * results, back presses or lifecycle steps: page, mode, torch, screen light, timer, preferences
 * and started intents.
 */
package net.dordevio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Registers camera "0" as back-facing with a flash. The strength maximum is set only above 1,
     * so a count of 1 leaves the key absent and TorchController falls back to one level.
     */
    static void addFlashCamera(int levels) {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(info).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(info).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        if (levels > 1) {
            shadowOf(info).set(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL, levels);
        }
        shadowOf(manager).addCamera("0", info);
    }

    /**
     * With flash on, the camera has a single strength level. setup() takes the activity through
     * creation to resumed and visible, so the torch controller has already scanned the cameras.
     */
    static ActivityController<MainActivity> start(boolean flash, boolean permission) {
        if (flash) {
            addFlashCamera(1);
        }
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Searches depth-first, parent before children, so the first match in layout order wins; it
     * returns null when nothing in the tree matches.
     */
    static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View view) {
        // performClick runs the listener at once. Idling then drains anything it posted to the
        // main looper, such as torch callbacks, which are registered on a main-looper handler.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static void click(MainActivity activity, int label) {
        click(activity, activity.getString(label));
    }

    static void click(MainActivity activity, String label) {
        View view = find(content(activity), label);
        assertNotNull(label, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String hint(MainActivity activity) {
        return activity.hint.getText().toString();
    }

    static SharedPreferences prefs(MainActivity activity) {
        return (SharedPreferences) activity.prefs.getValue();
    }

    @Test
    public void homePageOpens() {
        MainActivity activity = start(true, false).get();
        assertEquals("home", activity.page);
        assertEquals(activity.getString(R.string.light_off), activity.status.getText().toString());
        assertEquals(activity.getString(R.string.tap_on), hint(activity));
        // The app must have created its telemetry by the time the activity is up.
        assertNotNull(FlashlightApp.telemetry);
    }

    @Test
    public void dialSwitchesTheTorchOnAndOff() {
        MainActivity activity = start(true, true).get();
        // The permission is granted and a single-level flash exists, so the tap switches the torch
        // directly; isOn follows the torch state reported back.
        tap(activity.dial);
        assertTrue(activity.torch.isOn);
        assertEquals(activity.getString(R.string.light_on), activity.status.getText().toString());
        assertEquals(activity.getString(R.string.tap_off), hint(activity));
        tap(activity.dial);
        assertFalse(activity.torch.isOn);
        assertEquals(activity.getString(R.string.light_off), activity.status.getText().toString());
    }

    @Test
    public void cameraPermissionIsAskedThenGrantedOrRefused() {
        MainActivity activity = start(true, false).get();
        tap(activity.dial);
        // Without the permission, the first tap shows a dialog instead of lighting the torch.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.torch.isOn);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.permissionRequested);
        // The request must go out with request code 41, which the results below reuse.
        assertEquals(41, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, and the 0 below is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(41, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals(activity.getString(R.string.permission_denied), hint(activity));
        assertFalse(activity.torch.isOn);
        // A result nobody asked for is ignored; an asked-for grant lights the torch.
        activity.onRequestPermissionsResult(41, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertFalse(activity.torch.isOn);
        // The refusal must have cleared the requested flag, so the flag is set again by hand to
        // stand for a fresh request.
        activity.permissionRequested = true;
        activity.onRequestPermissionsResult(41, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(activity.torch.isOn);
    }

    @Test
    public void noFlashShowsItsHint() {
        MainActivity activity = start(false, true).get();
        // No camera was added, so the constructor's scan finds none and camera stays null.
        assertNull(activity.torch.camera);
        assertEquals(activity.getString(R.string.no_flash), hint(activity));
        tap(activity.dial);
        // A tap with no flash camera must set the "unsupported" error state and show the camera
        // error hint.
        assertEquals("unsupported", activity.errorState);
        assertEquals(activity.getString(R.string.camera_error), hint(activity));
    }

    @Test
    public void screenLightShowsColourAndBrightnessAndIsLeftByTapOrBack() {
        MainActivity activity = start(true, false).get();
        click(activity, R.string.screen_light);
        click(activity, R.string.red);
        assertEquals("red", activity.screenColor);
        // The only SeekBar on screen is the brightness slider. The tests imply brightness =
        // progress/100 + 0.1, so the default 70 gives 0.8 and 40 gives 0.5.
        SeekBar seek = (SeekBar) find(content(activity), v -> v instanceof SeekBar);
        assertEquals(70, seek.getProgress());
        seek.setProgress(40);
        assertEquals(0.5f, activity.brightness, 0.001f);
        tap(activity.dial);
        assertTrue(activity.screenLightOn);
        // While the light is on, the colour panel is the content view's first child, and its
        // background must be the colour the test gives for red.
        FrameLayout panel = (FrameLayout) ((ViewGroup) content(activity)).getChildAt(0);
        assertEquals(0xFFFF3027, ((ColorDrawable) panel.getBackground()).getColor());
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        panel.performClick();
        assertFalse(activity.screenLightOn);
        // -1 is BRIGHTNESS_OVERRIDE_NONE, so the tap on the panel hands brightness back to the
        // system.
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        tap(activity.dial);
        assertTrue(activity.screenLightOn);
        // Back while lit only turns the light off; the home page and its dial stay.
        activity.onBackPressed();
        assertFalse(activity.screenLightOn);
        assertNotNull(activity.dial);
    }

    @Test
    public void autoOffTimerCountsDownAndTurnsTheLightOff() {
        MainActivity activity = start(true, true).get();
        // The timer button, labelled for no timer, opens a list. Item 1 must mean 60 seconds, and
        // picking it closes the dialog.
        click(activity, R.string.timer_none);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        assertEquals(60, activity.timerSeconds);
        assertFalse(dialog.isShowing());
        tap(activity.dial);
        assertNotNull(activity.screenTimer.deadline);
        // Halfway through, about 30 seconds remain, so only the "0:3" prefix is checked rather
        // than an exact second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(activity.countdown.getText().toString().startsWith(
                activity.getString(R.string.timer_remaining, "0:3")));
        // Idling well past the deadline must turn the torch off, clear the deadline and empty the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(activity.torch.isOn);
        assertNull(activity.screenTimer.deadline);
        assertEquals("", activity.countdown.getText().toString());
    }

    @Test
    public void profilesAreSavedAppliedAndRemoved() throws Exception {
        // One camera with five strength levels is added here and start gets no flash, so no second
        // camera "0" with one level is registered.
        addFlashCamera(5);
        MainActivity activity = start(false, false).get();
        assertEquals(5, activity.torch.levelCount);
        click(activity, R.string.screen_light);
        click(activity, R.string.save_profile);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
        // A blank name trims to empty, so OK must leave the dialog open with an error on the
        // field.
        input.setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(input.getError());
        // The surrounding spaces are trimmed, so the saved name is "Night". The profile records
        // the screen mode chosen above and the default brightness of 0.8.
        input.setText(" Night ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        JSONObject saved = new JSONArray(prefs(activity).getString("profiles", "")).getJSONObject(0);
        assertEquals("Night", saved.getString("name"));
        assertEquals("screen", saved.getString("mode"));
        assertEquals(0.8, saved.getDouble("brightness"), 0.001);

        // These profiles, written straight to preferences, check how applying one corrects its
        // values. Brightness 1.4 and 0.01 become 1 and 0.1, strength 9 becomes the 5 levels the
        // flash has, timer 120 becomes 0, the unknown mode becomes torch, and the missing colour
        // becomes warm.
        prefs(activity).edit().putString("profiles", "[{\"name\":\"Odd\",\"mode\":\"other\","
                + "\"color\":\"white\",\"brightness\":1.4,\"timer\":120,\"strength\":9},"
                + "{\"name\":\"Dim\",\"mode\":\"screen\",\"brightness\":0.01,\"timer\":300}]").commit();
        // The page is rebuilt so that buttons for the stored profiles exist.
        activity.rebuildUi();
        click(activity, "Dim");
        assertEquals("screen", activity.mode);
        assertEquals(0.1f, activity.brightness, 0.001f);
        assertEquals(300, activity.timerSeconds);
        assertEquals("warm", activity.screenColor);
        click(activity, "Odd");
        assertEquals("torch", activity.mode);
        assertEquals("white", activity.screenColor);
        assertEquals(1f, activity.brightness, 0.001f);
        assertEquals(0, activity.timerSeconds);
        assertEquals(5, activity.torch.level);

        // The first × in layout order belongs to Odd, the first profile; removing it must rewrite
        // the stored list with only Dim left.
        View remove = find(content(activity), "\u00d7");
        remove.performClick();
        JSONArray left = new JSONArray(prefs(activity).getString("profiles", ""));
        assertEquals(1, left.length());
        assertEquals("Dim", left.getJSONObject(0).getString("name"));
        assertNull(find(content(activity), "Odd"));

        // Unparseable stored JSON must not break the rebuild; no profile buttons are shown.
        prefs(activity).edit().putString("profiles", "{broken").commit();
        activity.rebuildUi();
        assertNull(find(content(activity), "Dim"));
    }

    @Test
    public void themeChoiceIsStoredAndUsed() {
        MainActivity activity = start(true, false).get();
        click(activity, R.string.settings);
        assertEquals("settings", activity.page);
        assertTrue(find(content(activity), activity.getString(R.string.theme_system)).isSelected());
        click(activity, R.string.theme_dark);
        assertEquals("dark", prefs(activity).getString("theme", null));
        assertTrue(activity.isDarkTheme());
        assertTrue(find(content(activity), activity.getString(R.string.theme_dark)).isSelected());
        click(activity, R.string.theme_light);
        assertFalse(activity.isDarkTheme());
    }

    /**
     * Clicks a link button and returns the data of the ACTION_VIEW intent it started.
     * getNextStartedActivity consumes that intent, so each call sees the next one.
     */
    static String openedLink(MainActivity activity, int label) {
        click(activity, label);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aboutLinksOpenTheirAddresses() {
        MainActivity activity = start(true, false).get();
        click(activity, R.string.settings);
        click(activity, R.string.about);
        assertEquals("about", activity.page);
        // Each of the three link buttons must open its own link.
        assertEquals("https://play.google.com/store/apps/details?id=net.brightworks.flashlight",
                openedLink(activity, R.string.google_play));
        assertEquals("https://www.rustore.ru/catalog/app/net.brightworks.flashlight",
                openedLink(activity, R.string.rustore));
        assertEquals("https://brightworks.example/flashlight-policy-en",
                openedLink(activity, R.string.privacy));
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianPrivacyLink() {
        MainActivity activity = start(true, false).get();
        // Setting the page and rebuilding goes straight to the about page. Under the ru locale
        // qualifier, the privacy button must open a different link.
        activity.page = "about";
        activity.rebuildUi();
        assertEquals("https://ru.brightworks.example/flashlight-policy",
                openedLink(activity, R.string.privacy));
    }

    @Test
    public void diagnosticsAreSentOnce() throws Exception {
        MainActivity activity = start(true, false).get();
        activity.page = "about";
        activity.rebuildUi();
        // Both clicks happen while this thread holds the monitor of the object the report is sent
        // through, and sending must still be set after them.
        synchronized (io.sentry.k4.b()) {
            click(activity, R.string.diagnostics);
            click(activity, R.string.diagnostics);
            assertTrue(FlashlightApp.telemetry.sending.get());
        }
        // TelemetryTask clears sending in its finally block, so the test polls up to 100 times at
        // 20 ms, two seconds in all.
        for (int i = 0; i < 100 && FlashlightApp.telemetry.sending.get(); i++) {
            Thread.sleep(20);
        }
        assertFalse(FlashlightApp.telemetry.sending.get());
        // Counting the log lines shows that the second click sent no report of its own.
        long reports = ShadowLog.getLogs().stream()
                .filter(log -> log.msg.contains("Flashlight release diagnostic")).count();
        assertEquals(1, reports);
        assertEquals(io.sentry.m5.INFO, io.sentry.k4.b().scope.level);
    }

    @Test
    public void backGoesAboutToSettingsToHome() {
        MainActivity activity = start(true, false).get();
        click(activity, R.string.settings);
        click(activity, R.string.about);
        // Back steps from about to settings to home, and only a back press on home finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("settings", activity.page);
        activity.onBackPressed();
        assertEquals("home", activity.page);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndStopTurnTheLightOff() {
        ActivityController<MainActivity> controller = start(true, true);
        MainActivity activity = controller.get();
        tap(activity.dial);
        assertTrue(activity.torch.isOn);
        // Pausing must switch the torch off; after resuming, stopping must also end the screen
        // light.
        controller.pause();
        assertFalse(activity.torch.isOn);
        controller.resume();
        click(activity, R.string.screen_light);
        tap(activity.dial);
        assertTrue(activity.screenLightOn);
        controller.pause().stop();
        assertFalse(activity.screenLightOn);
    }

    @Test
    public void modeColourAndTimerSurviveRecreation() {
        ActivityController<MainActivity> controller = start(true, false);
        MainActivity activity = controller.get();
        click(activity, R.string.screen_light);
        click(activity, R.string.white);
        // Timer and brightness are set directly. Recreation keeps the mode, colour and timer, but
        // brightness returns to the default 0.8.
        activity.timerSeconds = 300;
        activity.brightness = 0.3f;
        MainActivity recreated = controller.recreate().get();
        assertEquals("screen", recreated.mode);
        assertEquals("white", recreated.screenColor);
        assertEquals(300, recreated.timerSeconds);
        assertEquals(0.8f, recreated.brightness, 0.001f);
    }
}
