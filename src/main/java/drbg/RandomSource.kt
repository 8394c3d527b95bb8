package drbg

/** A deterministic random bit generator. */
interface RandomSource
