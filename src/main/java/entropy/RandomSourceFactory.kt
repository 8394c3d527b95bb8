package entropy

import drbg.RandomSource

/** Builds a deterministic random generator seeded from an entropy input. */
interface RandomSourceFactory {
    fun create(d1: EntropyInput): RandomSource
}
