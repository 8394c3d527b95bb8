package mediacodec

/** A started codec's holder: a the codec, b and c_3 its input and output buffers below API 21. */
typealias MediaCodecHandle = io.ktor.client.plugins.api.c
