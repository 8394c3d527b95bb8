package codecs

/** The codec adapter a CodecAdapterFactory hands back: a synchronously used codec. */
typealias CodecAdapter = adapters.SyncCodecAdapter
