/*
 * Builds and drives a single-screen flashlight UI with three pages (home, settings, about) and a
 * full-screen coloured "screen light" panel, all drawn in code without layout XML. Every state
 * change funnels into rebuildUi, which discards the content view and rebuilds it from the fields
 * mode, page, screenColor, timerSeconds, brightness and screenLightOn; updateUi then refreshes
 * only the status, hint and dial on the home page. Lifecycle callbacks switch the light off on
 * pause and stop, and the shared handler runs refreshTask only while the activity is started.
 * Theme choice, colours and saved light profiles come from the lazily created SharedPreferences.
 */
package net.dordevio.flashlight;

import android.Manifest;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.BackCallback;
import unnamed.BarController26;
import unnamed.BarController28;
import unnamed.BarController29;
import unnamed.BarController30;
import unnamed.BarControllerLegacy;
import unnamed.BarStyle;
import unnamed.BarStyles;
import unnamed.ActionClickListener;
import unnamed.BaseActivity;
import unnamed.BrightnessListener;
import unnamed.CallbackDispatcher;
import unnamed.DialView;
import unnamed.ErrorCallback;
import unnamed.ErrorValue;
import unnamed.FitLayoutTask;
import unnamed.Invocable;
import unnamed.InsetsHelper;
import unnamed.Lazy;
import unnamed.LayoutChangeListener;
import unnamed.MainAction;
import unnamed.Pair;
import unnamed.PermissionAction;
import unnamed.ReplayHelper;
import unnamed.ProfileRemoveAction;
import unnamed.BackgroundTask;
import unnamed.ReplayLogger;
import unnamed.ResourceCheck;
import unnamed.SystemBarController;
import unnamed.TorchController;
import unnamed.TorchTimer;
import unnamed.ListUtils;
import unnamed.ActionRunner;
import unnamed.ValueAction;
import unnamed.ValueUtils;
import unnamed.ViewAction;
import unnamed.WindowInsetsHelper;

