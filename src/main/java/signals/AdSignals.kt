package signals

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The ad manager's signals: [retrySignal] new placements arrived, so waiting shows may try again. */
object AdSignals {
    val retrySignal = Signal<Boolean>()

    class Signal<T> {
        private val flow = MutableSharedFlow<T>(0, 1, BufferOverflow.DROP_OLDEST)

        val events: SharedFlow<T> = flow.asSharedFlow()

        fun emit(value: T) {
            flow.tryEmit(value)
        }
    }
}
