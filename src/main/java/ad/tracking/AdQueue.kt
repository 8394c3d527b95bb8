package ad.tracking

import app.ads.model.AdRecord

object AdQueue {
    val pending = ArrayList<AdRecord>()
    var active = false

    /**
     * An empty queue returns null.
     */
    fun peekLast(): AdRecord? = if (pending.isNotEmpty()) pending.last() else null
    fun removePage(page: String) { pending.removeIf { it.page == page } }
    fun removePageFromQueue(page: String) = removePage(page)

    /** A full-screen ad of the page closed: its queued show leaves the queue. */
    fun onAdClosed(page: String) = removePage(page)
}
