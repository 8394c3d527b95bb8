package app.email

import functions.ValueConsumer

/**
 * Rx consumer that hands each value to [callback]; [kind] only numbers the subscription at its
 * caller.
 */
class CallbackConsumer(val callback: (Any?) -> Any?, val kind: Int) : ValueConsumer {
    override fun accept(t: Any?) {
        callback(t)
    }
}
