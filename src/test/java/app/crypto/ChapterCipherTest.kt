package app.crypto

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

/** Chapter text encoded as the server encodes it (/work/coord/chapter-cipher.md) reads back as the text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterCipherTest {

    private fun encode(bookId: Int, chapterId: Int, text: String): String {
        val key = "$bookId:$chapterId".toByteArray()
        val plain = text.toByteArray(Charsets.UTF_8)
        return Base64.getEncoder().encodeToString(ByteArray(plain.size) { (plain[it].toInt() xor key[it % key.size].toInt()).toByte() })
    }

    @Test
    fun chapterContentDecodesWithItsBookAndChapterIds() {
        val text = "Chapter one\r\nThe rain — lluvia, 雨 — fell."
        val content = encode(12, 345, text)
        val decoded = ChapterCipher.decrypt(12, 345, content).toString(Charsets.UTF_8)
        assertEquals(text, decoded)
        assertEquals("Chapter one\nThe rain — lluvia, 雨 — fell.", ChapterCipher.postProcess(decoded))
        // Another chapter's key does not give the text back.
        assertEquals(false, ChapterCipher.decrypt(12, 346, content).toString(Charsets.UTF_8) == text)
    }
}
