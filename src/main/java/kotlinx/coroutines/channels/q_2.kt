package kotlinx.coroutines.channels

/** A callback flow's producer scope, under the name the in-app update flow holds it by. */
typealias q_2 = ProducerScope<Any?>
