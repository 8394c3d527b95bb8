/*
 * Releases the pooling-container listeners kept on views. Each view holds a FragmentCallback in
 * its tag under poolingContainerListenerHolderTag. getListenerHolder creates that holder on
 * demand, and disposeComposition walks a view tree calling onRelease on each one.
 */
package app.view.pooling

import android.view.View

import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.core.view.allViews

object ViewCompositionUtils {

    val poolingContainerListenerHolderTag = TagIds.pooling_container_listener_holder_tag

    val isPoolingContainerTag = TagIds.is_pooling_container_tag

    // Walks the view and all of its descendants and releases their listeners, last added first
    fun disposeComposition(view: View) {
        val iterator = view.allViews.iterator()
        while (iterator.hasNext()) {
            // getListenerHolder creates and stores a holder on any view that had none, so a walk
            // leaves every visited view tagged.
            val listeners = getListenerHolder(iterator.next() as View).compositionDisposalListeners
            for (i in listeners.lastIndex downTo 0) {
                (listeners[i] as PoolingContainerListener).onRelease()
            }
        }
    }


    fun getListenerHolder(view: View): FragmentCallback {
        // After the first call, a view returns the same holder; a missing holder is created and
        // stored in the tag.
        var holder = view.getTag(poolingContainerListenerHolderTag) as FragmentCallback?
        if (holder == null) {
            holder = FragmentCallback()
            view.setTag(poolingContainerListenerHolderTag, holder)
        }
        return holder
    }
}
