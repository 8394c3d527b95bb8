package app.tracking

import com.mbridge.msdk.config.component.common.util.c
import com.mbridge.msdk.config.component.common.util.d

import events.AuthRepository
import events.EventProcessor

/**
 * Reports an event with its button text through the handler selected by [kind].
 */
class TrackingRunnable(
    val eventName: String,
    val buttonText: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> c.c(eventName, buttonText)
            1 -> d.c(eventName, buttonText)
            else -> {
                // Reading the field first makes sure its class is initialized.
                val trackedItems = AuthRepository.trackedItems
                // Any kind other than 0 or 1 ends here, and the event is sent with an empty float
                // array.
                EventProcessor.processEvent(eventName, buttonText, FloatArray(0))
            }
        }
    }
}
