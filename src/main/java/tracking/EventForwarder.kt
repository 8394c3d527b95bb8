package tracking

import android.os.Bundle

/** Hands an analytics event on to where it is recorded. */
interface EventForwarder {
    fun logEvent(bundle: Bundle)
}
