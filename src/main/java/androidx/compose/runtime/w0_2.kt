package androidx.compose.runtime

/**
 * Slots [a_4], [b], [c_3] and [d_3] whose role the caller gives: the network monitor (StateHolder:
 * [b] its change listener, [c_3] the connectivity supplier, [d_3] its network callback); a MAX
 * banner's load ([a_4] whether it is only cached, [b] its MixAdConfig, [c_3] its page, [d_3] the
 * container it shows in).
 */
class w0_2 @JvmOverloads constructor(
    @JvmField var a_4: Boolean = false,
    @JvmField var b: Any? = null,
    @JvmField var c_3: Any? = null,
    @JvmField var d_3: Any? = null,
)
