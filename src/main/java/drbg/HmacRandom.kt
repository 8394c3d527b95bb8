package drbg

import crypto.MacEngine
import entropy.EntropyInput

/** The HMAC DRBG state (NIST SP 800-90A): key K, value V and reseed counter, seeded by its builder. */
class HmacRandom : RandomSource {
    var securityStrength: Int = 0
    var entropySource: EntropyInput? = null
    var mac: MacEngine? = null
    var key: ByteArray = ByteArray(0)
    var value: ByteArray = ByteArray(0)
    var reseedCounter: Long = 0L

    /** HMAC_DRBG_Update round [tag]: K = HMAC(K, V || tag || seed), then V = HMAC(K, V). */
    fun update(seed: ByteArray?, tag: Byte) {
        val engine = mac!!
        key = engine.compute(key, value, byteArrayOf(tag), seed)
        value = engine.compute(key, value)
    }
}
