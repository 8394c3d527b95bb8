/*
 * Checks the app's ApiService end to end against the content server that ContentServerRule starts,
 * built through apiAt with a Moshi converter and an RxJava2 call adapter that subscribes on the io
 * scheduler. Success cases block on the returned Single. Error cases pass the failure through
 * ApiErrorMapper and expect exactly one ResolvedErrorException within 5 seconds.
 */
package app.rxsupport

import app.crypto.ChapterCipher
import app.data.remote.ApiService
import com.elritix.common.exception.ResolvedErrorException
import com.facebook.appevents.M
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.util2.DataHelper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testsupport.ContentServerRule
import java.util.concurrent.TimeUnit

/**
 * The app's ApiService against the content server stand-in, read through the envelope reader and
 * converters NetworkProvider installs on the app's Retrofit builder (DataHelper) at the base URL that
 * content.baseUrl sets (NetworkProvider's steps taken here until ReaderGroupDispatcher is in the build).
 */
@RunWith(RobolectricTestRunner::class)
class ApiEnvelopeTest {
    @get:Rule
    val server = ContentServerRule()

    /**
     * Built on first use inside a test body, so apiAt(null) reads the base URL setting only after
     * the rule's setup has run.
     */
    private val api: ApiService by lazy { apiAt(null) }

    /** The app's Retrofit builder (DataHelper) set up as NetworkProvider sets it; null keeps the base URL setting. */
    @Suppress("UNCHECKED_CAST")
    private fun apiAt(baseUrl: String?): ApiService {
        val builder = DataHelper(3)
        // A given URL replaces the setting; toHttpUrl throws IllegalArgumentException if the
        // string does not parse.
        if (baseUrl == null) builder.useDefaultBaseUrl() else builder.secondary = baseUrl.toHttpUrl()
        (builder.entries as ArrayList<Any?>).add(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        (builder.extras as ArrayList<Any?>).add(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        builder.primary = OkHttpClient()
        return builder.build().create(ApiService::class.java)
    }

    @Test
    fun bookDetailMapsIntoTheAppsBook() {
        val book = api.getBookDetail(101).blockingGet().M()
        assertEquals(101, book.id)
        assertEquals("The Lantern Keeper's Daughter", book.name)
        assertEquals("Mira Vale", book.authorName)
        assertTrue(book.cover!!.vert!!.endsWith("cover/101.png"))
    }

    @Test
    fun otherCodeReachesTheCallerAsTheAppsError() {
        // The unknown book 9999 makes the call fail, and ApiErrorMapper turns that failure into
        // the app's error; errors().single() fails unless exactly one error arrived in time.
        val error = api.getBookDetail(9999).onErrorResumeNext(ApiErrorMapper()).test()
            .awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertTrue(error is ResolvedErrorException)
        assertEquals(404, (error as ResolvedErrorException).code)
        assertEquals("This book does not exist", error.desc)
    }

    @Test
    fun failedConnectionReachesTheCallerAsTheAppsError() {
        // A separate ApiService whose host is port 1 on the loopback address, so the call fails
        // before any HTTP response arrives.
        val error = apiAt("http://127.0.0.1:1/").getBookDetail(101).onErrorResumeNext(ApiErrorMapper()).test()
            .awaitDone(5, TimeUnit.SECONDS).errors().single()
        // With no response there is no server code, and -1 is the code this case expects.
        assertEquals(-1, (error as ResolvedErrorException).code)
    }

    @Test
    fun chapterContentDecodesToTheServersText() {
        // first() throws NoSuchElementException if the server lists no chapters for book 101.
        val first = api.getSimpleChapters(101, 0, null).blockingGet().chapters.first()
        val detail = api.getChapterDetail(101, first.id, 0).blockingGet()
        // decrypt is keyed by both the book id and the chapter id and returns bytes, which are
        // read as UTF-8 before postProcess.
        val text = ChapterCipher.postProcess(ChapterCipher.decrypt(101, first.id, detail.content).toString(Charsets.UTF_8))
        assertTrue(text.startsWith("Elsie climbed the hundred and twelve steps"))
        // The newline on each side requires this sentence to stand as its own line in the
        // processed text.
        assertTrue(text.contains("\nThe wind pressed against the glass like a hand.\n"))
    }
}
