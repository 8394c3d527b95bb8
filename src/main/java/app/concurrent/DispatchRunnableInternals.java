/*
 * A Runnable whose run method does one job chosen by kind, applied to the object in target using
 * the value in argument. The two constructors differ only in the order in which they take those
 * three values. Most kinds hand argument once to a method or callback of target. The constraint
 * start (10) and the queue drain (22) are in private helpers, and the coroutine kind (15) keeps
 * replacing argument with the next queued task. Kinds with no case, such as 4, 7 and 8, do nothing
 * when run.
 */
package app.concurrent;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;

import androidx.appcompat.app.r_2;
import androidx.loader.content.ModernAsyncTask$Status;
import androidx.work.impl.b0_2;
import androidx.work.impl.constraints.k_2;
import androidx.work.impl.model.q_2;
import androidx.work.Logger;

import app.framework.common.ui.reader_group.ReaderGroupFragment;

import asynctask.AsyncTaskResult;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.bumptech.glide.load.resource.bitmap.u_2;
import com.google.common.base.z_2;
import com.google.common.util.concurrent.h0_2;
import com.google.common.util.concurrent.i0_2;
import com.google.common.util.concurrent.o;
import com.google.common.util.concurrent.o0_2;
import com.alvozo.app.ui.home.HomeListFragment;
import com.alvozo.app.ui.ranking.RankingListFragment;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import delayed.DelayedWorkRunner;

import drawing.FirstDrawListener;

import executor.WorkExecutor;

import androidx.core.provider.FontsContractCompat;

import fontrequest.FontRequestCallbackHolder;

import functions.ValueConsumer;

import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;

import app.book.query.MultiTypeHolder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.l_2;

import kotlinx.coroutines.v1_2;
import kotlinx.coroutines.z0_2;

import listing.ListingFragment;

import org.json.JSONObject;

import overlay.OverlayRequest;

import io.reactivex.SingleObserver;

import recreation.ActivityRecreator;
import recreation.LifecycleCheckCallbacks;

import scheduler.ConstraintWorkScheduler;

import signals.SignalsListener;

import threading.Threads;

import threadpool.ThreadSettings;

import androidx.work.impl.model.WorkSpecKt;

/**
 * Library internals that sat in DispatchRunnable: the loader's AsyncTask result (0, 21), WorkManager's
 * delayed runner, live-data mapper and constraint tracking (1, 2, 10), AppCompat's serial executor (3),
 * Glide's first-draw and thread settings (5, 20), Guava's future callback (6 and its toString),
 * ad SDK signals (11), the SCAR ad's show over an activity (9), RxJava's delayed single (12, 13), kotlinx-coroutines internals (14, 15, 19),
 * AppCompat's activity recreation (16 to 18), Adjust's scheduler queue (22) and AndroidX Core's font
 * request (23). Nothing in the app builds a DispatchRunnable of these kinds (AsyncLoader and
 * CommentDialogFragment's observer, which build 0, 12 and 13, are never created), so this file stays
 * out of the build.
 */
public final class DispatchRunnableInternals implements Runnable {
    public final int kind;
    /**
     * The only field that is not final, because kind 15 overwrites it with each task it takes from
     * the dispatcher.
     */
    public Object argument;
    public final Object target;

