/*
 * Runnable that picks one of several unrelated jobs by its kind field and casts target to the type
 * that job needs. The jobs are: a half-second countdown tick that reposts itself on the activity
 * handler; a loop that drains a task scheduler and logs timings when FINE logging is on;
 * connection handling and a sign-out disconnect; a status delivery; a completion step guarded by
 * two locks; and clearing a stored app set ID once it has gone unused too long. If kind and target
 * do not match, the cast fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import net.dordevio.flashlight.MainActivity;
import net.dordevio.flashlight.R;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch of run(): 0 to 7 each pick a case, and any other value runs the app set
     * ID expiry check.
     */
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 6 and keeps the queued work as target; host is not stored.
     */
    public BackgroundTask(TaskHost host, QueuedWork work)
    {
        this.kind = 6;
        this.target = work;
    }

    @Override
    public final void run() {
        Context context;
        ClientConnection connection;
        switch (this.kind) {
            case 0:
                ((Worker) this.target).process();
                throw null;
            case 1:
                MainActivity activity = (MainActivity) this.target;
                TorchTimer timer = activity.screenTimer;
                // Once the activity is stopped, the tick neither updates the view nor reposts
                // itself, which ends the repeating loop.
                if (!activity.stopped)
                {
                    Long deadline = timer.deadline;
                    // deadline is in elapsedRealtime milliseconds. Reaching it stops
                    // the light with reason "timer".
                    if (deadline != null && SystemClock.elapsedRealtime() >= deadline) activity.turnOff("timer");
                    if (activity.countdown != null)
                    {
                        long now = SystemClock.elapsedRealtime();
                        deadline = timer.deadline;
                        Long secondsRemaining = null;
                        if (deadline != null)
                        {
                            // left becomes negative once the deadline has passed and is clamped to
                            // 0 below. For example, 61 500 ms left gives (61500 + 999) / 1000 = 62
                            // s, shown as 1:02, while exactly 60 000 ms gives 60 s, shown as 1:00.
                            long left = deadline - now;
                            // Round the remaining time up to whole seconds
                            secondsRemaining = ((left < 0L ? 0L : left) + 999L) / 1000L;
                        }
                        String remaining;
                        if (secondsRemaining != null)
                        {
                            long total = secondsRemaining;
                            // Locale.ROOT keeps the minutes and seconds in plain ASCII digits
                            // whatever the device locale.
                            String text = String.format(Locale.ROOT, "%d:%02d", total / 60L, total % 60L);
                            remaining = activity.getString(R.string.timer_remaining, text);
                            if (remaining == null) remaining = "";
                        }
                        else remaining = "";
                        TextView textView = activity.countdown;
                        if (textView != null)
                        {
                            // Writes to the view only when the text actually changes, so an
                            // unchanged countdown does not call setText every 500 ms.
                            if (!ValueUtils.equal(textView.getText().toString(), remaining))
                            {
                                textView = activity.countdown;
                                if (textView != null) textView.setText(remaining);
                                else
                                {
                                    Strings.failUninitialized("countdown");
                                    throw null;
                                }
                            }
                        }
                        else
                        {
                            Strings.failUninitialized("countdown");
                            throw null;
                        }
                    }
                    // Reposts this same runnable, so the tick repeats every 500 ms until stopped
                    // is set.
                    activity.handler.postDelayed(this, 500L);
                }
                return;
            case 2:
                while (true)
                {
                    TaskScheduler scheduler = (TaskScheduler) this.target;
                    QueuedTask task;
                    // The next task is taken under the scheduler's monitor, but it runs outside
                    // that monitor, so other workers can dequeue while it runs.
                    synchronized(scheduler)
                    {
                        task = scheduler.nextTask();
                    }
                    // An empty queue ends this worker.
                    if (task == null) return;

                    TaskGroup group = task.group;
                    group.getClass();

                    boolean logging = TaskScheduler.logger.isLoggable(Level.FINE);

                    // The start time is measured only when FINE logging is enabled; otherwise it
                    // stays -1 and is never read.
                    long startNanos = -1L;
                    if (logging)
                    {
                       startNanos = System.nanoTime();
                       TaskLog.log(task, group, "starting");
                    }
                    try
                    {
                        TaskScheduler.runTask(scheduler, task);
                    }
                    catch (Throwable ex)
                    {
                        try
                        {
                            ((ThreadPoolExecutor) scheduler.backend.executor).execute(this);
                            throw ex;
                        }
                        finally
                        {
                            if (logging) TaskLog.log(task, group, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos));
                        }
                    }
                    if (logging) TaskLog.log(task, group, "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos));
                }
            case 3:
                ((ClientConnection)this.target).handle();
                return;
            case 4:
                connection = (ClientConnection) ((ValueHolder) this.target).value;
                ApiClient client = connection.client;
                // The disconnect reason names the client's runtime class.
                client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
                return;
            case 5:
                ((ServiceTask)this.target).listener.deliver(new ConnectionStatus(4));
                return;
            case 6:
                throw null;
            case 7:
                // Holds the listener's lock for the whole step and the state's own lock only while
                // flipping the flags; onComplete is called after c.lock is released.
                synchronized(((TaskCompleteListener)this.target).lock)
                {
                    TaskState c = (TaskState)((TaskCompleteListener)this.target).callback.value;
                    synchronized (c.lock)
                    {
                        // Only the first completion counts; a repeated run returns without calling
                        // onComplete again.
                        if (c.completed) return;
                        c.completed = true;
                        c.succeeded = true;
                    }
                    c.owner.onComplete(c);
                }
                return;
            default:
                context = ((AppSetIdStore) this.target).context;
                // -1 means no last-used time is stored, and in that case nothing is cleared.
                long lastUsed = AppSetIdStore.preferences(context).getLong("app_set_id_last_used_time", -1L);
                // 390 days
                long maxAge = 33696000000L;
                long expiry = lastUsed != -1 ? lastUsed + maxAge : -1;
                // With a last-used time of T ms, the ID is cleared only after currentTimeMillis
                // passes T + 33 696 000 000.
                if (expiry != -1 && System.currentTimeMillis() > expiry)
                {
                    // commit writes synchronously and returns false on failure. A failure is only
                    // logged, and the second removal still runs.
                    if (!AppSetIdStore.preferences(context).edit().remove("app_set_id").commit())
                    {
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + context.getPackageName());
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit())
                    {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.getPackageName());
                    }
                }
                return;
        }
    }
}
