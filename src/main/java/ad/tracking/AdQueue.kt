package ad.tracking

import app.ads.model.AdRecord

import kotlin.collections.v_2

object AdQueue {
    val pending = ArrayList<AdRecord>()
    var active = false

    /**
     * An empty queue returns null without calling v_2.z0.
     */
    fun peekLast(): AdRecord? = if (pending.isNotEmpty()) v_2.z0(pending) else null
    fun removePage(page: String) { pending.removeIf { it.page == page } }
}
