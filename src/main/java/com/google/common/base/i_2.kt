package com.google.common.base

import java.nio.charset.Charset

/** Guava's Charsets under its short name: c is UTF-8. */
object i_2 {
    @JvmField
    val c: Charset = Charsets.UTF_8
}
