/*
 * Wraps a single target object and puts several unrelated library interfaces over it: a Retrofit
 * call adapter and an Optional-wrapping converter, ExoPlayer track names built from Resources, a
 * JSON element map and encoder, a Glide InputStream encoder, a FileChannel source and an Install
 * Referrer listener. Each method casts target to the type it needs, so an instance only works
 * through the methods that match the object it was built with, and any other method throws
 * ClassCastException. The track-name methods call one another: buildTrackDescription adds video or
 * audio details, buildTrackLabel and buildRoleLabel supply the language and role, and zoom joins
 * the parts.
 */
package app.ads2

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.edit
import androidx.credentials.t_2
import androidx.viewpager2.widget.n_2
import app.download.ReaderSettingCallback
import app.ui.binding.ReaderBinding
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.exoplayer2.Format
import com.google.common.reflect.x_2
import com.alvozo.app.ui.reader.ReaderSettingView
import com.xm.analytics.SensorsAnalytics
import app.search.InstanceHolder
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import futures.FutureCallback
import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoderContext
import okhttp3.ResponseBody
import playerui.PlayerStrings
import playerui.TrackNameSource
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import providers.ValueProvider
import radiogroup.OnCheckedChangeListener
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.h_2
import support.TypeCode
import threading.MainThread
import elritix.io.component.widget.RadioGroupLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Locale
import java.util.Optional
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The parts of MultiAdapter that no caller builds: the library internals it held (Retrofit's
 * Optional converter and call adapter, ExoPlayer's track names, a JSON encoder, a Glide stream
 * encoder, the Install Referrer listener, a file channel and accessibility item info), moved here
 * verbatim; nothing in the app calls them, so this file stays out of the build.
 */
