package com.google.android.exoplayer2

/** Media3's ParserException (malformed media) under the name the code imports. */
typealias ParserException = androidx.media3.common.ParserException
