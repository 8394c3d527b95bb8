package app.rxsupport

import android.app.Application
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testsupport.ContentServerRule
import java.util.concurrent.TimeUnit

/**
 * The app's ApiService against the content server stand-in, read through the envelope reader and
 * converters NetworkProvider installs on the base URL that content.baseUrl sets (assembled here
 * until the app's network stack, DataHelper and ReaderGroupDispatcher, is in the build).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiEnvelopeTest {
    @get:Rule
    val server = ContentServerRule()

    private val api: ApiService by lazy { apiAt(System.getProperty("content.baseUrl")!!) }

    private fun apiAt(baseUrl: String): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ApiErrorMapper.envelopeFactory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ApiService::class.java)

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
        val error = api.getBookDetail(9999).onErrorResumeNext(ApiErrorMapper()).test()
            .awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertTrue(error is ResolvedErrorException)
        assertEquals(404, (error as ResolvedErrorException).code)
        assertEquals("This book does not exist", error.desc)
    }

    @Test
    fun failedConnectionReachesTheCallerAsTheAppsError() {
        val error = apiAt("http://127.0.0.1:1/").getBookDetail(101).onErrorResumeNext(ApiErrorMapper()).test()
            .awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertEquals(-1, (error as ResolvedErrorException).code)
    }

    @Test
    fun chapterContentDecodesToTheServersText() {
        val first = api.getSimpleChapters(101, 0, null).blockingGet().chapters.first()
        val detail = api.getChapterDetail(101, first.id, 0).blockingGet()
        val text = ChapterCipher.postProcess(ChapterCipher.decrypt(101, first.id, detail.content).toString(Charsets.UTF_8))
        assertTrue(text.startsWith("Elsie climbed the hundred and twelve steps"))
        assertTrue(text.contains("\nThe wind pressed against the glass like a hand.\n"))
    }
}
