/*
 * Runs a background computation through a WorkerFutureTask built around a WorkerCallable and
 * returns its outcome to the main thread. When the future finishes, WorkerFutureTask calls
 * postResult unless ignoreResult is set, and postResult posts the value through one main-looper
 * Handler shared by every instance. Running the loader itself as a Runnable clears pending and
 * asks task to execute its pending work.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.ModernAsyncTask$Status;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncLoader implements Runnable {

    /**
     * Created lazily by postResult, so all loaders share one handler bound to the main looper.
     */
    public static Handler mainHandler;

    public final Identity task;

    public final WorkerFutureTask futureTask;
    /**
     * When true, WorkerFutureTask.done drops both a normal result and the null sent after
     * cancellation.
     */
    public final AtomicBoolean ignoreResult;

    public final AtomicBoolean isCancelled;

    public volatile ModernAsyncTask$Status status;

    public boolean pending;

    public AsyncLoader(final Identity task) {
        this.task = task;
        status = ModernAsyncTask$Status.PENDING;
        isCancelled = new AtomicBoolean();
        ignoreResult = new AtomicBoolean();
        WorkerCallable workerCallable = new WorkerCallable(this, 0);
        futureTask = new WorkerFutureTask(this, workerCallable);
    }

    public final void postResult(Object result) {
        final Handler handler;
        // The class lock stops two loaders finishing at once from each creating a handler; the
        // local copy is then used outside the lock.
        synchronized (AsyncLoader.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }

        // The result always reaches the task on the main thread, through a kind 0
        // DispatchRunnableInternals.
        handler.post(new DispatchRunnableInternals(0, this, result));
    }

    @Override
    public void run() {
        pending = false;
        task.executePendingTask();
    }
}
