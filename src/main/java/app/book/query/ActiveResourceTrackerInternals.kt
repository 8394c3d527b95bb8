package app.book.query

import com.bumptech.glide.load.engine.b0_2
import com.bumptech.glide.load.engine.o
import com.bumptech.glide.load.engine.w_2
import com.elritix.data.database.AppDatabase_Impl
import com.bumptech.glide.load.Key
import java.lang.ref.ReferenceQueue
import java.util.HashMap

/**
 * Glide's active-resource tracking (library internals) that sat in ActiveResourceTracker; nothing in
 * the app calls it, so this file stays out of the build.
 */
class ActiveResourceTrackerInternals {
    @JvmField
    var delegate: Any? = null

    @JvmField
    var activeResources: Any? = null

    @JvmField
    var resourceQueue: Any? = null

    @JvmField
    var engine: Any? = null

    /** Tracks [resource] under [key]; a reference previously tracked under it is released. */
    @Synchronized
    fun activate(key: Key, resource: w_2<*>) {
        // The new reference is registered with resourceQueue.
        @Suppress("UNCHECKED_CAST")
        val newResource = com.bumptech.glide.load.engine.c(
            key,
            resource,
            resourceQueue as ReferenceQueue<w_2<*>>,
        )
        @Suppress("UNCHECKED_CAST")
        val oldResource = (activeResources as HashMap<Key, Any?>).put(key, newResource)
            as com.bumptech.glide.load.engine.c?
        if (oldResource != null) {
            // Clearing c first makes a later deactivate of this replaced reference return without
            // notifying the engine.
            oldResource.c = null
            oldResource.clear()
        }
    }

    /**
     * The map entry is removed under the lock, while the engine is notified outside it.
     */
    fun deactivate(reference: com.bumptech.glide.load.engine.c) {
        val resource: b0_2<*> = synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (activeResources as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                // A reference with b false is only removed; the engine hears nothing.
                return
            }
            reference.c ?: return
        }
        val engineResource = w_2(resource, true, false, reference.a, engine as o)
        (engine as o).d(reference.a, engineResource)
    }
}
