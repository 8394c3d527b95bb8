package app.network.provider

import http.RequestChain
import okhttp3.o0_2
import okhttp3.y_2
import okhttp3.z_2
import state.AppState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Adds app headers and the lang query parameter to every request, and records clock skew from the
 * response Date header.
 */
class HeaderInterceptor() : z_2 {

    // Local clock minus server clock in seconds, corrected by half the round trip.
    var serverTimeOffset: Long = 0
    var authToken: String? = null

    override fun intercept(chain: y_2): o0_2 {
        val realChain = chain as RequestChain
        val originalRequest = realChain.request
        val urlWithParamsBuilder = originalRequest.a.f()
        urlWithParamsBuilder.a("lang", AppState.LANG)
        val urlWithParams = urlWithParamsBuilder.b()
        val builder = originalRequest.c()
        builder.a("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.a("User-Agent", AppState.USER_AGENT)
        builder.a("X-App-Version", AppState.APP_VERSION)
        builder.a("X-App-Fc", AppState.FC)
        builder.a("X-App-MediaSource", AppState.MEDIA_SOURCE)
        builder.a("X-App-BuildChannel", AppState.BUILD_CHANNEL)
        builder.a("Authorization", authToken)
        builder.a("Device-Uuid", AppState.DEVICE_ID)
        builder.a("Accept-Language", AppState.LANG)
        builder.a("X-TIMEZONE", AppState.TIMEZONE)
        builder.a("X-OPERATOR", AppState.OPERATOR_INFO)
        // The rebuilt URL replaces the original, so the request sent always carries lang.
        builder.a_4 = urlWithParams
        val request = builder.b()
        // nanoTime measures the round trip without being moved by wall-clock changes.
        val start = System.nanoTime()
        val response = realChain.proceed(request)
        val end = System.nanoTime()

        val elapsedTime = TimeUnit.NANOSECONDS.toMillis(end - start)

        response.e("Date", null)?.let { dateHeader ->
            try {
                // The pattern matches the HTTP date format. Locale.US keeps day and month names
                // parsing in English on any device locale.
                val serverTime = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                    .parse(dateHeader)
                    .time
                // Example: the server says 12:00:00.000, the round trip is 400 ms and the local
                // clock reads 12:00:05.200. Adjusted is 12:00:00.200, so the offset is 5 seconds.
                // Division truncates, so 5.9 s gives 5.
                val adjustedServerTime = serverTime + (elapsedTime / 2)
                serverTimeOffset = (System.currentTimeMillis() - adjustedServerTime) / 1000
            } catch (e: Exception) {
                // An unparsable Date header leaves the offset unchanged
            }
        }

        return response
    }
}
