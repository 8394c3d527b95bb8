package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * An executor that runs its tasks one after another on the executor it wraps: a task starts only
 * once the one before it has finished. {@code a()} starts the next queued task; callers hold
 * {@code d} around it.
 */
public final class r_2 implements Executor {
    public final Object d = new Object();
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    final Executor executor;
    Runnable active;

    public r_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (d) {
            tasks.add(() -> {
                try {
                    task.run();
                } finally {
                    synchronized (d) {
                        a();
                    }
                }
            });
            if (active == null) {
                a();
            }
        }
    }

    /** Starts the next queued task, if any. */
    public void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
