/*
 * l_2 takes one of two roles chosen by its constructor. Kinds 0 and 1 report a playback position
 * from call, an i1_2 built on a primary time source, while usePrimary holds, and otherwise from
 * delegate. Parameter changes go to delegate first and then to call. Kind 2 drives one HTTP
 * exchange through codec: it opens request bodies, reads headers and response bodies, and reports
 * completion to call. Exchange-path IOExceptions pass through trackFailure, which sets failed,
 * informs finder and, under the connection's lock, may set the connection's j flag and raise its l
 * counter.
 */
package androidx.media3.exoplayer

import androidx.media3.common.d0_2
import com.google.android.exoplayer2.v0_2
import com.google.android.exoplayer2.x_2
import java.io.IOException
import okhttp3.i0_2
import okhttp3.n0_2
import okhttp3.o0_2
import okhttp3.q0_2
import okhttp3.internal.connection.c
import okhttp3.internal.connection.d
import okhttp3.internal.connection.e_2
import okhttp3.internal.connection.i_2
import okhttp3.internal.connection.k_2
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import playback.LegacyTimeSource
import playback.PlaybackParameterSource
import okio.buffer
import support.TimeSource
import transport.HttpCodec

class l_2 : p0_2, PlaybackParameterSource {

    /**
     * Set only by trackFailure, and nothing here clears it.
     */
    var failed: Boolean = false
    /**
     * Only getPositionUs branches on kind, and its two branches differ only in how delegate is
     * cast.
     */
    val kind: Int
    val finder: Any
    val call: Any
    /**
     * Constructors 0 and 1 start it at true, and newExchange overwrites it with its primary
     * argument.
     */
    var usePrimary: Boolean = false
    var codec: Any? = null
    /**
     * Null after constructors 0 and 1. Constructor 2 sets it to codec's connection, and any
     * non-null delegate routes parameter calls through it.
     */
    var delegate: Any? = null

    constructor(callback: l0_2, primary: TimeSource) {
        kind = 0
        finder = callback
        call = i1_2(primary)
        usePrimary = true
    }

    constructor(callback: x_2, primary: LegacyTimeSource) {
        kind = 1
        finder = callback
        call = i1_2(primary)
        usePrimary = true
    }

    /**
     * Exchange methods cast call to i_2 and codec to HttpCodec, so they depend on this
     * constructor.
     */
    constructor(call: i_2, finder: e_2, codec: HttpCodec) {
        kind = 2

        this.finder = finder
        this.call = call
        this.codec = codec
        this.delegate = codec.getConnection()
    }

    /**
     * With a delegate, call receives the parameters delegate reports after the change, not the
     * requested ones, so the two agree even if delegate adjusted the request.
     */
    override fun a(playbackParameters: d0_2) {
        var parameters = playbackParameters
        if (delegate != null) {
            (delegate as p0_2).a(parameters)
            parameters = (delegate as p0_2).playbackParameters
        }
        (call as i1_2).a(parameters)
    }

    /**
     * With usePrimary true the position comes from call. With it false it comes from delegate,
     * cast to p0_2 for kind 0 and to PlaybackParameterSource otherwise.
     */
    override fun getPositionUs(): Long {
        return when (kind) {
            0 -> {
                if (usePrimary) {
                    (call as i1_2).getPositionUs()
                } else {
                    (delegate as p0_2).getPositionUs()
                }
            }
            else -> {
                if (usePrimary) {
                    (call as i1_2).getPositionUs()
                } else {
                    (delegate as PlaybackParameterSource).getPositionUs()
                }
            }
        }
    }

    /**
     * Same delegate-first order as a, for the legacy parameter type, ending in call's c.
     */
    override fun setLegacyPlaybackParameters(legacyParameters: v0_2) {
        var parameters = legacyParameters
        if (delegate != null) {
            (delegate as PlaybackParameterSource).setLegacyPlaybackParameters(parameters)
            parameters = (delegate as PlaybackParameterSource).playbackParameters_2
        }
        (call as i1_2).c(parameters)
    }

    override fun b(): Boolean {
        // While usePrimary is true the answer is false without consulting delegate.
        return if (usePrimary) {
            false
        } else {
            (delegate as p0_2).b()
        }
    }

    /**
     * A delegate, when present, takes precedence over call's stored f.
     */
    override fun getPlaybackParameters(): d0_2 {
        return if (delegate != null) {
            (delegate as p0_2).playbackParameters
        } else {
            (call as i1_2).f as d0_2
        }
    }

    override fun getPlaybackParameters_2(): v0_2 {
        return if (delegate != null) {
            (delegate as PlaybackParameterSource).playbackParameters_2
        } else {
            (call as i1_2).f as v0_2
        }
    }

    fun finishExchange(
            requestDone: Boolean,
            responseDone: Boolean,
            ioe: IOException?): IOException? {
        val exchangeCall = call as i_2
        // The failure is recorded before h runs, so connection counters already reflect it. Note
        // that h takes responseDone before requestDone.
        if (ioe != null) trackFailure(ioe)
        return exchangeCall.h(this, responseDone, requestDone, ioe)
    }

    fun newExchange(
            request: i0_2,
            primary: Boolean): c {
        usePrimary = primary
        // request.d!! throws NullPointerException for a request without a body, and the body's
        // length goes to both createRequestBody and c.
        val requestBody = request.d!!
        val contentLength = requestBody.contentLength()
        val sink = (codec as HttpCodec).createRequestBody(request, contentLength)
        return c(this, sink, contentLength)
    }

    fun openResponseBody(
            response: o0_2): q0_2 {
        val exchangeCodec = codec as HttpCodec
        return try {
            // Content-Type defaults to null when the header is absent.
            val contentType = response.e("Content-Type", null)
            val contentLength = exchangeCodec.reportedContentLength(response)
            val source = exchangeCodec.openResponseBodySource(response)
            val body = d(this, source, contentLength)
            q0_2(contentType, contentLength, body.buffer())
        } catch (e: IOException) {
            // The failure is recorded, then rethrown unchanged.
            trackFailure(e)
            throw e
        }
    }

    fun readResponseHeaders2(
            expectContinue: Boolean): n0_2? {
        return try {
            val headers = (codec as HttpCodec).readResponseHeaders(expectContinue)
            // Attaches this exchange to the headers' m field, and a null result is returned as
            // null.
            headers?.let { it.m = this }
            headers
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun trackFailure(
            e: IOException) {
        // failed is set first, so it holds even if a later step throws.
        failed = true
        (finder as e_2).c(e)

        val connection = (codec as HttpCodec).getConnection()

        val exchangeCall = call as i_2

        // The counters live on the connection, so updates are made under its lock.
        synchronized(connection) {
            if (e is StreamResetException) {
                if (e.errorCode === ErrorCode.REFUSED_STREAM) {
                    // With n at 0, a first refused stream makes it 1 and leaves the connection
                    // alone. A second refused stream makes it 2, sets j and raises l.
                    val refusedStreamCount = ++connection.n
                    // A refused stream is tolerated once before the connection is marked unusable.
                    if (refusedStreamCount > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (e.errorCode !== ErrorCode.CANCEL || !exchangeCall.n) {
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is ConnectionShutdownException) {
                connection.j = true
                if (connection.m == 0) {
                    k_2.d(exchangeCall.a_4, connection.b, e)
                    connection.l++
                }
            }
        }
    }
}
