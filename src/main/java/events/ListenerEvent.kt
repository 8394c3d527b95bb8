package events

/** An event told to each listener of a player's listener set. */
interface ListenerEvent {
    fun invoke(p1: Any?)
}
