package com.google.android.exoplayer2

import android.os.Bundle

/**
 * What media3 1.4 dropped with Bundleable: the values a Bundle is turned back into (ColorInfo, Cue
 * and the like) no longer share a type, so any value stands.
 */
typealias c = Any

/** Bundleable.Creator under the callers' name: rebuilds a value from the Bundle its toBundle wrote. */
interface b_2<T : c> {
    fun d(bundle: Bundle): T
}
