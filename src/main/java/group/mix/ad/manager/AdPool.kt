package group.mix.ad.manager

import app.ads.model.AdItem
import app.ads.model.AdPoolAdItem

/**
 * The ad manager's one pool: [b] the basic ads cached per page, [c_3] the pool ads of every level
 * (high, middle, low) that any page of their type may take.
 */
class AdPool {
    @JvmField
    val b: MutableMap<String, MutableList<AdItem>> = LinkedHashMap()

    @JvmField
    val c_3: MutableList<AdPoolAdItem> = ArrayList()

    /** The page's cached basic ads (a copy; empty when the page has none). */
    fun o(page: String): List<AdItem> = b[page]?.toList() ?: emptyList()

    /** The pool ads (a copy). */
    fun p(): List<AdPoolAdItem> = c_3.toList()
}
