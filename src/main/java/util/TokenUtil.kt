package util

import java.security.MessageDigest

/**
 * The auth token the report and login workers send with a device id and a timestamp: the MD5 of
 * the salted text they build, in lower-case hex.
 */
object TokenUtil {
    @JvmStatic
    fun hashWithSalt(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
