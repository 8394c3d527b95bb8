package androidx.datastore.preferences.protobuf

import java.net.URL

/**
 * The upload backend's answer: the HTTP status, where a redirect points (or null), and how long
 * to wait before the next upload, in ms.
 */
class d(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
