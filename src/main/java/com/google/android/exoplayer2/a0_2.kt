package com.google.android.exoplayer2

/** The older player's media format: Media3's Format (as ParserException beside it). */
typealias a0_2 = androidx.media3.common.Format
