package crypto

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** An HMAC of one digest (javax.crypto), e.g. "HmacSHA512". */
class MacEngine(val algorithm: String) {
    val macSize: Int get() = Mac.getInstance(algorithm).macLength

    /** The MAC under [key] of the parts in order, a null part skipped. */
    fun compute(key: ByteArray, vararg parts: ByteArray?): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(key, algorithm))
        parts.forEach { if (it != null) mac.update(it) }
        return mac.doFinal()
    }
}
