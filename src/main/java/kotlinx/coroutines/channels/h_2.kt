package kotlinx.coroutines.channels

/** A callback flow's channel, under the name its listeners close it by (close(cause) as w). */
typealias h_2 = SendChannel<Any?>
