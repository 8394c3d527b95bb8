package com.bumptech.glide.load.resource.bitmap

import java.io.IOException

/** Reads an image's header bytes for Glide's header parser. */
interface k_2 {
    fun read(buffer: ByteArray, length: Int): Int

    fun getUInt16(): Int

    fun getUInt8(): Short

    fun skip(byteCount: Long): Long

    /** The input ended before a whole value was read. */
    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
