package ad.tracking

import java.util.UUID

/**
 * Whether a full-screen ad is on screen, and the show session its events are reported under:
 * each show starts a new session, which stays current after the ad closes so that the close and
 * the reward are reported under it too.
 */
object AdShowState {
    class Session(val sessionId: String)

    private var session: Session? = null

    @Volatile
    var isShowing: Boolean = false
        set(value) {
            if (value) session = Session(UUID.randomUUID().toString())
            field = value
        }

    fun currentSession(): Session? = session
}