    public DispatchRunnableInternals(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    public DispatchRunnableInternals(Object obj, int i, Object obj2, boolean notComputed) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    /**
     * Looks the spec up under the processor's lock and starts tracking only a spec for which c()
     * is true. It then records the spec and the job from k_2.a under the scheduler's lock, both
     * keyed by the spec's generational id.
     */
    private void startEnqueued() {
        q_2 workSpec;
        androidx.work.impl.f_2 workManagerImpl;
        Object owner = this.target;
        workManagerImpl = ((ConstraintWorkScheduler) owner).workManager.processor;
        String workSpecId = (String) this.argument;
        Object lock;
        // The lookup and the tracking use two different locks, taken one after the other and never
        // nested.
        lock = workManagerImpl.k;
        synchronized (lock) {
            b0_2 workDescription = workManagerImpl.c(workSpecId);
            if (workDescription != null) {
                workSpec = workDescription.a_4;
            } else {
                workSpec = null;
            }
        }
        // A spec that is no longer known returns here without anything being tracked.
        if (workSpec == null || !workSpec.c()) {
            return;
        }
        synchronized (((ConstraintWorkScheduler) this.target).lock) {
            ((ConstraintWorkScheduler) this.target).trackedSpecs.put(WorkSpecKt.generationalId(workSpec), workSpec);
            ConstraintWorkScheduler scheduler = (ConstraintWorkScheduler) this.target;
            // The same generational id keys both maps, so a second start for that spec replaces
            // both entries together.
            v1_2 deferred = k_2.a(scheduler.constraintsTracker, workSpec, ((WorkExecutor) scheduler.taskExecutor).dispatcher, scheduler);
            ((ConstraintWorkScheduler) this.target).trackerJobs.put(WorkSpecKt.generationalId(workSpec), deferred);
        }
    }

    /**
     * Runs argument first, then takes runnables from the front of the queue one at a time until
     * the queue is empty or the scheduler is torn down. Each task runs outside the queue lock, so
     * other threads can add work while it runs.
     */
    private void drainQueue() {
        Runnable next;
        ((SingleThreadCachedScheduler) this.target).tryExecuteRunnable((Runnable) this.argument);
        while (true) {
            synchronized (((SingleThreadCachedScheduler) target).queue) {
                Object scheduler = this.target;
                // Teardown ends the drain and leaves isThreadProcessing as it was.
                if (((SingleThreadCachedScheduler) scheduler).isTeardown) {
                    return;
                }
                // The flag is cleared in the same locked step as the empty check, so nothing added
                // under the lock can arrive between the check and the clear.
                if (((SingleThreadCachedScheduler) scheduler).queue.isEmpty()) {
                    ((SingleThreadCachedScheduler) target).isThreadProcessing = false;
                    return;
                } else {
                    next = (Runnable) ((SingleThreadCachedScheduler) target).queue.get(0);
                    ((SingleThreadCachedScheduler) target).queue.remove(0);
                }
            }
            ((SingleThreadCachedScheduler) target).tryExecuteRunnable(next);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AsyncLoader loader = (AsyncLoader) this.target;
                Object result = this.argument;
                if (loader.isCancelled.get()) {
                    loader.task.dispatchOnCancelled(loader, result);
                } else {
                    loader.task.dispatchOnLoadComplete(loader, result);
                }
                // The status becomes FINISHED after either callback, whether the load was
                // cancelled or completed.
                loader.status = ModernAsyncTask$Status.FINISHED;
                break;
            }
            // Kind 1 passes the single spec from argument to the scheduler as a one-element array.
            case 1: {
                Logger logger = androidx.work.Logger.get();
                int tag = DelayedWorkRunner.TAG;
                q_2[] workSpecForConstrained = {(q_2) this.argument};
                logger.getClass();
                ((DelayedWorkRunner) target).scheduler.schedule(workSpecForConstrained);
                break;
            }
            case 2: {
                synchronized (((androidx.work.impl.utils.i_2) this.target).c) {
                    Object result = ((androidx.work.impl.utils.i_2) this.target).d.apply(this.argument);
                    androidx.work.impl.utils.i_2 mapper = (androidx.work.impl.utils.i_2) this.target;
                    Object previous = mapper.a;
                    // The result is published through e.i only when it changes. Null to non-null
                    // is published; non-null to an unequal value, null included, is published;
                    // null to null and equal values are not.
                    if (previous == null && result != null) {
                        mapper.a = result;
                        mapper.e.i(result);
                    } else if (previous != null && !previous.equals(result)) {
                        androidx.work.impl.utils.i_2 sameMapper = (androidx.work.impl.utils.i_2) this.target;
                        sameMapper.a = result;
                        sameMapper.e.i(result);
                    }
                }
                break;
            }
            // The finally block makes the executor's a() run under its lock whether or not the
            // task throws; a throw from the task still propagates.
            case 3: {
                try {
                    ((Runnable) this.target).run();
                } finally {
                    r_2 taskExecutor = (r_2) this.argument;
                    synchronized (taskExecutor.d) {
                        taskExecutor.a();
                    }
                }
                break;
            }
            case 5: {
                u_2 factory = u_2.a();
                // Kind 5 must run on the main thread. It marks the first draw, removes the
                // listener in argument from the view's tree observer and clears any pending
                // callbacks.
                Threads.assertMainThread();
                factory.d.set(true);
                ((FirstDrawListener) this.target).state.drawn = true;
                ((FirstDrawListener) this.target).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) this.argument);
                ((FirstDrawListener) this.target).state.pendingCallbacks.clear();
                break;
            }
            case 6: {
                h0_2 callback = (h0_2) this.target;
                o0_2 future = (o0_2) this.argument;
                // Fast path: a future that exposes its failure reports it without get; a failure
                // value of type b_2 yields its throwable.
                if (future instanceof InternalFutureFailureAccess) {
                    Throwable throwable = null;
                    Object value;
                    o futureImpl = (o) future;
                    if (futureImpl instanceof com.google.common.util.concurrent.g_2) {
                        value = futureImpl.a_4;
                        if (value instanceof com.google.common.util.concurrent.b_2) {
                            throwable = ((com.google.common.util.concurrent.b_2) value).a;
                        }
                    }
                    // Only a throwable found here ends the case early; otherwise the normal read
                    // below runs.
                    if (throwable != null) {
                        callback.onFailure(throwable);
                        break;
                    }
                }
                Object result;
                try {
                    z_2.u(future.isDone(), "Future was expected to be done: %s", future);
                    result = i0_2.g(future);
                } catch (ExecutionException ee) {
                    callback.onFailure(ee.getCause());
                    break;
                } catch (Throwable ut) {
                    callback.onFailure(ut);
                    break;
                }
                // onSuccess is called outside the try, so an exception from it does not reach
                // onFailure.
                callback.onSuccess(result);
                break;
            }
            case 9: {
                ((OverlayRequest) this.target).dialog.show((Activity) this.argument);
                break;
            }
            case 10: {
                startEnqueued();
                break;
            }
            case 11: {
                SignalsListener listener = (SignalsListener) this.argument;
                HashMap hashMap = (HashMap) ((androidx.work.impl.model.e_2) this.target).b;
                // Collected signals take precedence: a non-empty map is sent as its JSON text.
                // With no signals the stored error is reported, and with neither,
                // onSignalsCollected receives an empty string.
                if (hashMap.size() > 0) {
                    listener.onSignalsCollected(new JSONObject(hashMap).toString());
                } else {
                    String error = (String) ((androidx.work.impl.model.e_2) this.target).c_3;
                    if (error != null) {
                        listener.onSignalsCollectionFailed(error);
                    } else {
                        listener.onSignalsCollected("");
                    }
                }
                break;
            }
            // Kinds 12 and 13 deliver the Throwable or the value in argument to the holder's
            // observer.
            case 12: {
                ((SingleObserver) ((MultiTypeHolder) this.target).observer).onError((Throwable) this.argument);
                break;
            }
            case 13: {
                ((SingleObserver) ((MultiTypeHolder) this.target).observer).onSuccess(this.argument);
                break;
            }
            case 14: {
                ((kotlinx.coroutines.k_2) this.target).B((z0_2) this.argument);
                break;
            }
            // Runs the task, then keeps pulling the next one from N until none is left. A task's
            // exception goes to the coroutine exception handler, and the loop carries on.
            case 15: {
                kotlinx.coroutines.internal.h_2 dispatcher = (kotlinx.coroutines.internal.h_2) this.target;
                int i = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.argument).run();
                        } catch (Throwable th) {
                            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                        }
                        Runnable runnable = dispatcher.N();
                        if (runnable == null) {
                            return;
                        }
                        this.argument = runnable;
                        // After 16 tasks in a row, hand this worker back to the underlying dispatcher
                        if (++i >= 16 && kotlinx.coroutines.internal.g_2.j(dispatcher.d, dispatcher)) {
                            // This runnable is passed on with argument already set to the next
                            // task, so that task runs first when this runnable runs again.
                            kotlinx.coroutines.internal.g_2.i(dispatcher.d, dispatcher, this);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // A throw that escapes the loop decrements the dispatcher's count h while
                    // holding g, then is rethrown.
                    synchronized (dispatcher.g) {
                        kotlinx.coroutines.internal.h_2.h.decrementAndGet(dispatcher);
                    }
                    throw th;
                }
            }
            case 16: {
                ((LifecycleCheckCallbacks) this.target).currentActivity = this.argument;
                break;
            }
            case 17: {
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.target);
                break;
            }
            // Calls the stop method that takes a reason when it exists, otherwise the other one.
            // Only a plain RuntimeException whose message starts with Unable to stop is rethrown;
            // every other failure, reflection errors included, is swallowed.
            case 18: {
                try {
                    Method method = ActivityRecreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(this.argument, this.target, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(this.argument, this.target, Boolean.FALSE);
                    }
                } catch (RuntimeException ex) {
                    if (ex.getClass() == RuntimeException.class && ex.getMessage() != null && ex.getMessage().startsWith("Unable to stop")) {
                        throw ex;
                    }
                } catch (Throwable ignored) {
                    // ignore
                }
                break;
            }
            case 19: {
                // Kind 19 resumes the intercepted continuation with a Result built by l_2.a from
                // the Throwable in target.
                IntrinsicsKt.intercepted((kotlin.coroutines.c) this.argument).resumeWith(Result.constructor_impl(l_2.a((Throwable) this.target)));
                break;
            }
            case 20: {
                ThreadSettings thread = (ThreadSettings) this.target;
                // A thread with preventNetwork gets a StrictMode policy that kills the process on
                // network access; the policy is set on the current thread and is not reset after
                // the task.
                if (thread.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.argument).run();
                } catch (Throwable throwable) {
                    // A Throwable from the task is caught here and not rethrown.
                    thread.errorHandler.getClass();
                }
                break;
            }
            case 21: {
                ((AsyncTaskExecutor) ((AsyncTaskResult) this.target).executor).onPostExecute(this.argument);
                break;
            }
            case 22: {
                drainQueue();
                break;
            }
            case 23: {
                FontRequestCallbackHolder requestHolder = (FontRequestCallbackHolder) this.argument;
                Typeface typeface = (Typeface) this.target;
                Object callback = requestHolder.callback;
                // With no callback set, the typeface is not delivered and nothing else happens.
                if (callback != null) {
                    ((FontsContractCompat.FontRequestCallback) callback).onTypefaceRetrieved(typeface);
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6: {
                // Links a new value holder carrying the callback after the helper's current tail,
                // moves the tail to it, then renders the chain; other kinds use Object.toString.
                MultiTypeHolder toStringHelper = z_2.G(this);
                h0_2 callback = (h0_2) this.target;
                io.ktor.client.plugins.api.c valueHolder = new io.ktor.client.plugins.api.c();
                ((io.ktor.client.plugins.api.c) toStringHelper.tail).c_3 = valueHolder;
                toStringHelper.tail = valueHolder;
                valueHolder.b = callback;
                return toStringHelper.toString();
            }
        }
        return super.toString();
    }
}
