/*
 * Builds one of two network objects, chosen by id. Id 0 yields an OkHttpClient with the shared
 * HeaderInterceptor and a logging interceptor. Any other id yields a built DataHelper that has a
 * Moshi converter with Kotlin reflection, an RxJava2 call adapter on the io scheduler, and the
 * client taken from context.helper.
 */
package app.network.provider

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.media.dispatch.MultiCallbackHandler
import retrofit2.converter.moshi.MoshiConverterFactory
import functions.ZeroArgFunction
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.book.query.ReaderGroupDispatcher
import io.reactivex.schedulers.Schedulers
import app.util2.DataHelper

class NetworkProvider(val context: ReaderGroupDispatcher, val id: Int) : ZeroArgFunction {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor((context.codec as Lazy<*>).value as HeaderInterceptor)
                val loggingInterceptor = HttpLoggingInterceptor(MultiCallbackHandler(11))
                // At level NONE, the logging interceptor passes calls through without logging
                // anything.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                httpClient.addInterceptor(loggingInterceptor)
                httpClient.build()
            }

            else -> {
                val builder = DataHelper(3)
                builder.useDefaultBaseUrl()
                val convertFactory = com.squareup.moshi.Moshi.Builder().add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build()
                (builder.entries as ArrayList<Any?>).add(MoshiConverterFactory.create(convertFactory))
                val scheduler = Schedulers.io()
                    ?: throw NullPointerException("scheduler == null")
                (builder.extras as ArrayList<Any?>).add(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                // Reading context.helper forces its Lazy value, and a null client throws
                // NullPointerException before build is reached.
                val client = (context.helper as Lazy<*>).value as OkHttpClient?
                builder.primary = client ?: throw NullPointerException("client == null")
                builder.build()
            }
        }
    }
}
