package app.crypto

import android.util.Base64

/**
 * The protocol's encoding of chapter content: Base64 of the UTF-8 text XORed with the key
 * "<bookId>:<chapterId>" (see the README).
 */
object ChapterCipher {
    fun decrypt(bookId: Int, chapterId: Int, content: String): ByteArray {
        val key = "$bookId:$chapterId".toByteArray(Charsets.UTF_8)
        val bytes = Base64.decode(content, Base64.DEFAULT)
        for (i in bytes.indices) bytes[i] = (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
        return bytes
    }

    fun postProcess(text: String): String = text.replace("\r\n", "\n").replace('\r', '\n')
}
