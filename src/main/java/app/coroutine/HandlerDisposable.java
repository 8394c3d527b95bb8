/*
 * Disposable handle that cancels a Runnable posted to a HandlerDispatcher by removing it from the
 * dispatcher's Handler.
 */
package app.coroutine;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {

    public final HandlerDispatcher dispatcher;

    public final Runnable runnable;

    public HandlerDisposable(HandlerDispatcher dispatcher, Runnable runnable) {
        this.dispatcher = dispatcher;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        // Removes pending posts of this same Runnable instance; a run already in progress is not
        // stopped.
        dispatcher.handler.removeCallbacks(runnable);
    }
}
