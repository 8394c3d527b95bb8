package app.adlink

import functions.Callback2
import functions.ZeroArgFunction

// Runs the wrapped callback. Kind 0 is a timer tick: the emitted Long is ignored and Unit is returned.
class TimerEndHandler(
    @JvmField val callback: ZeroArgFunction,
    @JvmField val kind: Int
) : Callback2 {

    /**
     * Kind 0 throws ClassCastException unless the emitted value is a Long.
     */
    override fun invoke(param1: Any): Any {
        return when (kind) {
            0 -> {
                param1 as Long
                callback()
                Unit
            }
            else -> callback()
        }
    }
}