/** Activity that hosts the entire flashlight UI. */
public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;

  /**
   * Created on first getValue; every theme check, colour helper and profile read goes through this
   * instance.
   */
  public final Lazy prefs = new Lazy(new MainAction(this, 5));
  /**
   * Bound to the main looper, so refreshTask and any other posted work run on the UI thread and
   * can touch views directly.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final TorchTimer screenTimer = new TorchTimer(8, false);
  public final BackgroundTask refreshTask = new BackgroundTask(1, this);
  /**
   * Either "torch" or "screen"; rebuildUi, requestLight and updateUi branch on this exact string.
   */
  public String mode = "torch";
  public String screenColor = "warm";
    public boolean isVisible;
  public int timerSeconds;
  /**
   * Window brightness for the screen light, in the 0..1 range of
   * WindowManager.LayoutParams.screenBrightness; at 0.80 the brightness slider starts at progress
   * 70.
   */
  public float brightness = 0.80f;
  /**
   * Either "home", "settings" or "about"; only "home" lets updateUi touch the views.
   */
  public String page = "home";
  /**
   * Null when there is no error; "permission", "busy" and any other value each pick a different
   * hint in updateUi.
   */
  public String errorState;

  public TorchController torch;
  public BackCallback backCallback;
  public LinearLayout rootLayout;
  public TextView status;
  public TextView hint;
  /**
   * These four views are reassigned only when the home page is built, so updateUi checks page as
   * well as null before using them.
   */
  public TextView countdown;
  public DialView dial;
  /**
   * Null until updateUi first runs, so the first state is never announced; only later changes are.
   */
  public Boolean lastLit;
  public boolean screenLightOn;
    /**
     * Starts true so that a turnOff before the first onStart does not trigger a rebuild.
     */
    public boolean stopped = true;

    public boolean permissionRequested;

    /**
     * Restores mode, colour and timer from the saved bundle, falling back to torch, warm and no
     * timer. The back callback and the torch controller must exist before rebuildUi, because
     * rebuildUi writes backCallback.enabled and reads torch.levelCount.
     */
    @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    backCallback = new BackCallback(1, this);
    ((OnBackPressedDispatcher) backDispatcherLazy.getValue()).addCallback(this, backCallback);
    String savedMode;
    if (savedInstanceState == null || (savedMode = savedInstanceState.getString("mode")) == null) {
      savedMode = "torch";
    }
    mode = savedMode;
    String savedColor;
    if (savedInstanceState == null || (savedColor = savedInstanceState.getString("color")) == null) {
      savedColor = "warm";
    }
    screenColor = savedColor;
    timerSeconds = savedInstanceState != null
        ? savedInstanceState.getInt("timer") : 0;
    torch = new TorchController(this, new CallbackDispatcher(2, this), new ErrorCallback(1, this));
    Analytics.log(ReplayLogger.current(),
        "flashlight_opened", null, null, null, null, null, 62);
    rebuildUi();
  }

  /**
   * Clears stopped before rebuilding so a later turnOff can rebuild again. The refresh task is
   * removed before it is posted so that repeated starts never queue it twice.
   */
  @Override
  public final void onStart() {
    super.onStart();
    stopped = false;
    rebuildUi();
    // Without this removal, a start after a start with no stop in between would run two copies of
    // the task.
    handler.removeCallbacks(refreshTask);
    handler.post(refreshTask);
  }

  /**
   * The activity handles configuration changes itself here, so colours and the dark theme are
   * recomputed by a full rebuild.
   */
  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    rebuildUi();
  }

  /**
   * Only mode, colour and timer survive recreation; page, brightness and the light state are not
   * stored and return to their initial values.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putString("mode", mode);
    outState.putString("color", screenColor);
    outState.putInt("timer", timerSeconds);
    super.onSaveInstanceState(outState);
  }

  /**
   * Acts only on request code 41 and only once per request, because permissionRequested is cleared
   * before anything else.
   */
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 41 && permissionRequested) {
      permissionRequested = false;
      // An empty grant array, a result other than granted, a stopped activity or a switch away
      // from torch mode all count as a refusal and show the permission hint instead of lighting
      // the torch.
      Integer firstResult = grantResults.length == 0 ? null : grantResults[0];
      if (firstResult == null || firstResult != PackageManager.PERMISSION_GRANTED || stopped
          || !ValueUtils.equal(mode, "torch")) {
        errorState = "permission";
        updateUi();
        return;
      }
      torch.setOn(true, false);
    }
  }

  /**
   * Turning off on pause means neither the torch nor the screen panel stays lit while another
   * window is in front.
   */
  @Override
  public final void onPause() {
    turnOff("background");
    super.onPause();
  }

  /**
   * Setting stopped first makes turnOff skip its rebuild, since the views are not visible; onStart
   * rebuilds anyway.
   */
  @Override
  public final void onStop() {
    stopped = true;
    turnOff("background");
    handler.removeCallbacks(refreshTask);
    super.onStop();
  }

  @Override
  public final void onDestroy() {
    // removeCallbacksAndMessages(null) drops every pending callback and message on this handler,
    // not only refreshTask.
    torch.close();
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Replaces the whole content view on every call. When the screen light is on it shows the
   * coloured panel and stops there; otherwise it restores system brightness, clears keep-screen-on
   * and builds the page named by page. Only the home branch ends in updateUi.
   */
  public final void rebuildUi() {
    // Back is intercepted whenever there is something to leave, either the screen light or a page
    // other than home; on home with no light the system handles back.
    backCallback.enabled = screenLightOn || !ValueUtils.equal(page, "home");
    Invocable enabledChanged = backCallback.enabledChangedCallback;
    if (enabledChanged != null) {
      enabledChanged.invoke();
    }
    if (screenLightOn) {
      showScreenLight();
      return;
    }
    applySystemBars(isDarkTheme());
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    // With no override the window goes back to the system brightness after the screen
    // light.
    attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    getWindow().setAttributes(attributes);

    ScrollView scroll = new ScrollView(this);
    scroll.setBackgroundColor(Color.parseColor(isDarkTheme() ? "#111315" : "#F6F2EA"));
    scroll.setFillViewport(true);
    scroll.setClipToPadding(false);

    LinearLayout shell = new LinearLayout(this);
    shell.setOrientation(LinearLayout.VERTICAL);
    shell.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setPadding(dp(24), dp(16), dp(24), dp(24));
    rootLayout = root;
      shell.addView(root, new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    scroll.addView(shell);
      // The layout-change listener and the insets task both receive scroll and root, so the
      // content width can be refitted after each layout or inset change.
      scroll.addOnLayoutChangeListener(new LayoutChangeListener(scroll, this, root));
      InsetsHelper.apply(scroll, new FitLayoutTask(scroll, this, root));
    setContentView(scroll);
        WindowInsetsHelper.apply(scroll);

    LinearLayout header = newRowLayout();
    header.addView(createTextView("BRIGHTWORKS", 12f, accentColor(), true),
        new LinearLayout.LayoutParams(0, dp(48), 1f));
    // The same button reads Settings on home and Back elsewhere; one MainAction (4) handles both.
    Button nav = makeButton(getString(ValueUtils.equal(page, "home")
        ? R.string.settings : R.string.back), false, new MainAction(this, 4));
    header.addView(nav);
    rootLayout.addView(header);
    addSpacer(rootLayout, 24);

    if (ValueUtils.equal(page, "settings")) {
      rootLayout.addView(createTextView(getString(R.string.settings), 32f,
          primaryTextColor(), true));
      addSpacer(rootLayout, 26);
      LinearLayout themeCard = newCardLayout();
      addSectionTitle(themeCard, R.string.theme);
        Pair[] themeOptions = new Pair[]{new Pair("system", R.string.theme_system),
              new Pair("light", R.string.theme_light),
              new Pair("dark", R.string.theme_dark)};
      // A theme button is selected when the stored theme equals its value; with nothing stored
      // this defaults to "system".
      for (Pair item : (List<Pair>) ListUtils.asList(themeOptions)) {
        String value = (String) item.first;
        Button button = makeButton(getString(((Integer) item.second).intValue()),
            ValueUtils.equal(((SharedPreferences) prefs.getValue()).getString("theme", "system"), value),
            new ValueAction(this, value, 0));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(8);
        themeCard.addView(button, params);
      }
      rootLayout.addView(themeCard);
      addSpacer(rootLayout, 20);
      rootLayout.addView(makeButton(getString(R.string.about), false,
          new MainAction(this, 0)), new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      addSpacer(rootLayout, 20);
      rootLayout.addView(createLabel(this, getString(R.string.privacy_summary), 13f,
          secondaryTextColor(), 8));
      return;
    }

    if (ValueUtils.equal(page, "about")) {
      rootLayout.addView(createTextView(getString(R.string.app_name), 32f,
          primaryTextColor(), true));
      addSpacer(rootLayout, 14);
        rootLayout.addView(createLabel(this, getString(R.string.version, "1.2.0"),
          16f, 0, 12));
      addSpacer(rootLayout, 8);
      rootLayout.addView(createLabel(this, "net.brightworks.flashlight", 13f,
          secondaryTextColor(), 8));
      addSpacer(rootLayout, 8);
      rootLayout.addView(createLabel(this, getString(R.string.developer), 15f,
          0, 12));
      addSpacer(rootLayout, 30);
      rootLayout.addView(createTextView(getString(R.string.rate_request), 18f,
          primaryTextColor(), true));
      addSpacer(rootLayout, 16);
      // Any language other than "ru" counts as English here, so that locale choice decides which
      // privacy link is used.
      boolean english = !ValueUtils.equal(getResources().getConfiguration()
          .getLocales().get(0).getLanguage(), "ru");
        Pair[] linkOptions = new Pair[]{
              new Pair(R.string.google_play, "https://play.google.com/store/apps/details?id=net.brightworks.flashlight"),
              new Pair(R.string.rustore, "https://www.rustore.ru/catalog/app/net.brightworks.flashlight"),
              new Pair(R.string.privacy, english
                ? "https://brightworks.example/flashlight-policy-en"
                : "https://ru.brightworks.example/flashlight-policy")};
      for (Pair item : (List<Pair>) ListUtils.asList(linkOptions)) {
        int labelRes = ((Integer) item.first).intValue();
        String url = (String) item.second;
        Button button = makeButton(getString(labelRes), false, new ValueAction(this, url, 2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(10);
        rootLayout.addView(button, params);
      }
      addSpacer(rootLayout, 18);
      rootLayout.addView(createLabel(this, getString(R.string.privacy_summary), 13f,
          secondaryTextColor(), 8));
      addSpacer(rootLayout, 20);
      rootLayout.addView(makeButton(getString(R.string.diagnostics), false,
          new MainAction(this, 6)));
      return;
    }

    rootLayout.addView(createTextView(getString(R.string.app_name), 36f,
        primaryTextColor(), true));
    addSpacer(rootLayout, 8);
    rootLayout.addView(createLabel(this, getString(R.string.tagline), 15f,
        secondaryTextColor(), 8));
    addSpacer(rootLayout, 28);

    LinearLayout profilesCard = newCardLayout();
    addSectionTitle(profilesCard, R.string.light_profiles);
    // Stored profiles that cannot be parsed are shown as an empty list.
    Object parsed;
    try {
      parsed = new JSONArray(((SharedPreferences) prefs.getValue()).getString("profiles", "[]"));
    } catch (Throwable e) {
      parsed = new ErrorValue(e);
    }
    JSONArray profiles = (JSONArray) (parsed instanceof ErrorValue ? new JSONArray() : parsed);
    for (int index = 0; index < profiles.length(); index++) {
      JSONObject profile = profiles.optJSONObject(index);
      // Entries that are not JSON objects are skipped, yet index keeps counting, so each remove
      // button still holds its true position in the stored array.
      if (profile == null) {
        continue;
      }
      String profileName = profile.optString("name");
      LinearLayout row = newRowLayout();
      addWeightedButton(row, makeButton(profileName, false,
          new ActionRunner(this, profile, 0)));
      // The remove action gets the same parsed array and the index, so removal works on what was
      // shown, not on a fresh read.
      Button remove = makeButton("\u00d7", false,
              new ProfileRemoveAction(this, profileName, profiles, index));
      remove.setContentDescription(getString(R.string.remove_profile, profileName));
      row.addView(remove, new LinearLayout.LayoutParams(dp(52),
          LinearLayout.LayoutParams.WRAP_CONTENT));
      profilesCard.addView(row);
    }
    profilesCard.addView(makeButton(getString(R.string.save_profile), false,
            new ActionRunner(this, profiles, 1)),
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    rootLayout.addView(profilesCard);
    addSpacer(rootLayout, 12);

    LinearLayout modeRow = newRowLayout();
    addWeightedButton(modeRow, makeButton(getString(R.string.torch),
        ValueUtils.equal(mode, "torch"),
        new MainAction(this, 1)));
    addWeightedButton(modeRow, makeButton(getString(R.string.screen_light),
        ValueUtils.equal(mode, "screen"),
        new MainAction(this, 2)));
    rootLayout.addView(modeRow);
    addSpacer(rootLayout, 12);

    dial = new DialView(this);
    dial.setDark(isDarkTheme());
    dial.setOnClickListener(new ViewAction(this, 1));
    LinearLayout.LayoutParams dialParams = new LinearLayout.LayoutParams(dp(276), dp(276));
    dialParams.gravity = Gravity.CENTER_HORIZONTAL;
    rootLayout.addView(dial, dialParams);
    status = createTextView("", 20f, primaryTextColor(), true);
    status.setGravity(Gravity.CENTER);
        hint = createLabel(this, "", 13f, secondaryTextColor(), 8);
    hint.setGravity(Gravity.CENTER);
    rootLayout.addView(status);
    addSpacer(rootLayout, 8);
    rootLayout.addView(hint);
        countdown = createLabel(this, "", 14f, accentColor(), 8);
    countdown.setGravity(Gravity.CENTER);
    countdown.setMinHeight(dp(28));
    addSpacer(rootLayout, 10);
    rootLayout.addView(countdown);
    addSpacer(rootLayout, 18);

    // The slider appears in screen mode, or in torch mode when the torch has more than one level;
    // a single-level torch gets no slider.
    if (ValueUtils.equal(mode, "screen") || torch.levelCount > 1) {
      LinearLayout controlCard = newCardLayout();
      addSectionTitle(controlCard, R.string.brightness);
      SeekBar seek = new SeekBar(this);
      // Screen mode uses 0..90, and the initial progress is brightness*100-10, so 0.80 gives 70.
      // Torch mode uses 0..levelCount-1 with progress level-1, so with 5 levels at level 1 the
      // range is 0..4 at 0.
      seek.setMax(ValueUtils.equal(mode, "screen") ? 90 : torch.levelCount - 1);
      seek.setProgress(ValueUtils.equal(mode, "screen")
          ? (int) (brightness * 100f - 10f) : torch.level - 1);
      seek.setProgressTintList(ColorStateList.valueOf(accentColor()));
      seek.setThumbTintList(ColorStateList.valueOf(accentColor()));
      seek.setContentDescription(getString(R.string.brightness));
      seek.setOnSeekBarChangeListener(new BrightnessListener(this));
      controlCard.addView(seek);
      rootLayout.addView(controlCard);
      addSpacer(rootLayout, 12);
    }

    if (ValueUtils.equal(mode, "screen")) {
      LinearLayout colorCard = newCardLayout();
      addSectionTitle(colorCard, R.string.screen_color);
      LinearLayout row = newRowLayout();
        Pair[] colorOptions = new Pair[]{new Pair("warm", R.string.warm),
              new Pair("white", R.string.white),
              new Pair("red", R.string.red)};
      for (Pair item : (List<Pair>) ListUtils.asList(colorOptions)) {
        String value = (String) item.first;
        addWeightedButton(row, makeButton(getString(((Integer) item.second).intValue()),
            ValueUtils.equal(screenColor, value),
            new ValueAction(this, value, 1)));
      }
      colorCard.addView(row);
      rootLayout.addView(colorCard);
      addSpacer(rootLayout, 12);
    }

    LinearLayout timerCard = newCardLayout();
    addSectionTitle(timerCard, R.string.auto_off);
      int labelRes;
    // Only 60, 300 and 600 seconds have their own labels; 0 or any other value shows the no-timer
    // label.
    switch (timerSeconds) {
      case 60:
            labelRes = R.string.timer_minute;
        break;
      case 300:
          labelRes = R.string.timer_five;
          break;
      case 600:
            labelRes = R.string.timer_ten;
          break;
      default:
            labelRes = R.string.timer_none;
          break;
    }
    Button timer = makeButton(getString(labelRes), false, new MainAction(this, 3));
    timerCard.addView(timer, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    rootLayout.addView(timerCard);
    addSpacer(rootLayout, 20);
    rootLayout.addView(createLabel(this, getString(ValueUtils.equal(mode, "screen")
        ? R.string.screen_note : R.string.foreground_note), 12f,
        secondaryTextColor(), 8));
    updateUi();
  }

  /**
   * Switching modes first calls turnOff so a torch or screen light from the old mode is not left
   * on, then clears any error before rebuilding.
   */
  public final void setMode(String nextMode) {
    if (ValueUtils.equal(mode, nextMode)) {
      return;
    }
    turnOff("mode");
    mode = nextMode;
    errorState = null;
    Analytics.log(ReplayLogger.current(),
        "flashlight_mode_changed", nextMode, null, null, null, null, 60);
    rebuildUi();
  }

  /**
   * In screen mode the panel shows at once and the auto-off timer starts from elapsedRealtime, a
   * clock that does not jump when the wall clock is changed. In torch mode it stops with an
   * unsupported error when there is no camera, and asks for CAMERA permission when it is missing;
   * the torch is lit here only when permission is already granted.
   */
  public final void requestLight() {
      Analytics.log(ReplayLogger.current(),
          "flashlight_light_requested", mode, null, null, null, null, 60);
    errorState = null;
    if (ValueUtils.equal(mode, "screen")) {
      screenLightOn = true;
      screenTimer.start(timerSeconds, SystemClock.elapsedRealtime());
        Analytics.log(ReplayLogger.current(),
            "flashlight_light_changed", "screen", "on", null, null, null, 56);
      showScreenLight();
      return;
    }
    if (torch.camera == null) {
      errorState = "unsupported";
        Analytics.log(ReplayLogger.current(),
            "flashlight_error", "torch", null, null, null, "unsupported", 28);
      updateUi();
      return;
    }
    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        // The dialog only explains the request; the torch is not lit from this path, and the
        // positive button hands over to PermissionAction.
        createDialogBuilder().setTitle(R.string.permission_title)
                      .setMessage(R.string.permission_body)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.allow,
                        new PermissionAction(this, 1)
                ).show();
      return;
    }
    torch.setOn(true, false);
  }

  /**
   * Enables the back callback because the panel covers the whole page and back must leave it. The
   * panel colour is chosen from screenColor, and any value other than "white" or "red", including
   * "warm", takes the last colour. The window stays awake and uses the brightness field while the
   * panel is shown.
   */
  public final void showScreenLight() {
    backCallback.enabled = true;
    Invocable enabledChanged = backCallback.enabledChangedCallback;
    if (enabledChanged != null) {
      enabledChanged.invoke();
    }
    applySystemBars(false);
    FrameLayout panel = new FrameLayout(this);
    panel.setBackgroundColor(Color.parseColor(ValueUtils.equal(screenColor, "white")
        ? "#FFFFFF"
        : (ValueUtils.equal(screenColor, "red") ? "#FF3027" : "#FFE3AB")));
    panel.setContentDescription(getString(R.string.leave_screen));
    panel.setClickable(true);
    panel.setFocusable(true);
    // The whole panel is clickable, not only the label at the bottom, so a tap anywhere reaches
    // this listener.
    panel.setOnClickListener(new ViewAction(this, 0));
    TextView exit = createLabel(this, getString(R.string.leave_screen),
            14f, Color.parseColor("#342D23"),
            8);
    exit.setGravity(Gravity.CENTER);
    exit.setPadding(dp(30), dp(30), dp(30), dp(70));
    panel.addView(exit, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
      InsetsHelper.apply(panel, new ReplayHelper(21));
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.screenBrightness = brightness;
    getWindow().setAttributes(attributes);
    setContentView(panel);
      WindowInsetsHelper.apply(panel);
  }

  /**
   * Safe to call repeatedly and before the views exist: the screen flag, the torch, the timer
   * deadline and the window flags are reset each time. The rebuild runs only when the screen light
   * was actually on and the activity is started, to swap the panel back for the normal page.
   */
  public final void turnOff(String reason) {
    boolean wasOn = screenLightOn;
    if (screenLightOn) {
      screenLightOn = false;
        Analytics.log(ReplayLogger.current(),
            "flashlight_light_changed", "screen", "off", null, null, null, 56);
    }
      // torch may still be null when this runs, and a device with no camera has nothing to switch
      // off.
      if (torch != null && torch.camera != null) {
      // The second argument is true for every reason except "manual", so "background" and "mode"
      // pass true.
      torch.setOn(false, !reason.equals("manual"));
    }
    // Clearing the deadline stops the screen timer from firing later for a light that is already
    // off.
    screenTimer.deadline = null;
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    getWindow().setAttributes(attributes);
    if (wasOn && !stopped) {
      rebuildUi();
    }
    if (countdown != null) {
      countdown.setText("");
    }
  }

  /**
   * Does nothing unless the home views exist, the home page is showing and the screen panel is not
   * covering them. The torch counts as lit only in torch mode, so screen mode always shows the off
   * state on the dial.
   */
  public final void updateUi() {
    if (status == null || !ValueUtils.equal(page, "home") || screenLightOn) {
      return;
    }
    boolean lit = ValueUtils.equal(mode, "torch") && torch.isOn;
    dial.setLit(lit);
    status.setText(getString(lit ? R.string.light_on : R.string.light_off));
      int hintRes;
    // The order sets priority: a permission error beats busy, busy beats any other error, and only
    // with no error does a missing flash or the tap hint show.
    if (ValueUtils.equal(errorState, "permission")) {
        hintRes = R.string.permission_denied;
    } else if (ValueUtils.equal(errorState, "busy")) {
        hintRes = R.string.camera_busy;
    } else if (errorState != null) {
        hintRes = R.string.camera_error;
    } else if (ValueUtils.equal(mode, "torch") && torch.camera == null) {
        hintRes = R.string.no_flash;
    } else {
        hintRes = lit ? R.string.tap_off : R.string.tap_on;
    }
    hint.setText(getString(hintRes));
    // State description exists from API 30; older versions fold the state into the content
    // description after the power label.
    if (Build.VERSION.SDK_INT >= 30) {
      dial.setStateDescription(status.getText());
    } else {
      dial.setContentDescription(getString(R.string.power) + ". " + status.getText());
    }
    Boolean previous = lastLit;
    // With lastLit null on the first pass nothing is announced; afterwards only a real change from
    // off to on, or back, is spoken.
    if (previous != null && !previous.equals(lit)) {
      status.announceForAccessibility(status.getText());
    }
    lastLit = lit;
  }

  /**
   * commit writes synchronously and returns whether it succeeded; on failure the old list stays on
   * screen and a long toast is shown instead of a rebuild.
   */
  public final void saveProfiles(JSONArray profiles) {
      if (!((SharedPreferences) prefs.getValue()).edit().putString("profiles", profiles.toString()).commit()) {
      Toast.makeText(this, R.string.profile_save_failed, Toast.LENGTH_LONG).show();
      return;
    }
    rebuildUi();
  }

  public final TextView createTextView(String text, float size, int color, boolean bold) {
    TextView textView = new TextView(this);
    textView.setText(text);
    textView.setTextSize(size);
    textView.setTextColor(color);
    textView.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
    textView.setIncludeFontPadding(false);
    // The extra spacing is 3dp converted to pixels, added on top of the normal line height with a
    // multiplier of 1.
    textView.setLineSpacing(dp(3), 1f);
    return textView;
  }

    // Bit 4 of defaults replaces the given color with the primary text color.
    public static TextView createLabel(MainActivity activity, String text, float size, int color, int defaults) {
        // Callers pass 8 or 12: 12 has this bit (12 & 4 = 4), so the 0 colour given for the
        // version and developer labels becomes the primary text colour, while 8 keeps the colour
        // passed in.
        if ((defaults & 4) != 0) {
            color = activity.primaryTextColor();
        }
        return activity.createTextView(text, size, color, false);
    }

    /**
     * Cards use the same background colour as unselected buttons, with a larger corner radius of
     * 22dp.
     */
    public final LinearLayout newCardLayout() {
    LinearLayout card = new LinearLayout(this);
    card.setOrientation(LinearLayout.VERTICAL);
    int cardColor = Color.parseColor(isDarkTheme() ? "#1D2023" : "#FFFFFF");
    GradientDrawable background = new GradientDrawable();
    background.setColor(cardColor);
    background.setCornerRadius(dp(22));
    card.setBackground(background);
    card.setPadding(dp(20), dp(20), dp(20), dp(20));
    return card;
  }

  public final void addSectionTitle(LinearLayout parent, int title) {
    parent.addView(createTextView(getString(title), 15f, primaryTextColor(), true));
    addSpacer(parent, 12);
  }

  /**
   * Both setMinHeight (TextView) and setMinimumHeight (View) are set to 48dp, so neither minimum
   * lets the button shrink below that touch size. The selected state changes both the text and
   * background colours, and the click goes through ActionClickListener to the given action.
   */
  public final Button makeButton(String title, boolean selected, Invocable action) {
    Button button = new Button(this);
    button.setText(title);
    button.setAllCaps(false);
    button.setTextSize(14f);
    button.setMinHeight(dp(48));
    button.setMinimumHeight(dp(48));
    button.setPadding(dp(12), dp(8), dp(12), dp(8));
    button.setSelected(selected);
    button.setTextColor(selected ? Color.parseColor("#251F15") : primaryTextColor());
    int buttonColor = selected ? Color.parseColor("#F6BE65")
        : Color.parseColor(isDarkTheme() ? "#1D2023" : "#FFFFFF");
    GradientDrawable background = new GradientDrawable();
    background.setColor(buttonColor);
    background.setCornerRadius(dp(16));
    button.setBackground(background);
        button.setOnClickListener(new ActionClickListener(0, action));
    return button;
  }

  public final LinearLayout newRowLayout() {
    LinearLayout row = new LinearLayout(this);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER_VERTICAL);
    return row;
  }

  /**
   * Width 0 with weight 1 makes every button in the row an equal share of the width; the end
   * margin leaves a 6dp gap after each.
   */
  public final void addWeightedButton(LinearLayout parent, Button button) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    params.setMarginEnd(dp(6));
    parent.addView(button, params);
  }

  /**
   * A 1-pixel-wide Space is used only for vertical gaps; the height is given in dp.
   */
  public final void addSpacer(LinearLayout parent, int height) {
    parent.addView(new Space(this), new LinearLayout.LayoutParams(1, dp(height)));
  }

  /**
   * The dialog theme follows the app's own dark setting rather than only the system night mode.
   */
  public final AlertDialog.Builder createDialogBuilder() {
    return new AlertDialog.Builder(new ContextThemeWrapper(this,
        isDarkTheme() ? android.R.style.Theme_Material_Dialog_Alert
            : android.R.style.Theme_Material_Light_Dialog_Alert));
  }

  /**
   * A stored "dark" or "light" wins; "system", or any other stored value, falls back to the night
   * flag of the current configuration.
   */
  public final boolean isDarkTheme() {
      String theme = ((SharedPreferences) prefs.getValue()).getString("theme", "system");
    if (theme != null) {
      switch (theme) {
        case "dark":
          return true;
        case "light":
          return false;
      }
    }
    return (getResources().getConfiguration().uiMode
        & Configuration.UI_MODE_NIGHT_MASK)
        == Configuration.UI_MODE_NIGHT_YES;
  }

  /**
   * Chooses a bar controller by API level, checking from newest to oldest so each device gets the
   * highest one it supports, and applies one style to both the status and navigation bars. The
   * same detectDarkMode check is run on the decor view resources for each bar.
   */
  public final void applySystemBars(boolean dark) {
    BarStyle style = dark
        ? new BarStyle(Color.TRANSPARENT, UiModeManager.MODE_NIGHT_YES, BarStyles.DARK)
        : new BarStyle(Color.BLACK, UiModeManager.MODE_NIGHT_NO, BarStyles.LIGHT);
    View decorView = getWindow().getDecorView();
    Resources resources = decorView.getResources();
    ResourceCheck detectDarkMode = style.detectDarkMode;
    boolean statusBarDark = (Boolean) detectDarkMode.invoke(resources);
    Resources navigationResources = decorView.getResources();
    boolean navigationBarDark = (Boolean) detectDarkMode.invoke(navigationResources);
    int sdk = Build.VERSION.SDK_INT;
    SystemBarController controller;
    if (sdk >= 30) {
      controller = new BarController30();
    } else if (sdk >= 29) {
      controller = new BarController29();
    } else if (sdk >= 28) {
      controller = new BarController28();
    } else if (sdk >= 26) {
      controller = new BarController26();
    } else {
      controller = new BarControllerLegacy();
    }
    Window window = getWindow();
    controller.setUp(style, style, window, decorView, statusBarDark, navigationBarDark);
    controller.adjustLayout(getWindow());
  }

  /**
   * The product is truncated, not rounded: at density 2.75, dp(24) is 66 and dp(3) is 8.
   */
  public final int dp(int value) {
    return (int) (value * getResources().getDisplayMetrics().density);
  }

  public final int accentColor() {
    return Color.parseColor(isDarkTheme() ? "#F6BE65" : "#8D5D19");
  }

  public final int primaryTextColor() {
    return Color.parseColor(isDarkTheme() ? "#F5F0E7" : "#292725");
  }

  public final int secondaryTextColor() {
    return Color.parseColor(isDarkTheme() ? "#ABA79E" : "#6F6A61");
  }

    /**
     * Limits the content column to at most 620dp, or the scroll view's inner width when that is
     * smaller. Before the first layout the width is 0 and nothing changes. At density 2, 620dp is
     * 1240px, so a 2560px-wide view gets 1240 while a 1080px view at density 2.625 (limit 1627)
     * keeps 1080.
     */
    public static final void fitLayoutWidth(ScrollView scroll, MainActivity activity, LinearLayout root) {
    int availableWidth = scroll.getWidth() - scroll.getPaddingLeft() - scroll.getPaddingRight();
    if (availableWidth < 0) {
      availableWidth = 0;
    }
    if (availableWidth > 0) {
      int targetWidth = activity.dp(620);
      if (availableWidth > targetWidth) {
        availableWidth = targetWidth;
      }
      // Layout params are written only when the width really differs, because setLayoutParams asks
      // for a new layout pass each time it is called.
      if (root.getLayoutParams().width != availableWidth) {
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = availableWidth;
        root.setLayoutParams(layoutParams);
      }
    }
  }
}
