package com.alvozo.app.ui.library

/**
 * Work the shelf puts off until its list is first shown: tasks queued with [post] run, in order,
 * on the first [flush]; later posts run at once.
 */
class ShelfLazyHelper {
    private val pending = ArrayList<() -> Unit>()
    var flushed = false
        private set

    fun post(task: () -> Unit) {
        if (flushed) task() else pending.add(task)
    }

    fun flush() {
        if (flushed) return
        flushed = true
        val tasks = ArrayList(pending)
        pending.clear()
        tasks.forEach { it() }
    }
}
