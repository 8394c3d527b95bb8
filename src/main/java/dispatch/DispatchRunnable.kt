package dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/** Hands one lifecycle event to [registry], once: a second run does nothing. */
class DispatchRunnable(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
