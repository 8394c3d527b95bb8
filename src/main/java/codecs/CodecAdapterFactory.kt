package codecs

/** Creates, configures and starts a codec for a configuration. */
interface CodecAdapterFactory {
    fun createAdapter(request: CodecAdapterConfig): CodecAdapter
}
