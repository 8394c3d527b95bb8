package app.statesave

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A saved-state holder tied to its owner's lifecycle; lifecycle.a adds an observer to it. */
class LifecycleOwnerHolder(owner: LifecycleOwner) {
    val lifecycle = Observers(owner.lifecycle)

    class Observers(val lifecycle: Lifecycle) {
        fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
    }
}

/** Watches a holder's owner and lets go of it when the owner is destroyed. */
class HolderLifecycleObserver(private val holder: LifecycleOwnerHolder) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        holder.lifecycle.lifecycle.removeObserver(this)
    }
}
