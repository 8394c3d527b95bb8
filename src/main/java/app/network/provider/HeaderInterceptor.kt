/*
 * An OkHttp interceptor that adds the lang query parameter and the app's identifying headers from
 * AppState to each request, along with the Authorization token set from outside, and then times
 * the call. From the response's Date header it estimates how many seconds the local clock runs
 * ahead of the server, and it stores that estimate in serverTimeOffset for other code to read.
 */
package app.network.provider

import okhttp3.Response
import okhttp3.Interceptor
import state.AppState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class HeaderInterceptor() : Interceptor {

    // Local clock minus server clock in seconds, corrected by half the round trip.
    var serverTimeOffset: Long = 0
    var authToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val originalRequest = realChain.request()
        val urlWithParamsBuilder = originalRequest.url.newBuilder()
        urlWithParamsBuilder.addQueryParameter("lang", AppState.LANG)
        val urlWithParams = urlWithParamsBuilder.build()
        val builder = originalRequest.newBuilder()
        builder.header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.header("User-Agent", AppState.USER_AGENT)
        builder.header("X-App-Version", AppState.APP_VERSION)
        builder.header("X-App-Fc", AppState.FC)
        builder.header("X-App-MediaSource", AppState.MEDIA_SOURCE)
        builder.header("X-App-BuildChannel", AppState.BUILD_CHANNEL)
        // authToken must be set before the first request. A null value makes the !! throw
        // NullPointerException inside the chain.
        builder.header("Authorization", authToken!!)
        builder.header("Device-Uuid", AppState.DEVICE_ID)
        builder.header("Accept-Language", AppState.LANG)
        builder.header("X-TIMEZONE", AppState.TIMEZONE)
        builder.header("X-OPERATOR", AppState.OPERATOR_INFO)
        builder.url(urlWithParams)
        val request = builder.build()
        val start = System.nanoTime()
        val response = realChain.proceed(request)
        val end = System.nanoTime()

        val elapsedTime = TimeUnit.NANOSECONDS.toMillis(end - start)

        response.header("Date", null)?.let { dateHeader ->
            try {
                val serverTime = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                    .parse(dateHeader)
                    .time
                // Worked example: a server time of 10:00:00.000 and a round trip of 400 ms give
                // 10:00:00.200. If the local clock reads 10:00:05.200, the stored offset is 5
                // seconds.
                val adjustedServerTime = serverTime + (elapsedTime / 2)
                serverTimeOffset = (System.currentTimeMillis() - adjustedServerTime) / 1000
            } catch (e: Exception) {
                // An unparsable Date header leaves the offset unchanged
            }
        }

        return response
    }
}
