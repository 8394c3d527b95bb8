package mediacodec

/** Creates, configures and starts a codec for a configuration, tracing each step. */
interface MediaCodecFactory {
    fun createAdapter(request: MediaCodecConfig): MediaCodecHandle
}