class MultiAdapterInternals(val target: Any) :
    TrackNameSource, org.chromium.net.c, ValueProvider<Any>, CallAdapter<Any, Any>,
    Converter<ResponseBody, Any>, Encoder<InputStream>, InstallReferrerStateListener {

    /**
     * Used by the track-name methods, which all cast target to Resources.
     */
    constructor(resources: Resources) : this(resources as Any)

    /**
     * Type 14 gives a ConcurrentHashMap, which can be used from several threads. Any other type
     * gives a LinkedHashMap, which keeps insertion order for toJsonObject.
     */
    constructor(type: Int) : this(if (type == 14) ConcurrentHashMap<Any, Any>() else LinkedHashMap<Any, Any>())

    /**
     * Only the UUID is kept. The code and the payload are dropped.
     */
    constructor(uuid: UUID, code: Int, payload: ByteArray?) : this(uuid as Any)


    /**
     * In this role target is the Type that Retrofit reports as the response type.
     */
    override fun responseType(): Type {
        return this.target as Type
    }

    /**
     * Opens a new FileInputStream on the target file on every call. Closing the returned channel
     * also closes that stream.
     */
    override fun e(): FileChannel {
        return FileInputStream(this.target as File).channel
    }

    /**
     * Runs the wrapped converter and wraps its result, so a null body value becomes
     * Optional.empty() rather than a null.
     */
    override fun convert(response: ResponseBody): Any {
        return Optional.ofNullable<Any?>((this.target as Converter<ResponseBody, *>).convert(response))
    }

    /**
     * The call is enqueued, not executed, so this returns at once. The h_2 given back receives the
     * outcome later through the FutureCallback that wraps it.
     */
    override fun adapt(`call`: Call<Any>): Any {
        val instance = h_2(`call`)
        `call`.enqueue(FutureCallback(instance))
        return instance
    }

    override fun get(): Any {
        return x_2(
            (this.target as InstanceHolder).instance as Context,
            13,
            TypeCode(13),
            io.reactivex.internal.functions.c()
        )
    }

    companion object {
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): MultiAdapterInternals {
            // The item is never marked as a heading, because that argument is always false.
            val info = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex, rowSpan, columnIndex, columnSpan, false, selected
            )
            return MultiAdapterInternals(info)
        }
    }

    /**
     * Expects target to be the LinkedHashMap built by the Int constructor, so the entry order
     * becomes the object's field order.
     */
    fun toJsonObject(): kotlinx.serialization.json.c {
        return kotlinx.serialization.json.c(target as LinkedHashMap<String, kotlinx.serialization.json.d>)
    }

    fun serialize(
        element: Any?
    ): String {
        // An IOException is swallowed, so a failed encode returns whatever text was written before
        // the failure, which may be an empty string.
        val stringWriter = StringWriter()
        try {
            val config = this.target as EncoderConfig
            val context = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(element)
            context.finish()
            context.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Turns a track into a display string: video tracks give role, resolution and bitrate, audio
     * tracks give language and role, channel layout and bitrate, and any other track gives only
     * language and role.
     */
    override fun buildTrackDescription(format: Format): String {
        val resources = this.target as Resources
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        val codecs = format.codecs
        var trackType = MimeTypes.getTrackType(format.sampleMimeType)
        // When the MIME type gives no track type (-1), the first video codec in the list wins.
        // Failing that, the first audio codec wins. With neither, a known width or height means
        // video, and a known channel count or sample rate means audio.
        if (trackType == -1) {
            // Infer the track type from the codecs, then from the video size and audio properties.
            var videoMimeType: String? = null
            if (codecs != null) {
                val codecList =
                    if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
                for (codec in codecList) {
                    val mimeType = MimeTypes.getMediaMimeType(codec)
                    if (mimeType != null && MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    val codecList =
                        if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
                    for (codec in codecList) {
                        val mimeType = MimeTypes.getMediaMimeType(codec)
                        if (mimeType != null && MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                // A track with no size, no channel count and no sample rate stays at -1. It ends
                // in the last branch below.
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val str = if (trackType == 2) {
            // The bitrate is shown in megabits: 2500000 bits per second gives 2.5 in the
            // exo_track_bitrate string.
            zoom(
                buildRoleLabel(format),
                if (width != -1 && height != -1) resources.getString(PlayerStrings.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(PlayerStrings.exo_track_bitrate, bitrate / 1000000.0f) else ""
            )
        } else if (trackType == 1) {
            zoom(
                buildTrackLabel(format),
                if (channelCount != -1 && channelCount >= 1) {
                    // Six or seven channels both count as 5.1 and eight as 7.1, while three to
                    // five channels, or more than eight, get the generic surround string.
                    when (channelCount) {
                        1 -> resources.getString(PlayerStrings.exo_track_mono)
                        2 -> resources.getString(PlayerStrings.exo_track_stereo)
                        6, 7 -> resources.getString(PlayerStrings.exo_track_surround_5_point_1)
                        8 -> resources.getString(PlayerStrings.exo_track_surround_7_point_1)
                        else -> resources.getString(PlayerStrings.exo_track_surround)
                    }
                } else "",
                if (bitrate != -1) resources.getString(PlayerStrings.exo_track_bitrate, bitrate / 1000000.0f) else ""
            )
        } else {
            buildTrackLabel(format)
        }

        // When no part gives any text, the track is shown with the unknown-track string rather
        // than a blank.
        return if (str.length == 0) {
            resources.getString(PlayerStrings.exo_track_unknown)
        } else str
    }

    /**
     * Builds the language and role text and falls back to the format's own label, then to "", when
     * both are empty.
     */
    fun buildTrackLabel(format: Format): String {
        val language = format.language
        val label = format.label
        var languageName: String
        // An empty language tag, or "und", gives no language name. Other tags are named in the
        // device's display locale: "fr" gives "French" under an English display locale.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val sdkInt = Util.SDK_INT
            val locale: Locale =
                if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale =
                if (sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            languageName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // Upper-cases only the first code point, using the display locale, so
                    // "français" becomes "Français". An empty name never gets here.
                    val offsetByCodePoints = languageName.offsetByCodePoints(0, 1)
                    languageName = languageName.substring(0, offsetByCodePoints).uppercase(displayLocale) +
                        languageName.substring(offsetByCodePoints)
                } catch (ignored: IndexOutOfBoundsException) {
                }
            } else {
                languageName = ""
            }
        } else {
            languageName = ""
        }
        val joined = zoom(languageName, buildRoleLabel(format))
        return if (TextUtils.isEmpty(joined)) {
            if (TextUtils.isEmpty(label)) "" else label
        } else joined
    }

    /**
     * Each role bit that is set adds its string in a fixed order: bit 2, then 4, then 8, then any
     * bit of 1088. Flags 2|8 give alternate and commentary joined by zoom.
     */
    fun buildRoleLabel(format: Format): String {
        val resources = this.target as Resources
        val roleFlags = format.roleFlags
        var string = if ((roleFlags and 2) != 0) {
            resources.getString(PlayerStrings.exo_track_role_alternate)
        } else ""

        if ((roleFlags and 4) != 0) {
            string = zoom(
                string, resources.getString(PlayerStrings.exo_track_role_supplementary)
            )
        }
        if ((roleFlags and 8) != 0) {
            string = zoom(
                string, resources.getString(PlayerStrings.exo_track_role_commentary)
            )
        }
        return if ((roleFlags and 1088) != 0) {
            zoom(string, resources.getString(PlayerStrings.exo_track_role_closed_captions))
        } else string
    }

    /**
     * Skips empty parts and folds the rest into the exo_item_list format one at a time, so ("",
     * "a", "b", "c") gives format(format("a", "b"), "c"). With no non-empty parts it returns "".
     */
    fun zoom(vararg objArr: String): String {
        var str = ""
        for (obj in objArr.filter { i -> i.isNotEmpty() }) {
            str = if (TextUtils.isEmpty(str)) obj else (this.target as Resources).getString(
                PlayerStrings.exo_item_list, str, obj
            )
        }
        return str
    }

    /**
     * Returns the element that was stored under key before, cast to b_2, or null if the key was
     * new.
     */
    fun putElement(
        key: String, element: kotlinx.serialization.json.d
    ): kotlinx.serialization.json.b_2? {
        return (this.target as LinkedHashMap<String, kotlinx.serialization.json.d>).put(
            key, element
        ) as kotlinx.serialization.json.b_2?
    }

    override fun encode(obj: InputStream, file: File, options: Options): Boolean {
        val arrayPool = this.target as com.bumptech.glide.load.engine.bitmap_recycle.f_2
        // Takes a 64 KiB byte buffer from the Glide array pool. The finally block below gives it
        // back whether the copy succeeds or fails.
        val buffer = arrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var fileOutputStream: FileOutputStream? = null
        // Copies the stream into the file in chunks of up to the buffer's size. The result is true
        // once the stream ends, and false on any IOException. The input stream is left open for
        // the caller.
        return try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = obj.read(buffer)
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read)
                } else {
                    fileOutputStream.close()
                    break
                }
            }
            true
        } catch (e: IOException) {
            false
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.g(buffer)
        }
    }

    /**
     * A lost connection to the referrer service is ignored.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Hands the setup result code to an n_2 task posted to the main thread's handler. If the
     * handler is null the code is dropped, and any throwable from building or posting the task is
     * swallowed.
     */
    override fun onInstallReferrerSetupFinished(i: Int) {
        try {
            val runnable = n_2(this, i, 5)
            val handler = MainThread.instance.handler
            handler?.post(runnable)
        } catch (th: Throwable) {
        }
    }

}
