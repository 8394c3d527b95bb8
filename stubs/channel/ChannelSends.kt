// Stand-in for Play Core's Kotlin extensions (com.google.android.play:core-ktx): the send that the
// in-app update flow uses to put an update state into its producer's channel.
package channel

import kotlinx.coroutines.channels.SendChannel

object ChannelSends {
    /** Offers [value] to the channel [scope]; a full or closed channel drops it and answers false. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tryOffer(scope: Any?, value: Any?): Boolean =
        (scope as SendChannel<Any?>).trySend(value).isSuccess
}
