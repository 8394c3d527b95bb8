/*
 * Holds one page's popup entry: whether to fetch, and its triggers.
 */
package app.useraction

data class UserActionPop(val needFetch: Boolean, val triggers: Map<*, *>)
