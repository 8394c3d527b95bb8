package com.elritix.compontent.jsbridge.offline.net

import app.offline.OfflineConfig
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient {
    // Holds the lazily built client, or the client passed to the second constructor
    val okClient: Any
    constructor() {
        // The client is only built on the first fetch.
        okClient = lazy {
            OkHttpClient.Builder().build()
        }
    }
    constructor(httpClient: HttpClient) {
        okClient = httpClient
    }

    /** The client the second constructor wraps, as the offline package manager reads it. */
    val delegate: Any get() = okClient

    /**
     * Sends on the client of the Lazy set by the no-argument constructor, through any wrapping.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetch(url: String, callback: Callback) {
        // Header values are read from OfflineConfig on each call, so later changes apply to the
        // next request.
        val requestBuilder = Request.Builder().apply {
            url(url)

            // addHeader appends rather than replacing, so each name is sent once only because it
            // is added once here.
            addHeader(HEADER_KEY_ACCEPT,
                HEADER_VALUE_ACCEPT
            )
            addHeader(
                HEADER_KEY_USER_AGENT,
                OfflineConfig.UA
            )
            addHeader(
                HEADER_KEY_X_APP_VERSION,
                OfflineConfig.APP_VERSION
            )
            addHeader(
                HEADER_KEY_X_FC,
                OfflineConfig.appFc
            )
            addHeader(HEADER_KEY_DEVICE_UUID, OfflineConfig.DEVICE_ID)
            addHeader(HEADER_KEY_LANGUAGE, OfflineConfig.LANG)
            addHeader(HEADER_KEY_TIMEZONE, OfflineConfig.TIMEZONE)
            addHeader(HEADER_KEY_OPERATOR, OfflineConfig.OPERATOR_INFO)
        }

        lazyClient().value.newCall(requestBuilder.build()).enqueue(callback)
    }

    // Follows wrapped HttpClient instances down to the Lazy built by the no-argument constructor.
    @Suppress("UNCHECKED_CAST")
    private fun lazyClient(): Lazy<OkHttpClient> =
        (okClient as? HttpClient)?.lazyClient() ?: (okClient as Lazy<OkHttpClient>)

    companion object {
        private const val HEADER_KEY_ACCEPT = "Accept"
        private const val HEADER_VALUE_ACCEPT = "application/vnd.api.v1.0+json; charset: utf-8"

        private const val HEADER_KEY_USER_AGENT = "User-Agent"

        private const val HEADER_KEY_X_APP_VERSION = "X-App-Version"

        private const val HEADER_KEY_X_FC = "X-App-Fc"

        private const val HEADER_KEY_DEVICE_UUID = "Device-Uuid"
        private const val HEADER_KEY_LANGUAGE = "Accept-Language"
        private const val HEADER_KEY_TIMEZONE = "X-TIMEZONE"

        private const val HEADER_KEY_OPERATOR = "X-OPERATOR"
    }
}
