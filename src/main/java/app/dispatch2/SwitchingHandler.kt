/*
 * Routes many callback interfaces through one object. Each override casts the fixed target to the
 * type it needs, and where an interface has several behaviours, kind picks the branch. The codec
 * scoring methods rate a format against a codec entry. accept and apply forward values to
 * callbacks. sendRequest posts a gzip-compressed JSON event batch and reduces the reply to a
 * status, an optional redirect URL and a wait time. The remaining overrides refresh a tag list,
 * close a drawer or handle list clicks. If target does not match the type a kind expects, the cast
 * throws ClassCastException.
 */
package app.dispatch2

import app.ads2.MultiAdapter
import android.util.Log
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.model.y_2
import batch.EventBatch
import batch.LogResponseParser
import codec.CodecDetails
import codec.ScoreProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.EncodingException
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import com.alvozo.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem
import com.alvozo.app.ui.library.folder.FolderInfo
import comment.ReplyTitleCallback
import folder.FolderCallback
import folder.MoveToFolderDialog
import json.JsonEncoderContext
import json.JsonWriter
import logging.TransportLog
import media.CodecEntry
import media.FormatScoreProvider
import app.profile.UserInfoRenderer
import landetro.RecommendCallback
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.sameauthor.ActionDispatcher
import app.media2.TagBookListFragment
import app.media2.TagListFunctionWrapper
import app.media2.TagListObserver
import transport.TransportConfig
import viewcommand.ViewCommand
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared implementation of several callback interfaces; [kind] selects which behaviour runs against [target].
 */
