/*
 * Single callback object that implements many Sentry, AppMetrica and Kotlin function interfaces.
 * Each interface method treats target as the type its use needs, and methods with several uses
 * switch on kind. Its uses are: launching shake feedback; scope callbacks that copy values out of
 * the scope or push a replay ID into capture state; configuring Sentry options; suppliers,
 * including a file-backed breadcrumbs queue with one delete-and-retry; and two-argument functions
 * for torch visibility changes, message forwarding and text searches that return (index, length)
 * pairs. kind and target are final, so each instance keeps one behaviour for its lifetime.
 */
package unnamed;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.location.LocationManager;
import android.os.SystemClock;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J5;
import io.sentry.ILogger;
import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SentryPerformanceProvider;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.dordevio.flashlight.MainActivity;

public final class CallbackDispatcher implements
        io.sentry.j4,
        ActivationBarrierCallback,
        Function2,
        io.sentry.b4,
        io.sentry.android.core.l1,
        io.sentry.util.d,
        io.sentry.w3,
        FunctionWithThrowable
{
    /**
     * Chooses the branch inside apply, c, f and invoke; the methods without a switch ignore it.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        FeedbackShakeIntegration feedbackShakeIntegration = (FeedbackShakeIntegration) this.target;
        // d is a java.lang.ref.Reference, so get() returns null once it has been cleared. The UI
        // task is posted only while the activity is still reachable, c is set, e is false and
        // f0.e_2.d is not TRUE.
        Reference reference = feedbackShakeIntegration.d;
        Activity activity = reference != null ? (Activity) reference.get() : null;
        if (activity != null && feedbackShakeIntegration.c != null && !feedbackShakeIntegration.e
                && !Boolean.TRUE.equals(io.sentry.android.core.f0.e_2.d)) {
            activity.runOnUiThread(new UiTask(feedbackShakeIntegration, activity, 14));
        }
    }

    @Override
    public final Object apply(Object obj) {
        // kind 19 passes the argument on as a LocationManager; any other kind treats it as a
        // UsageStatsManager.
        switch (this.kind) {
            case 19:
                return io.appmetrica.analytics.location.impl.u.a((io.appmetrica.analytics.location.impl.u) this.target, (LocationManager) obj);
            default:
                return io.appmetrica.analytics.impl.v2.c((io.appmetrica.analytics.impl.d2) this.target, (UsageStatsManager) obj);
        }
    }

    @Override
    public final void c(io.sentry.a1 scope) {
        switch(this.kind) {
            case 10:
                // Sets the flag once both scope.B() and its c() are non-null; this callback never
                // resets it.
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                io.sentry.y6 tx = scope.B();
                if (tx != null && tx.c() != null) {
                    atomicBoolean.set(true);
                }
                return;
            case 9:
                io.sentry.android.core.z0 sessionListener = (io.sentry.android.core.z0) this.target;
                AtomicLong lastStartMs = sessionListener.a;
                // Only the first value is kept: once lastStartMs is non-zero, later calls leave it
                // as it is.
                if (lastStartMs.get() == 0) {
                    io.sentry.y6 scopeTx = scope.B();
                    if (scopeTx != null && scopeTx.c() != null) {
                        lastStartMs.set(scopeTx.c().getTime());
                    }
                }
                return;
            case 6:
                AtomicReference atomicUser = (AtomicReference) this.target;
                // Copies scope.h() into the reference so the caller can read it after the callback
                // returns.
                atomicUser.set(scope.h());
                return;
            case 7:
                io.sentry.m1 eventProcessor = (io.sentry.m1) this.target;
                // Kinds 7 and 12 both wrap target together with the scope in a ScopeCallback
                // (variants 2 and 7) and hand it to scope.x.
                scope.x(new ScopeCallback(eventProcessor, scope, 2));
                return;
            case 12:
                io.sentry.android.core.internal.gestures.g eventProcessor2 = (io.sentry.android.core.internal.gestures.g) this.target;
                scope.x(new ScopeCallback(eventProcessor2, scope, 7));
                return;
            case 13:
                io.sentry.android.replay.capture.c sessionStrategy = (io.sentry.android.replay.capture.g) this.target;
                scope.getClass();
                // Passes the strategy's d() to scope.l; the default branch does the same before it
                // updates the replay ID.
                scope.l(sessionStrategy.d());
                return;
            default:
                io.sentry.android.replay.capture.c strategy = (io.sentry.android.replay.capture.o) this.target;
                scope.getClass();
                scope.l(strategy.d());
                String replayId = scope.v();
                // A null v() stays null; otherwise the value goes through
                // StringSearch.trimAtDelimiter with '.' before it is stored.
                String encodedReplayId = replayId != null ? StringSearch.trimAtDelimiter(replayId, '.') : null;
                io.sentry.android.replay.capture.b screenHolder = strategy.l;
                PropertyRef property = io.sentry.android.replay.capture.c.q[2];
                screenHolder.getClass();
                AtomicReference atomicReference = screenHolder.a;
                // getAndSet swaps the new value in atomically. The follow-up task is built only
                // when that value differs from the previous one, so repeating the same value does
                // nothing more.
                Object previous = atomicReference.getAndSet(encodedReplayId);
                if (!ValueUtils.equal(previous, encodedReplayId)) {
                    io.sentry.android.replay.capture.a task = new io.sentry.android.replay.capture.a(
                            previous,
                            encodedReplayId,
                            screenHolder.c,
                            3);
                    io.sentry.android.replay.capture.c captureStrategy = screenHolder.b;
                    io.sentry.n6 options = captureStrategy.a_2;
                    // When the thread checker's c() is true, the task is submitted to the
                    // strategy's scheduled executor under the name
                    // CaptureStrategy.runInBackground. Otherwise it runs inline, and any throwable
                    // is logged at ERROR instead of propagating.
                    if (options.getThreadChecker().c()) {
                        ((ScheduledExecutorService) captureStrategy.e.getValue()).submit(
                                new io.sentry.android.replay.util.h(new io.sentry.k2(6, task),
                                        "CaptureStrategy.runInBackground"));
                    } else {
                        try {
                            task.invoke();
                        } catch (Throwable th) {
                            options.getLogger().j(io.sentry.m5.ERROR, "Failed to execute task CaptureStrategy.runInBackground", th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void d(io.sentry.n6 options) {
        // Configures the SDK options in place, using the Telemetry target only for the is_test
        // tag.
        Telemetry telemetry = (Telemetry) this.target;
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) options;

        sentryAndroidOptions.getClass();

        sentryAndroidOptions.setDsn("https://PUBLIC_KEY@sentry.example/PROJECT_ID");
        sentryAndroidOptions.setEnvironment("production");
        sentryAndroidOptions.setRelease("com.example.flashlight@1.1.1+4");
        sentryAndroidOptions.setDist("4");
        sentryAndroidOptions.setSendDefaultPii(false);

        // Both sample rates are 0.0, so no transactions or profiles are sampled.
        sentryAndroidOptions.setTracesSampleRate(0.0);
        sentryAndroidOptions.setProfilesSampleRate(0.0);

        sentryAndroidOptions.setEnableAutoSessionTracking(true);

        // Adds an is_test tag to every event, holding the string form of the telemetry flag, for
        // example "true".
        sentryAndroidOptions.setTag("is_test", String.valueOf(telemetry.isTest));

        // Every event passes through ReplayHelper variant 1 before it is sent.
        sentryAndroidOptions.setBeforeSend(new ReplayHelper(1));
    }

    @Override
    public final void e(io.sentry.l hint) {
        ((io.sentry.a1) this.target).E(new io.sentry.l());
    }


    @Override
    public final Object f() {
        // kind 11 returns target unchanged, 15 returns the serializer of the cache's options, 16
        // builds the breadcrumbs queue, and any other kind asks io.sentry.hints.j.i about the
        // FrameMetricsAggregator class name using the target logger.
        switch (this.kind) {
            case 11:
                io.sentry.f5 t = (io.sentry.f5) this.target;
                int i = SentryPerformanceProvider.f;
                return t;
            case 15:
                return ((io.sentry.cache.c) this.target).a_2.getSerializer();
            case 16: {
                io.sentry.cache.g cache = (io.sentry.cache.g) this.target;
                io.sentry.n6 options = cache.a_2;
                // The queue lives in the ".scope-cache" directory that io.sentry.cache.a.b
                // resolves from the options. When that directory is null, a new
                // io.sentry.cache.tape.b is returned instead of a file-backed queue.
                File breadcrumbsDir = io.sentry.cache.a.b(options, ".scope-cache");
                if (breadcrumbsDir == null) {
                    options.getLogger().b(io.sentry.m5.INFO, "Cache dir is not set, cannot store in scope cache");
                    return new io.sentry.cache.tape.b();
                } else {
                    int maxBreadcrumbs;
                    File breadcrumbsFile = new File(breadcrumbsDir, "breadcrumbs.json");
                    io.sentry.cache.tape.i tape;
                    try {
                        // The queue is capped at getMaxBreadcrumbs, which is read again on each
                        // attempt.
                        maxBreadcrumbs = options.getMaxBreadcrumbs();
                        RandomAccessFile file = io.sentry.cache.tape.i.o(breadcrumbsFile);
                        try {
                            tape = new io.sentry.cache.tape.i(breadcrumbsFile, file, maxBreadcrumbs);
                        } catch (Throwable th) {
                            // The file stays open for the queue; close it only if the queue could not be built
                            file.close();
                            throw th;
                        }
                    } catch (IOException e) {
                        // An IOException on the first open deletes breadcrumbs.json and tries once
                        // more from scratch. A second IOException is logged at ERROR and falls
                        // back to io.sentry.cache.tape.b.
                        try {
                            breadcrumbsFile.delete();
                            maxBreadcrumbs = options.getMaxBreadcrumbs();
                            RandomAccessFile file = io.sentry.cache.tape.i.o(breadcrumbsFile);
                            try {
                                tape = new io.sentry.cache.tape.i(breadcrumbsFile, file, maxBreadcrumbs);
                            } catch (Throwable th) {
                                file.close();
                                throw th;
                            }
                        } catch (IOException ex) {
                            options.getLogger().j(io.sentry.m5.ERROR, "Failed to create breadcrumbs queue", ex);
                            return new io.sentry.cache.tape.b();
                        }
                    }
                    // Wraps the file-backed tape together with an io.sentry.g0 built from the
                    // cache.
                    return new io.sentry.cache.tape.e(tape, new io.sentry.g0(6, cache));
                }
            }
            default:
                return io.sentry.hints.j.i("androidx.core.app.FrameMetricsAggregator", (ILogger) this.target);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                // obj is the new visibility flag. obj2 must be a non-null Boolean, but its value
                // is not used.
                boolean visible = (Boolean) obj;
                ((Boolean) obj2).getClass();
                // When a stopped activity becomes visible, the only effect is switching the torch
                // off if it is on; visibility state and the timer stay unchanged.
                if (activity.stopped && visible) {
                    TorchController torch = activity.torch;
                    if (torch != null) {
                        if (torch.isOn) torch.setOn(false, false);
                    } else {
                        Strings.failUninitialized("torch");
                        throw null;
                    }
                } else {
                    // Acts only on a real change. Becoming visible starts screenTimer from
                    // timerSeconds, becoming hidden clears its deadline, and either way one
                    // flashlight_light_changed event is logged with torch set to on or off.
                    if (visible != activity.isVisible) {
                        activity.isVisible = visible;
                        TorchTimer timer = activity.screenTimer;
                        if (visible) {
                            // elapsedRealtime is the time base that the countdown task compares
                            // against. Clearing the deadline stops that countdown.
                            timer.start(activity.timerSeconds, SystemClock.elapsedRealtime());
                        } else {
                            timer.deadline = null;
                        }
                        Analytics.log(ReplayLogger.current(), "flashlight_light_changed", "torch", visible ? "on" : "off", null, null, null, 56);
                    }
                    // The UI is refreshed only on the home page, with the screen light off and the
                    // status view already set.
                    if (ValueUtils.equal(activity.page, "home") && !activity.screenLightOn && activity.status != null) {
                        activity.updateUi();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MessageHandler handler = (MessageHandler) this.target;
                String messageId = (String) obj;
                String bodyId = (String) obj2;
                // getClass serves as a null check, so a null ID throws NullPointerException before
                // the listener is reached.
                messageId.getClass();
                bodyId.getClass();
                MessageListener listener = handler.listener;
                if (listener != null) {
                    // Forwards both IDs with false as the third argument; nothing happens when
                    // there is no listener.
                    listener.onMessage(messageId, bodyId, false);
                } else if (listener != null) {
                    listener.onMessage(messageId, bodyId, true);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                char[] chars = (char[]) this.target;
                CharSequence text = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                text.getClass();
                // Searches with StringSearch.indexOfAny from startIndex. A non-negative index
                // becomes the pair (index, 1), and a negative one gives null.
                int index = StringSearch.indexOfAny(text, chars, startIndex, false);
                if (index >= 0) {
                    return new Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
                return null;
            }
            default: {
                List strs = (List) this.target;
                CharSequence text = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                text.getClass();
                Pair match;
                // A one-element list is searched for that single string with StringSearch.indexOf,
                // and the result is reported as (index, string length).
                if (strs.size() == 1) {
                    int size = strs.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    } else if (size != 1) {
                        ReplayHelper.throwIllegalArgument("List has more than one element.");
                        return null;
                    } else {
                        String str = (String) strs.get(0);
                        int index = StringSearch.indexOf(text, str, startIndex, false, 4);
                        if (index >= 0) {
                            match = new Pair(Integer.valueOf(index), str);
                        } else {
                            return null;
                        }
                    }
                } else {
                    // A negative startIndex is treated as 0. Each position is tried in order, and
                    // at each position the list is checked in order, so the first listed string
                    // that matches wins rather than the longest. For example, over "xab" the list
                    // ["a","ab"] gives (1, 1) while ["ab","a"] gives (1, 2). An empty list matches
                    // nothing and returns null.
                    int i = Math.max(startIndex, 0);
                    IndexRange range = new IndexRange(i, text.length(), 1);
                    // Strings are compared with String.regionMatches directly; other CharSequences
                    // go through StringSearch.regionMatches with false as its last argument.
                    if (text instanceof String) {
                        // Returns null at once when the start position lies outside the range.
                        if (range.step > 0 && i <= range.last || range.step < 0 && range.last <= i) {
                        } else {
                            return null;
                        }
                        do {
                            Object found = null;
                            Iterator iterator = strs.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                String str = (String) iterator.next();
                                if (str.regionMatches(0, (String)text, i, str.length())) {
                                    found = str;
                                    break;
                                }
                            }
                            String str = (String) found;
                            if (str != null) {
                                return new Pair(Integer.valueOf(i), Integer.valueOf(str.length()));
                            }
                            if (i != range.last) {
                                i += range.step;
                            } else {
                                break;
                            }
                        } while (true);
                    } else {
                        if (range.step > 0 && i <= range.last || range.step < 0 && range.last <= i) {
                        } else {
                            return null;
                        }
                        do {
                            Object found = null;
                            Iterator iterator = strs.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                String str = (String) iterator.next();
                                if (StringSearch.regionMatches(str, 0, text, i, str.length(), false)) {
                                    found = str;
                                    break;
                                }
                            }
                            String str = (String) found;
                            if (str != null) {
                                return new Pair(Integer.valueOf(i), Integer.valueOf(str.length()));
                            }
                            if (i != range.last) {
                                i += range.step;
                            } else {
                                break;
                            }
                        } while (true);
                    }
                    return null;
                }
                // The single-string result is returned in the same (index, length) shape as the
                // multi-string scan.
                return new Pair(match.first, ((String) match.second).length());
            }
        }
    }

    @Override
    public final void onWaitFinished() {
        // When the activation barrier wait ends, passes target to J5.a.
        J5.a((J5) this.target);
    }

    /**
     * Same as the two-argument constructor with the argument order swapped; the first argument is
     * not stored.
     */
    public CallbackDispatcher(Object unused, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
