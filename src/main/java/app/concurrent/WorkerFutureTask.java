/*
 * Extends FutureTask so that completion of the wrapped callable is passed on to an owner, with
 * kind choosing how. Kind 0, built by the AsyncLoader constructor, reads the outcome in done and
 * has the loader post the value, or null after cancellation, unless ignoreResult is set; failures
 * are rethrown as RuntimeException. Kind 1 hands the outcome to an a0_2 owner unless cancelled,
 * then lets go of the owner.
 */
package app.concurrent;

import com.airbnb.lottie.a0_2;
import com.airbnb.lottie.z_2;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkerFutureTask extends FutureTask {
    public final int kind;
    /**
     * For kind 1 this must be assigned before the task finishes, because done casts it to a0_2.
     */
    public Object owner;

    public WorkerFutureTask(Callable callable) {
        super(callable);
        kind = 1;
    }

    public WorkerFutureTask(AsyncLoader loader, WorkerCallable workerCallable) {
        super(workerCallable);
        kind = 0;
        owner = loader;
    }

    @Override
    public final void done() {
        switch (kind) {
            case 0: {
                AsyncLoader loader = (AsyncLoader) owner;
                AtomicBoolean atomicBoolean = loader.ignoreResult;
                try {
                    // done runs only after completion, so get returns at once or throws the stored
                    // failure or cancellation.
                    Object value = this.get();
                    if (!atomicBoolean.get()) {
                        loader.postResult(value);
                    }
                } catch (InterruptedException ignored2) {
                    // ignore
                } catch (ExecutionException execution) {
                    // Unwrapping the cause makes the rethrown exception carry the callable's own
                    // error rather than the ExecutionException wrapper.
                    throw new RuntimeException("An error occurred while executing doInBackground()", execution.getCause());
                } catch (CancellationException ignored1) {
                    if (!atomicBoolean.get()) {
                        loader.postResult(null);
                    }
                } catch (Throwable err) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", err);
                }
                return;
            }
            default: {
                try {
                    // A cancelled kind 1 task reports nothing to its owner.
                    if (!isCancelled()) {
                        try {
                            ((a0_2) this.owner).d((z_2) get());
                        } catch (InterruptedException | ExecutionException e) {
                            ((a0_2) this.owner).d(new z_2(e));
                        }
                    }
                } finally {
                    // Clearing owner in finally releases it even when the call to it throws.
                    this.owner = null;
                }
            }
        }
    }
}