class SwitchingHandler(val target: Any, val kind: Int) :
    com.google.common.base.Function<Any, Any?>,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    Consumer<Any?>,
    Function<Any?, Any?>,
    ViewCommand,
    SuccessContinuation<Any?, Any?>,
    FormatScoreProvider<Any?>,
    BaseQuickAdapter.OnItemClickListener,
    ScoreProvider<Any?> {
    /**
     * For kind 16 the score is 1 only when the entry's MIME type equals the format's sample MIME
     * type or its alternative codec MIME type and the entry supports the format (called with
     * false); otherwise it is 0. Every other kind takes the CodecDetails path.
     */
    override fun evaluate(item: Any?): Int {
        when (kind) {
            16 -> {
                val o = target as androidx.media3.common.Format
                val item = item as CodecEntry
                val item2 = item.mimeType
                // Example: sample type "video/avc" and an entry typed "video/avc" that supports
                // the format give 1. A type mismatch short-circuits, so supportsFormat is never
                // called.
                return if ((item2 == o.sampleMimeType || item2 == MediaCodecUtil.getAlternativeCodecMimeType(o)) && item.supportsFormat(o, false)) {
                    1
                } else 0
            }

            else -> {
                val a0 = target as Format
                val item = item as CodecDetails
                // Starting at -1 gives three results: 1 means supported, 0 means not supported,
                // and -1 means the query threw.
                var r = -1
                try {
                    r = if (item.supportsFormat(a0)) 1 else 0
                } catch (e: MediaCodecUtil.DecoderQueryException) {
                    // Keeps -1 when the decoder query fails
                }
                return r
            }
        }
    }

    override fun accept(arg: Any?) {
        // The kind chooses which callback type target is cast to. Any kind not listed here, such
        // as 0 or 20, falls through to the UserInfoRenderer branch, the same as kinds 27 and 28.
        when (kind) {
            2, 3, 4 -> {
                val function = target as TagListObserver
                function.invoke(arg)
            }

            6, 8, 10 -> {
                val function = target as TagListFunctionWrapper
                function.invoke(arg)
            }

            14, 15 -> {
                val function = target as RecommendCallback
                function.invoke(arg)
            }

            25, 26 -> {
                val callback = target as ReplyTitleCallback
                val sortType = CommentDetailReplyTitleItem.DEFAULT_SORT_TYPE
                callback.invoke(arg)
            }

            27, 28 -> {
                val function = target as UserInfoRenderer
                function.invoke(arg)
            }

            21, 23 -> {
                val function = target as ActionDispatcher
                function.invoke(arg)
            }

            17, 18 -> {
                val function = target as FolderCallback
                function.invoke(arg)
            }

            else -> {
                val function = target as UserInfoRenderer
                function.invoke(arg)
            }
        }
    }

    /**
     * Kind 0 returns the input unchanged. Every other kind passes the input to the target's invoke
     * and returns that result.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            0 -> {
                return t
            }

            else -> {
                val value = t!!
                val function = target as io.ktor.util.d
                return function.invoke(value)
            }
        }
    }

    /**
     * The incoming value is ignored. The result is an already completed Task holding target, so a
     * chain continued through this finishes at once with that object.
     */
    override fun then(value: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target)
    }

    @Throws(IOException::class)
    fun sendRequest(backendRequest: y_2): androidx.datastore.preferences.protobuf.d {
        val transportConfig = target as TransportConfig
        val url = backendRequest.a_4 as URL
        if (Log.isLoggable(TransportLog.buildLogTag("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url)
        }
        // Every request property below must be set before getOutputStream is called, because
        // opening the output stream connects, and HttpURLConnection rejects header changes after
        // that.
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // transport config.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(transportConfig.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed automatically, so the 301/302/307 branch below can return the
        // Location URL to the caller.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        httpURLConnection.setRequestProperty(
            "Content-Encoding",
            "gzip"
        ) // Enable gzip for request body.
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty(
            "Accept-Encoding",
            "gzip"
        ) // Enable gzip for response body.
        // The API key header is added only when the request carries a key; a null key leaves it
        // unset.
        val apiKey = backendRequest.c_3 as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The stack is JSON text, then a buffered writer, then gzip, then the connection.
            // Closing the gzip stream through use writes the gzip trailer before the connection
            // stream closes.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val multiAdapter: MultiAdapter = transportConfig.adapter
                    val eventBatch = backendRequest.b as EventBatch
                    val fb: BufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val jsonWriter: JsonWriter = multiAdapter.target as JsonWriter
                    // The encoding context copies the adapter's JsonWriter settings: object
                    // encoders, value encoders, the fallback encoder and the null-skipping flag.
                    val jsonWriterInstance = JsonEncoderContext(
                        fb,
                        jsonWriter.objectEncoders,
                        jsonWriter.valueEncoders,
                        jsonWriter.fallbackEncoder,
                        jsonWriter.ignoreNullValues
                    )
                    jsonWriterInstance.encode(eventBatch)
                    jsonWriterInstance.finish()
                    // The buffered writer is never closed, so this flush is what pushes its
                    // pending text into the gzip stream before use closes it. Without it, the end
                    // of the JSON would be lost.
                    jsonWriterInstance.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // Connect and unknown-host failures map to status 500, and encoding or other IO
            // failures map to 400, each with no URL and zero wait. ConnectException and
            // UnknownHostException are IOExceptions, so they must be caught before the general
            // IOException clause.
            TransportLog.buildLogTag("CctTransportBackend")
            return androidx.datastore.preferences.protobuf.d(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.buildLogTag("CctTransportBackend")
            return androidx.datastore.preferences.protobuf.d(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.buildLogTag("CctTransportBackend")
            return androidx.datastore.preferences.protobuf.d(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.buildLogTag("CctTransportBackend")
            return androidx.datastore.preferences.protobuf.d(400, null, 0L)
        }
        // The status is read only after the whole body has been written and its streams closed.
        val responseCode = httpURLConnection.getResponseCode()
        if (Log.isLoggable(TransportLog.buildLogTag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode))
        }
        TransportLog.logFormatted("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField(
            "Content-Type"
        ))
        TransportLog.logFormatted("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField(
            "Content-Encoding"
        ))
        // Example: a 307 reply with a Location header returns 307, that URL and 0. A 404 reply
        // returns 404, null and 0. Only a 200 reply reads the body.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val url2 = URL(httpURLConnection.getHeaderField("Location"))
            return androidx.datastore.preferences.protobuf.d(responseCode, url2, 0L)
        } else if (responseCode != 200) {
            return androidx.datastore.preferences.protobuf.d(responseCode, null, 0L)
        } else {
            httpURLConnection.getInputStream().use { inputStream ->
                val inputStream2 = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                inputStream2.use { stream ->
                    val bufferedReader: BufferedReader = BufferedReader(InputStreamReader(stream))
                    // The wait value is nextRequestWaitMillis parsed from the response body. This
                    // is the only path that can return a nonzero wait.
                    val a: Long = LogResponseParser.parse(bufferedReader).nextRequestWaitMillis
                    return androidx.datastore.preferences.protobuf.d(responseCode, null, a)
                }
            }
        }
    }

    /**
     * Turns load-more back on and resets the page index to 0 before loadBooks, so a pull to
     * refresh reloads from the first page.
     */
    override fun onRefresh() {
        val fragment: TagBookListFragment = target as TagBookListFragment
        fragment.loadMoreListener.setHasMoreData(true)
        val viewModel = fragment.viewModel
        viewModel.pageIndex = 0
        viewModel.loadBooks()
    }

    /**
     * Returns true only when the drawer view is open and its lock mode is not 2 (locked open), in
     * which case it has been closed. Otherwise it returns false.
     */
    override fun perform(view: View): Boolean {
        var l: Boolean
        val drawerLayout: DrawerLayout = target as DrawerLayout
        if (drawerLayout.isDrawerOpen(view)) {
            if (drawerLayout.getDrawerLockMode(view) != 2) {
                drawerLayout.closeDrawer(view)
                l = true
                return l
            }
        }
        l = false
        return l
    }

    /**
     * Kind 19 passes the clicked folder's name to the dialog's titleOrder and then dismisses the
     * dialog. Every other kind moves the target to the page at the clicked position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            19 -> {
                val dialog = target as MoveToFolderDialog

                // The position indexes the dialog's own folderAdapter data rather than the adapter
                // argument. It must therefore fall within that list.
                val folderInfo = dialog.folderAdapter.data[position] as FolderInfo
                dialog.titleOrder.invoke(folderInfo.folderName)
                dialog.dismiss()
            }

            else -> {
                (target as DetailTopViewPagerItem).setCurrentPage(position)
            }
        }
    }
}
