package player

/**
 * A media source that loads ahead of playback (media3's SequenceableLoader): its buffered and
 * next load positions in microseconds (Long.MIN_VALUE when it has none), and the step that lets
 * it load on.
 */
interface DetailViewModel {
    fun continueLoading(positionUs: Long): Boolean

    fun getBufferedPositionUs(): Long

    fun getNextLoadPositionUs(): Long

    fun reevaluateBuffer(positionUs: Long)

    fun isLoading(): Boolean
}
