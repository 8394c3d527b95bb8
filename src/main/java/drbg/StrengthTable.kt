package drbg

/** The highest security strength (bits) each digest supports in a DRBG (NIST SP 800-57). */
object StrengthTable {
    @JvmField
    val maxStrengths: Map<String, Int> = mapOf(
        "SHA-1" to 128, "SHA-224" to 192, "SHA-256" to 256, "SHA-384" to 256, "SHA-512" to 256,
        "SHA-512(224)" to 192, "SHA-512(256)" to 256,
    )
}
