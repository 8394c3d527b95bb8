package playback

/** An event told to each listener of the older player's listener set. */
interface LegacyListenerEvent {
    fun invoke(p1: Any?)
}
