package playback

/** The frame timing of the display a video is presented on: the vsync period and the offset within it, in ns. */
class PresenterCallback {
    var vsyncDurationNs: Long = C_TIME_UNSET
    var vsyncOffsetNs: Long = C_TIME_UNSET

    companion object {
        const val C_TIME_UNSET = -9223372036854775807L
    }
}
