/*
 * Holds a set of small behaviours behind one class, some chosen by the integer passed to the
 * constructor. Static helpers build a message from a prefix and the given values, then throw a
 * fixed exception type. createRecorder builds a PersistentQueue for events or snapshots, wraps it
 * in a QueueWriter and, for variant 25 with snapshots, puts a BufferedQueue in front that is
 * stored back into the config. The other instance methods cast their arguments and hand off to
 * library or helper calls: inset padding, an analytics UI-mode lookup, a diagnostic report and a
 * PostHog event-matching predicate.
 */
package unnamed;

import android.app.UiModeManager;
import android.view.View;

import com.posthog.PostHogEvent;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.G0;
import io.appmetrica.analytics.impl.Jd;
import io.appmetrica.analytics.impl.O7;
import io.appmetrica.analytics.impl.Sd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

/**
 * Only a and createRecorder read variant; apply, c, applyWindowInsets and invoke behave the same
 * for every value.
 */
public final class ReplayHelper implements Function, io.sentry.a6, io.sentry.b4, Function2, Sd, InsetsListener, FunctionWithThrowable, QueueFactory {
    public ReplayHelper(int variant) {
        this.variant = variant;
    }

    /**
     * The value is appended right after the prefix, so throwWithInt(5, "bad size: ") throws
     * IllegalArgumentException("bad size: 5").
     */
    public static void throwWithInt(int value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwWithLong(long value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * The message is obj.toString(), so a null obj raises NullPointerException instead of
     * IllegalArgumentException.
     */
    public static void throwWithObject(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    /**
     * The message is "Failed parsing '" followed directly by first, second and third, and cause is
     * kept as the exception's cause.
     */
    public static void throwParseFailure(Object first, Object second, Object third, Throwable cause) {
        StringBuilder builder = new StringBuilder();
        builder.append("Failed parsing '");
        builder.append(first).append(second).append(third);
        String message = builder.toString();
        throw new ParseFailureException(message, cause);
    }

    /**
     * Unlike the other helpers, the message here has the prefix first and obj.toString() after it,
     * so a null obj raises NullPointerException.
     */
    public static void throwWithMessage(Object obj, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj.toString());
        throw new MessageException(builder.toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * charCode is appended as a character, not a number: ("at ", 3, 65) gives "at 3A".
     */
    public static void throwWithCharCode(String message, int a, int charCode) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(a).append((char) charCode);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwFormatted(String message, int a, Object obj, int f) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(a).append(obj).append(f);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalState(String message, Object obj1, Object obj2) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj1).append(obj2);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalStateDetailed(String message, Object c, Object obj, Object d, Object e) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(c).append(obj).append(d).append(e);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwRuntimeWithCause(String message, Object obj, Throwable cause) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj);
        throw new RuntimeException(builder.toString(), cause);
    }

    public static void throwRuntimeWrapped(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwQuoted(Object obj, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj).append('\"');
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Builds "prefix" + index + obj + length, so ("Index ", 7, " out of ", 5) gives "Index 7 out
     * of 5".
     */
    public static void throwIndexOutOfBounds(String message, int index, Object obj, int length) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(index).append(obj).append(length);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    public static void throwIllegalStatePair(String message, Object obj1, Object obj2) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj1).append(obj2);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalStateWrapped(Object obj, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * IOException is checked, so it goes through sneakyThrow to leave the method without a throws
     * clause; callers still get a real IOException at runtime.
     */
    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void throwIllegalStateConcat(Object obj, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalStateText(Object obj, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(obj);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * Variant 16 returns Jd.b(g0); every other variant falls through to Jd.a(g0).
     */
    @Override
    public io.appmetrica.analytics.impl.bl a(G0 g0) {
        switch (this.variant) {
            case 16: {
                return Jd.b(g0);
            }
        }
        return Jd.a(g0);
    }

    /**
     * The argument must be a UiModeManager, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return O7.a((UiModeManager) obj);
    }

    /**
     * basePath must be a String or null; variant 25 may wrap the snapshot writer in a
     * BufferedQueue, while every other variant returns a plain QueueWriter.
     */
    @Override
    public Object createRecorder(AnalyticsConfig config, BufferStore store, RecordingType recordingType, Object basePath, ScheduledExecutorService sched) {
        String directoryPath = (String) basePath;
        switch (this.variant) {
            case 25: {
                // Ordinal 0 builds the "events" queue and ordinal 1 the "snapshots" queue; any
                // other ordinal throws NoBranchMatchedException.
                int i = recordingType.ordinal();
                PersistentQueue queue;
                if (i != 0) {
                    if (i != 1) {
                        throw new NoBranchMatchedException();
                    }
                    // In the last argument slot, the snapshot queue gets new ReplayHelper(12)
                    // where the events queue gets the int 4096.
                    queue = new PersistentQueue("snapshots", directoryPath, new QueueLambda(17),
                            new QueueLambda(1), new QueueLambda(2), new QueueLambda(3),
                            new ConfigLambda(config, 0), new ConfigTask(config, 0),
                            new QueueLambda(4), new StoreLambda(store, 0),
                            SnapshotQueueSpec.INSTANCE, new QueueLambda(5), new ReplayHelper(12));
                } else {
                    queue = new PersistentQueue("events", directoryPath, new QueueLambda(6),
                            new QueueLambda(8), new QueueLambda(9), new QueueLambda(10),
                            new ConfigLambda(config, 1), new ConfigTask(config, 1),
                            new QueueLambda(11), new StoreLambda(store, 1), EventQueueSpec.INSTANCE,
                            new QueueLambda(12), 4096);
                }
                // Built before the snapshot check, so for events this QueueWriter is returned
                // unwrapped.
                Object result = new QueueWriter(config, queue, sched);
                if (recordingType == RecordingType.SNAPSHOT) {
                    String sessionId = config.sessionId;
                    // The BufferedQueue sends to the QueueWriter as its delegate and uses the same
                    // scheduler.
                    BufferedQueue bufferedQueue = new BufferedQueue(0);
                    bufferedQueue.config = config;
                    bufferedQueue.delegate = result;
                    bufferedQueue.executor = sched;
                    if (directoryPath != null) {
                        new File(directoryPath, sessionId);
                    }
                    // With directoryPath "/data/r" and session "s1" the file is
                    // "/data/r-buffer/s1"; with no directoryPath it is
                    // "<java.io.tmpdir>/posthog-replay-buffer/s1".
                    File bufferFile = directoryPath != null ? new File(directoryPath + "-buffer", sessionId) : new File(System.getProperty("java.io.tmpdir"), "posthog-replay-buffer/" + sessionId);
                    BufferStore bufferStore = new BufferStore();
                    bufferStore.config = config;
                    bufferStore.file = bufferFile;
                    // items starts empty, and lock is the object this store can synchronise on.
                    bufferStore.items = new ArrayList();
                    bufferStore.lock = new Object();
                    // The store is attached before the task is scheduled, so BufferTask finds it
                    // set when it runs.
                    bufferedQueue.store = bufferStore;
                    BufferTask bufferTask = new BufferTask(bufferedQueue, 1);
                    try {
                        // If the executor throws, for example on rejection, the error is dropped
                        // and the BufferedQueue is still returned.
                        sched.execute(bufferTask);
                    } catch (Throwable throwable) {
                    }
                    // Publishing the buffer on the config lets other holders of the config reach
                    // the same snapshot queue.
                    config.snapshotQueue = bufferedQueue;
                    result = bufferedQueue;
                }
                return result;
            }
        }
        // Same queue construction as the variant 25 branch, but with no buffering for any
        // recording type.
        int i = recordingType.ordinal();
        PersistentQueue queue;
        if (i != 0) {
            if (i != 1) {
                throw new NoBranchMatchedException();
            }
            queue = new PersistentQueue("snapshots", directoryPath, new QueueLambda(17),
                    new QueueLambda(1), new QueueLambda(2), new QueueLambda(3),
                    new ConfigLambda(config, 0), new ConfigTask(config, 0), new QueueLambda(4),
                    new StoreLambda(store, 0), SnapshotQueueSpec.INSTANCE, new QueueLambda(5),
                    new ReplayHelper(12));
        } else {
            queue = new PersistentQueue("events", directoryPath, new QueueLambda(6),
                    new QueueLambda(8), new QueueLambda(9), new QueueLambda(10),
                    new ConfigLambda(config, 1), new ConfigTask(config, 1), new QueueLambda(11),
                    new StoreLambda(store, 1), EventQueueSpec.INSTANCE, new QueueLambda(12), 4096);
        }
        return new QueueWriter(config, queue, sched);
    }

    /**
     * Calls n() on the argument, passes it the INFO level, then sends an IllegalStateException
     * with a fixed message through the client from io.sentry.k4.b().
     */
    @Override
    public void c(io.sentry.a1 it) {
        it.n();
        it.k(io.sentry.m5.INFO);
        io.sentry.k4.b().s(new IllegalStateException("Flashlight release diagnostic"), new io.sentry.j0());
    }

    /**
     * Pads the view by the insets read for type mask 647 and returns the same wrapper unchanged.
     */
    @Override
    public WindowInsetsWrapper applyWindowInsets(View v, WindowInsetsWrapper insets) {
        InsetValues bars = insets.impl.getInsets(647);
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    /**
     * Two events match only when their distinct ids are equal and their "$session_id" values are
     * equal; a missing or non-String session value counts as null, so two events without one match
     * when their distinct ids agree.
     */
    @Override
    public Object invoke(Object obj1, Object obj2) {
        PostHogEvent postHogEvent = (PostHogEvent) obj1;
        PostHogEvent otherEvent = (PostHogEvent) obj2;
        Map properties = postHogEvent.getProperties();
        Object sessionValue = properties != null ? properties.get("$session_id") : null;
        String sessionId = sessionValue instanceof String ? (String) sessionValue : null;
        Map otherProperties = otherEvent.getProperties();
        Object otherSessionValue = otherProperties != null ? otherProperties.get("$session_id") : null;
        return Boolean.valueOf(ValueUtils.equal(postHogEvent.getDistinctId(), otherEvent.getDistinctId()) && ValueUtils.equal(sessionId, otherSessionValue instanceof String ? (String) otherSessionValue : null));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable leaves unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Read only in a (16 is special) and createRecorder (25 is special).
     */
    public final int variant;
}
