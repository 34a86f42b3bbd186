/*
 * Runs each numbered task kind through BackgroundTask and each numbered callback kind through
 * CallbackDispatcher, ActionRunner and ReplayHelper, then checks the state those calls leave
 * behind. The integer handed to each wrapper picks the behavior, and the same integer means the
 * same kind across tests. Every test builds its own inputs; the only shared object is the static
 * TaskScheduler logger, and the first test removes its handler and resets its level when done.
 * Robolectric supplies the application Context, SharedPreferences and ShadowLog that several tests
 * read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.posthog.PostHogEvent;
import com.posthog.internal.replay.PostHogSessionReplayHandler;

import io.sentry.a1;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.replay.capture.o;
import io.sentry.y6;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallersTest {
    @Test
    public void taskDrainRunsEveryQueuedTaskAndHandsOnAfterAFailure() throws Exception {
        // One worker over an unbounded queue runs submitted work one task at a time in submission
        // order; it is shut down at the end of the test.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        TaskScheduler scheduler = new TaskScheduler(executor);
        TaskGroup group = new TaskGroup("Q1");
        List<String> ran = new ArrayList<>();
        // Both tasks belong to group Q1, whose name starts each log line matched below.
        scheduler.queue.add(new QueuedTask("a", group, () -> ran.add("a")));
        scheduler.queue.add(new QueuedTask("b", group, () -> ran.add("b")));
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            public void flush() {}
            public void close() {}
        };
        // FINE lets the scheduler's progress lines reach the capturing handler, and both changes
        // are undone straight after the run so later tests see the logger as before.
        TaskScheduler.logger.setLevel(Level.FINE);
        TaskScheduler.logger.addHandler(handler);
        // Kind 2 drains the scheduler queue; the assertions that follow expect both tasks to have
        // run, in queue order, by the time run() returns.
        new BackgroundTask(2, scheduler).run();
        TaskScheduler.logger.removeHandler(handler);
        TaskScheduler.logger.setLevel(null);
        assertEquals(Arrays.asList("a", "b"), ran);
        assertNull(scheduler.nextTask());
        // Four lines are two per task, a starting line and a finished line; only the two for task
        // a are matched, with a space-padded duration in µs, ms or s.
        assertEquals(4, logged.size());
        assertTrue(logged.get(0), logged.get(0).matches("Q1 starting +: a"));
        assertTrue(logged.get(1), logged.get(1).matches("Q1 finished run in +\\d+ (µs|ms|s) *: a"));

        // Task c counts this latch down, which shows whether work queued after the failing task
        // still runs.
        CountDownLatch rest = new CountDownLatch(1);
        scheduler.queue.add(new QueuedTask("bad", group, () -> {
            throw new IllegalStateException("boom");
        }));
        scheduler.queue.add(new QueuedTask("c", group, rest::countDown));
        // Kind 2 lets the task's IllegalStateException escape run(), yet c is still expected to
        // run within five seconds, so a failure does not strand the tasks behind it.
        assertThrows(IllegalStateException.class, () -> new BackgroundTask(2, scheduler).run());
        assertTrue(rest.await(5, TimeUnit.SECONDS));
        executor.shutdown();
    }

    @Test
    public void otherTaskKinds() {
        // Kind 3 connects the client; kind 4, given a holder of that same connection, disconnects
        // it with a reason that starts with the client's class name.
        ApiClient client = new ApiClient();
        ClientConnection connection = new ClientConnection(client);
        new BackgroundTask(3, connection).run();
        assertTrue(client.connected);
        ValueHolder<ClientConnection> holder = new ValueHolder<>();
        holder.value = connection;
        new BackgroundTask(4, holder).run();
        assertFalse(client.connected);
        assertEquals("unnamed.ApiClient disconnecting because it was signed out.",
                client.disconnectReason);

        // Kind 5 passes its callback one status, and that status carries code 4.
        List<Integer> codes = new ArrayList<>();
        new BackgroundTask(5, new ServiceTask(status -> codes.add(status.code))).run();
        assertEquals(Arrays.asList(4), codes);

        // Kind 7 run twice on the same listener reports completion only once, and the state it
        // reports is marked as succeeded.
        List<TaskState> completed = new ArrayList<>();
        TaskCompleteListener listener = new TaskCompleteListener();
        listener.callback.value = new TaskState(completed::add);
        new BackgroundTask(7, listener).run();
        new BackgroundTask(7, listener).run();
        assertEquals(1, completed.size());
        assertTrue(completed.get(0).succeeded);
    }

    @Test
    public void appSetIdExpiresAfter390Days() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = AppSetIdStore.preferences(context);
        prefs.edit().putString("app_set_id", "kept").commit();
        new BackgroundTask(8, new AppSetIdStore(context)).run();
        assertEquals("kept", prefs.getString("app_set_id", null));

        // 391 days in ms is 391 × 24 × 60 × 60 × 1000 = 33,782,400,000, beyond the int range,
        // hence the long literal; this is one day past the 390 days in the test name.
        long days391 = 391L * 24 * 60 * 60 * 1000;
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - days391).commit();
        new BackgroundTask(8, new AppSetIdStore(context)).run();
        // Once the last-used time is old enough, both the id and its timestamp are removed.
        assertFalse(prefs.contains("app_set_id"));
        assertFalse(prefs.contains("app_set_id_last_used_time"));
    }

    @Test
    public void delimiterSearch() {
        // Results are (index, length) of the first delimiter found at or after the start index;
        // for "a;b" from 0 the ';' gives (1, 1), and from 2 there is none, so null.
        CallbackDispatcher chars = new CallbackDispatcher(4, new char[]{',', ';'});
        assertEquals(new Pair(1, 1), chars.invoke("a;b", 0));
        assertNull(chars.invoke("a;b", 2));
        CallbackDispatcher strings = new CallbackDispatcher(5, Arrays.asList("ab", "a"));
        // "ab" and "a" both match at index 1 of "xab"; the expected length 2 shows "ab" is
        // reported.
        assertEquals(new Pair(1, 2), strings.invoke("xab", 0));
        // A start of -3 searches from the beginning: "xa" matches at 0 with length 2.
        assertEquals(new Pair(0, 2), new CallbackDispatcher(5, Arrays.asList("b", "xa")).invoke("xab", -3));
        // Any CharSequence is searched, not only String.
        assertEquals(new Pair(1, 2), strings.invoke(new StringBuilder("xab"), 0));
        assertNull(strings.invoke("xyz", 0));
        // An empty delimiter list finds nothing and yields null.
        assertNull(new CallbackDispatcher(5, Arrays.asList()).invoke("xyz", 0));
        CallbackDispatcher single = new CallbackDispatcher(5, Arrays.asList("b"));
        assertEquals(new Pair(2, 1), single.invoke("xab", 0));
        // Starting at 3, the end of "xab", leaves nothing to search, so the lone "b" at index 2 is
        // missed.
        assertNull(single.invoke("xab", 3));
    }

    @Test
    public void messagesAreForwardedToTheListener() {
        // With no listener set, kind 3 has no visible effect; once one is set, the next call
        // passes both ids on with a third argument of false.
        MessageHandler handler = new MessageHandler();
        new CallbackDispatcher(3, handler).invoke("m1", "b1");
        List<String> got = new ArrayList<>();
        handler.listener = (mid, bid, retry) -> got.add(mid + "/" + bid + "/" + retry);
        new CallbackDispatcher(3, handler).invoke("m1", "b1");
        assertEquals(Arrays.asList("m1/b1/false"), got);
    }

    @Test
    public void optionsCallbackConfiguresTheReporter() {
        SentryAndroidOptions options = new SentryAndroidOptions();
        // Kind 0 configures the options through d(): production environment, zero trace sampling,
        // automatic session tracking on, no default personal data, an is_test tag of "true" for
        // Telemetry(true), and a ReplayHelper as the before-send hook.
        new CallbackDispatcher(0, new Telemetry(true)).d(options);
        assertEquals("production", options.environment);
        assertEquals(0.0, options.tracesSampleRate, 0.0);
        assertTrue(options.enableAutoSessionTracking);
        assertFalse(options.sendDefaultPii);
        assertEquals("true", options.tags.get("is_test"));
        assertTrue(options.beforeSend instanceof ReplayHelper);
        // Handed a plain n6 rather than SentryAndroidOptions, d() fails with ClassCastException.
        assertThrows(ClassCastException.class,
                () -> new CallbackDispatcher(0, new Telemetry(false)).d(new io.sentry.n6()));
    }

    @Test
    public void scopeCallbacks() throws Exception {
        a1 scope = new a1();
        AtomicBoolean started = new AtomicBoolean();
        // Kind 10 leaves the flag unset while the scope has no transaction, and sets it once one
        // with a start time is present.
        new CallbackDispatcher(10, started).c(scope);
        assertFalse(started.get());
        scope.transaction = new y6();
        scope.transaction.startTime = new Date(5);
        new CallbackDispatcher(10, started).c(scope);
        assertTrue(started.get());

        io.sentry.android.core.z0 sessions = new io.sentry.android.core.z0();
        // Kind 9 stores the start time in ms; the later call with start time 9 leaves the first
        // value, 5, in place.
        new CallbackDispatcher(9, sessions).c(scope);
        scope.transaction.startTime = new Date(9);
        new CallbackDispatcher(9, sessions).c(scope);
        assertEquals(5, sessions.a.get());

        scope.user = "u";
        AtomicReference user = new AtomicReference("old");
        // Kind 6 copies the scope's user into the reference, replacing "old".
        new CallbackDispatcher(6, user).c(scope);
        assertEquals("u", user.get());

        io.sentry.m1 processor = new io.sentry.m1();
        // Kind 7 registers a ScopeCallback wrapping the processor as the scope's first entry.
        new CallbackDispatcher(7, processor).c(scope);
        assertSame(processor, ((ScopeCallback) scope.entries.get(0)).target);

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        List<Object> changes = new ArrayList<>();
        CountDownLatch changed = new CountDownLatch(1);
        // Records each screen change as "old->new" and releases the latch on the first one.
        Function2 onChange = (old, now) -> {
            changes.add(old + "->" + now);
            changed.countDown();
            return null;
        };
        o strategy = new o(new io.sentry.n6(), executor, onChange);
        strategy.replayId = "r1";
        scope.screen = "Main.Activity";
        // Kind 14 copies the strategy's replay id into the scope and derives the screen name from
        // the scope, so "Main.Activity" becomes "Main", reporting null->Main to the change
        // callback.
        new CallbackDispatcher(14, strategy).c(scope);
        assertEquals("r1", scope.replayId);
        // The change may be reported on the executor, so the test waits on the latch before
        // reading the screen name.
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        assertEquals("Main", strategy.l.a.get());
        // A second call with the same screen must not report another change.
        new CallbackDispatcher(14, strategy).c(scope);
        executor.shutdown();
        // Draining the executor ensures any second report has run before the change list is
        // checked.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("null->Main"), changes);
    }

    @Test
    public void scopeCacheQueueIsFileBackedOrInMemory() throws Exception {
        io.sentry.n6 options = new io.sentry.n6();
        // Kind 16 with no cache directory set returns a tape.b queue.
        assertTrue(new CallbackDispatcher(16, new io.sentry.cache.g(options)).f()
                instanceof io.sentry.cache.tape.b);
        File dir = Files.createTempDirectory("cache").toFile();
        options.cacheDirPath = dir.getPath();
        File file = new File(dir, ".scope-cache/breadcrumbs.json");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A four-byte file is written in place of the breadcrumbs file before the queue is
            // opened over it.
            out.write(new byte[]{(byte) 0xFF, 0, 0, 0});
        }
        Object queue = new CallbackDispatcher(16, new io.sentry.cache.g(options)).f();
        assertEquals(0, ((io.sentry.cache.tape.e) queue).queue.count);
        // The queue opened over that file counts zero entries, and the file keeps its four bytes.
        assertEquals(4, file.length());
    }

    @Test
    public void createRecorderBuildsEventAndSnapshotQueues() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        AnalyticsConfig config = new AnalyticsConfig();
        config.sessionId = "abc";
        String base = Files.createTempDirectory("replay").toFile().getPath();
        // EVENTS gets a QueueWriter over a queue named "events" with a maximum size of 4096, and
        // no snapshot queue is stored in the config.
        QueueWriter events = (QueueWriter) new ReplayHelper(25).createRecorder(config,
                new BufferStore(), RecordingType.EVENTS, base, executor);
        assertEquals("events", events.queue.name);
        assertEquals(4096, events.queue.maxSize);
        assertNull(config.snapshotQueue);

        BufferedQueue snapshots = (BufferedQueue) new ReplayHelper(25).createRecorder(config,
                new BufferStore(), RecordingType.SNAPSHOT, base, executor);
        // With ReplayHelper(25), SNAPSHOT gets a BufferedQueue around a "snapshots" writer, stored
        // in the config, that buffers under base + "-buffer" in a folder named after the session
        // id.
        assertSame(snapshots, config.snapshotQueue);
        assertEquals("snapshots", ((QueueWriter) snapshots.delegate).queue.name);
        assertEquals(new File(base + "-buffer", "abc"), snapshots.store.file);
        BufferedQueue noBase = (BufferedQueue) new ReplayHelper(25).createRecorder(config,
                new BufferStore(), RecordingType.SNAPSHOT, null, executor);
        // With no base path, the buffer folder falls under the system temp directory instead.
        assertEquals(new File(System.getProperty("java.io.tmpdir"), "posthog-replay-buffer/abc"),
                noBase.store.file);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // The buffer folder is checked only after the executor has drained, since it may be
        // created by a task on that executor.
        assertTrue(snapshots.store.file.isDirectory());

        // Clearing the field lets the next check show whether ReplayHelper(0) stores a snapshot
        // queue.
        config.snapshotQueue = null;
        QueueWriter plain = (QueueWriter) new ReplayHelper(0).createRecorder(config,
                new BufferStore(), RecordingType.SNAPSHOT, base, executor);
        assertEquals("snapshots", plain.queue.name);
        // ReplayHelper(0) gets a plain writer with no buffering, and the config keeps no snapshot
        // queue.
        assertNull(config.snapshotQueue);
    }

    /**
     * Only the distinct id and properties vary between the events compared below; every other
     * field is fixed or null.
     */
    static PostHogEvent event(String distinctId, Map<String, Object> properties) {
        return new PostHogEvent("e", distinctId, properties, new Date(), null, null, null, null, null);
    }

    @Test
    public void eventsMatchByDistinctIdAndSession() {
        // Events match when their distinct ids are equal and their $session_id values are equal;
        // extra properties do not matter, and a first event with null properties matches any
        // session, even a non-string one.
        ReplayHelper match = new ReplayHelper(0);
        Map<String, Object> s1 = Map.of("$session_id", "s1");
        assertEquals(true, match.invoke(event("d", s1), event("d", Map.of("$session_id", "s1", "x", 1))));
        assertEquals(false, match.invoke(event("d", s1), event("d", Map.of("$session_id", "s2"))));
        assertEquals(false, match.invoke(event("d", s1), event("other", s1)));
        assertEquals(true, match.invoke(event("d", null), event("d", Map.of("$session_id", 7))));
    }

    @Test
    public void sessionIdChangeAndViewDetection() {
        ReplayContext context = new ReplayContext(new ReplayLogger("Replay"));
        SessionReplayConfig config = new SessionReplayConfig();
        config.sessionReplayHandler = new PostHogSessionReplayHandler() {
            public void start(boolean resume) {}
            public void stop() {}
            public boolean isActive() {
                return true;
            }
            public void onEvent(String event, Map<String, ?> properties) {}
            public void onSessionIdChanged() {
                throw new IllegalStateException("handler down");
            }
        };
        // Kind 2 makes the context's logger current and calls onSessionIdChanged; the handler's
        // exception is caught and logged under the Replay tag with its class and message.
        new ActionRunner(context, config, 2).invoke();
        assertSame(context.logger, ReplayLogger.current());
        assertTrue(ShadowLog.getLogsForTag("Replay").stream().anyMatch(log -> log.msg.equals(
                "onSessionIdChanged listener failed: java.lang.IllegalStateException: handler down.")));

        ComposeViewDetector detector = (ComposeViewDetector) new ActionRunner(
                RuntimeEnvironment.getApplication(), context, 3).invoke();
        detector.state.found = true;
        // Kind 4 with a view and found already set returns false and records a positive size; with
        // a null view it returns null.
        assertEquals(false, new ActionRunner(detector, new View(RuntimeEnvironment.getApplication()), 4).invoke());
        assertTrue(detector.state.size > 0);
        assertNull(new ActionRunner(detector, null, 4).invoke());
    }
}
