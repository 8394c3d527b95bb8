package app.rxsupport

import android.app.Application
import app.data.remote.ApiService
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.domain.model.Image
import com.facebook.appevents.M
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * The app's ApiService read through the envelope reader and converters that NetworkProvider
 * installs (a stopgap until its network stack is in the build), against a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiEnvelopeTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/v1/book.show") { exchange ->
            val id = exchange.requestURI.query.substringAfter("book_id=").substringBefore('&')
            val body = if (id == "7") """{"code":200,"desc":"success","data":{"id":7,"name":"Rain","chapterCount":3,"cover":{"url":"c.png","thumbUrl":"t.png"}}}"""
            else """{"code":4004,"desc":"Book not found","data":null}"""
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val api: ApiService = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/".toHttpUrl())
        .addConverterFactory(ApiErrorMapper.envelopeFactory)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ApiService::class.java)

    @After
    fun stop() = server.stop(0)

    @Test
    fun successEnvelopeMapsDataIntoTheModel() {
        val book = api.getBookDetail(7).blockingGet().M()
        assertEquals(7, book.id)
        assertEquals("Rain", book.name)
        assertEquals(3, book.chapterCount)
        assertEquals(Image("c.png", "t.png"), book.cover)
    }

    @Test
    fun otherCodeReachesTheCallerAsTheAppsError() {
        val error = api.getBookDetail(8).onErrorResumeNext(ApiErrorMapper()).test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertTrue(error is ResolvedErrorException)
        assertEquals(4004, (error as ResolvedErrorException).code)
        assertEquals("Book not found", error.desc)
    }
}
