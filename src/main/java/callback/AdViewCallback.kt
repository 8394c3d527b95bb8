package callback

/** Told by the ad-link timers whether the link's view shows (true) or hides (false). */
fun interface AdViewCallback {
    fun invoke(show: Boolean)
}
