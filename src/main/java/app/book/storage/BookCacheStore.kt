package app.book.storage

import android.content.Context
import androidx.compose.runtime.snapshots.b0_2
import androidx.compose.runtime.tooling.IndexedZeroArgFunction
import app.sensor.ContinuationUtils
import com.tencent.mmkv.MMKV

class BookCacheStore(context: Context) : ContinuationUtils(context) {

    companion object {
        /**
         * Each book gets its own MMKV instance per kind, e.g. "book:42:catalog" for bookId 42.
         */
        @JvmStatic
        fun catalogCache(bookId: Int): MMKV =
            MMKV.mmkvWithID("book:$bookId:catalog")

        @JvmStatic
        fun chapterCache(bookId: Int): MMKV =
            MMKV.mmkvWithID("book:$bookId:chapter")

        /** The same stores under the names the local data client's callers use. */
        fun catalogStore(bookId: Int): MMKV = catalogCache(bookId)

        fun chapterStore(bookId: Int): MMKV = chapterCache(bookId)
    }

    @get:JvmName("moshiValue")
    val moshi: com.squareup.moshi.Moshi by lazy { b0_2(this, 4).invoke() as com.squareup.moshi.Moshi }

    /** The cached models' Moshi, for the callers that read it as a JSON provider (moshi() or getMoshi()). */
    fun moshi(): com.squareup.moshi.Moshi = moshi

    fun getMoshi(): com.squareup.moshi.Moshi = moshi

    val lazyTypes by lazy(IndexedZeroArgFunction(11))
    val lazyOptions by lazy(IndexedZeroArgFunction(12))
}
