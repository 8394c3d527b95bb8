package events

/**
 * The detail screen's event hook (LambdaDispatcher's last kind): each event of the detail's event
 * stream is a change it is told of. Nothing in the app listens for these changes; the hook keeps
 * their count.
 */
object EventHooks {
    @Volatile
    var changes: Int = 0
        private set

    @JvmStatic
    fun notifyChanged() {
        changes++
    }
}
