/*
 * Implements many library callback interfaces with fixed or do-nothing answers. As a sample stream
 * it is always ready, skips nothing and flags every buffer it is asked to read; as an extractor
 * output it discards each track; as a bitmap pool it allocates fresh bitmaps and recycles the ones
 * returned; as a barcode writer it hands encoding to a writer picked by format. The Facebook
 * helpers build shared error classification and broadcast objects lazily under a lock, and the
 * companion parses error codes from JSON and maps share content classes to dialog features. No
 * method reads kind.
 */
package app.helpers


import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.ListPreference
import androidx.preference.Preference

import network.AuthRepository
import app.util.TaggedHandler
import app.bridge.DelegatingHolder
import app.book.query.DelegateAdapter

import player.TagClickAction

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.n0_2

import com.facebook.internal.DialogFeature
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.share.internal.CameraEffectFeature
import com.facebook.share.internal.ShareDialogFeature
import com.facebook.share.internal.ShareStoryFeature
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.zxing.BarcodeFormat
import com.alvozo.app.ui.web.ExternalWebFragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog

import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.DiscardingTrackOutput
import extractor.NotificationHeaderModel
import androidx.media3.extractor.ExtractorOutput

import callbacks.StateCallback
import client.ApiClient
import androidx.media3.decoder.DecoderInputBuffer
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.pdf417.PDF417Writer
import functions.ValueConsumer
import com.google.zxing.common.BitMatrix
import io.reactivex.plugins.RxJavaPlugins
import com.google.zxing.qrcode.QRCodeWriter

import io.reactivex.exceptions.OnErrorNotImplementedException

import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject


/**
 * Library internals that sat in AppHelpers (Facebook share and error classification, media3
 * extractor output, Glide bitmap pool, ZXing, RxJava error consumer); nothing in the app calls
 * them, so this file stays out of the build.
 */
class AppHelpersInternals(
    val kind: Int
) : kotlin.coroutines.g_2,
    StateCallback,
    androidx.preference.e_2,
    com.facebook.d,
    ExtractorOutput,
    com.google.zxing.d,
    com.google.common.base.q_2,
    ValueConsumer,
    com.bumptech.glide.load.engine.bitmap_recycle.a,
    AuthRepository,
    TagClickAction,
    c0_2 {

    override fun maybeThrowError() {
    }

    override fun a(position: Int) {
    }

    /**
     * Always ready, so a reader never waits on it, and skipData returning 0 means nothing is ever
     * skipped.
     */
    override fun isReady(): Boolean {
        return true
    }

    override fun skipData(position: Long): Int {
        return 0
    }

    /**
     * Ignores holder and flags; every call sets flag value 4 on the buffer and returns -4,
     * whatever was asked.
     */
    override fun readData(holder: TaggedHandler, buffer: DecoderInputBuffer, flags: Int): Int {
        buffer.setFlags(4)
        return -4
    }

    override fun endTracks() {
    }

    /**
     * Both sizes are ignored, and each call makes a new DiscardingTrackOutput, so any sample data
     * written for a track is dropped.
     */
    override fun track(
        bufferReplaySize: Int,
        maxSize: Int
    ): TrackOutput {
        return DiscardingTrackOutput()
    }

    /**
     * Memory is never reused: each request allocates a new bitmap of exactly width by height in
     * config, and k does the same.
     */
    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * A bitmap handed back is recycled at once rather than kept, so the caller must not draw or
     * read it afterwards.
     */
    override fun c(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun k(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun h() {
    }

    override fun attachActivity(activity: FragmentActivity) {
    }

    override fun onHeaderModel(model: NotificationHeaderModel) {
    }

    override fun e(preference: Preference): CharSequence? {
        preference as ListPreference
        val entry: CharSequence? = null

        val summary = preference.a_4
            if (TextUtils.isEmpty(entry)) {
                val context = summary
                return context.getString(androidx.preference.i_2.not_set)
            }

        return entry
    }

    /**
     * n0_2.c runs on holder and model first; then the holder binds the model with null and an
     * empty payload list at position.
     */
    override fun l(model: EpoxyModel, holder: g0_2, position: Int) {
        n0_2.c(holder, model)
        holder.b(model, null, Collections.EMPTY_LIST, position)
    }

    /**
     * Both names are fixed strings, the same on every call.
     */
    override fun g(): String {
        return "ig_refresh_token"
    }

    override fun j(): String {
        return "refresh_access_token"
    }

    /**
     * The first call builds the classification and stores it in the shared static field e, and
     * later calls return that same object. The lock is this instance, and the throw is reached
     * only if the field is still null after the assignment.
     */
    fun getErrorClassification(): FacebookRequestErrorClassification {
        return synchronized(this) {
            if (FacebookRequestErrorClassification.e == null) {
                FacebookRequestErrorClassification.e = createErrorClassification()
            }
            val result = FacebookRequestErrorClassification.e
            result ?: throw NullPointerException(
                "null cannot be cast to non-null type com.facebook.internal.FacebookRequestErrorClassification"
            )
        }
    }

    /**
     * The shared instance is built once, from the LocalBroadcastManager of the Facebook SDK's
     * application context and a DelegatingHolder(13) receiver; every call then returns the stored
     * field.
     */
    fun getBroadcastManager(): com.facebook.g_2 {
        synchronized(this) {
            com.facebook.g_2.g ?: run {
                val localBroadcastManager = LocalBroadcastManager.getInstance(com.facebook.FacebookSdk.getApplicationContext())
                val internalReceiver = DelegatingHolder(13)
                com.facebook.g_2.g = com.facebook.g_2(
                    localBroadcastManager,
                    internalReceiver
                )
            }
            return com.facebook.g_2.g
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        }
    }

    override fun m(
        contents: String,
        format: BarcodeFormat,
        hints: EnumMap<*, *>
    ): BitMatrix {
        // Each supported format gets its own writer, and several formats share one class that
        // differs only by the int passed in. Example: QR_CODE gets a QRCodeWriter, while a format
        // not listed throws IllegalArgumentException naming it.
        val writer: com.google.zxing.d = when (format) {
            BarcodeFormat.AZTEC -> AztecWriter()
            BarcodeFormat.CODABAR -> com.google.zxing.oned.b_2()
            BarcodeFormat.CODE_39 -> com.google.zxing.oned.d(2)
            BarcodeFormat.CODE_93 -> com.google.zxing.oned.d(3)
            BarcodeFormat.CODE_128 -> com.google.zxing.oned.d(0)
            BarcodeFormat.DATA_MATRIX -> io.reactivex.internal.functions.c()
            BarcodeFormat.EAN_8 -> com.google.zxing.oned.g_2(1)
            BarcodeFormat.EAN_13 -> com.google.zxing.oned.g_2(0)
            BarcodeFormat.ITF -> com.google.zxing.oned.d(1)
            BarcodeFormat.PDF_417 -> PDF417Writer()
            BarcodeFormat.QR_CODE -> QRCodeWriter()
            BarcodeFormat.UPC_A -> DelegateAdapter(17)
            BarcodeFormat.UPC_E -> com.google.zxing.oned.g_2(2)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        // The chosen writer gets the same contents, format and hints, and its matrix is returned
        // unchanged.
        return writer.m(contents, format, hints)
    }

    companion object {
        /**
         * Returns the dialog feature matching the given share content class, or null.
         */
        @JvmStatic
        fun featureForContent(clazz: Class<*>): DialogFeature? {
            // Types are tested in this order with isAssignableFrom, so a subclass of a share
            // content type also matches and the first match wins; a class matching none gives
            // null.
            when {
                ShareLinkContent::class.java.isAssignableFrom(clazz) -> return ShareDialogFeature.SHARE_DIALOG
                SharePhotoContent::class.java.isAssignableFrom(clazz) -> return ShareDialogFeature.PHOTOS
                ShareVideoContent::class.java.isAssignableFrom(clazz) -> return ShareDialogFeature.VIDEO
                ShareMediaContent::class.java.isAssignableFrom(clazz) -> return ShareDialogFeature.MULTIMEDIA
                ShareCameraEffectContent::class.java.isAssignableFrom(clazz) -> return CameraEffectFeature.SHARE_CAMERA_EFFECT
                ShareStoryContent::class.java.isAssignableFrom(clazz) -> return ShareStoryFeature.SHARE_STORY_ASSET
                else -> return null
            }
        }

        /**
         * Creates error classification for a Facebook request.
         */
        @JvmStatic
        fun createErrorClassification(): FacebookRequestErrorClassification {
            // Each code maps to a null subcode set rather than to a list of subcodes.
            val loginRecoverableErrorCodes = hashMapOf<Int, Set<Int>?>(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null)
            )

            val otherErrorCodes = hashMapOf<Int, Set<Int>?>(
                Pair(102, null),
                Pair(190, null),
                Pair(412, null)
            )
            // Only the second and third arguments carry maps; all the others are null.
            return FacebookRequestErrorClassification(null, loginRecoverableErrorCodes, otherErrorCodes, null, null, null)
        }

        @JvmStatic
        fun parseErrorSubcodes(jsonObject: JSONObject): HashMap<Int, HashSet<Int>?>? {
            // An absent or empty items array gives null rather than an empty map.
            val errorArray = jsonObject.optJSONArray("items")
            if (errorArray == null || errorArray.length() == 0) {
                return null
            }
            val subcodes = HashMap<Int, HashSet<Int>?>()
            var subCode: HashSet<Int>?
            for (i in 0 until errorArray.length()) {
                // Items that are not objects are skipped, and so are items whose code is 0 or
                // missing, since optInt gives 0 for a missing code.
                val errorObject = errorArray.optJSONObject(i) ?: continue
                val errorCode = errorObject.optInt("code")
                if (errorCode == 0) {
                    continue
                }
                val subcodesArray = errorObject.optJSONArray("subcodes")
                // Zero or non-numeric subcodes are dropped, and an absent or empty subcodes array
                // stores null. Example: {"items":[{"code":5,"subcodes":[1,0,2]},{"code":7}]} gives
                // {5={1, 2}, 7=null}.
                subCode = if (subcodesArray != null && subcodesArray.length() > 0) {
                    val codes = HashSet<Int>()
                    for (j in 0 until subcodesArray.length()) {
                        val subcode = subcodesArray.optInt(j)
                        if (subcode != 0) {
                            codes.add(subcode)
                        }
                    }
                    codes
                } else {
                    null
                }
                // A code seen twice keeps only the later item's subcodes.
                subcodes[errorCode] = subCode
            }
            return subcodes
        }

    }

    /**
     * The client is ignored; this form always sets kind to 10.
     */
    constructor(client: ApiClient) : this(10)

    /**
     * The value must be a Throwable or the cast throws; it is wrapped in
     * OnErrorNotImplementedException and handed to RxJavaPlugins.onError.
     */
    override fun accept(throwable: Any?) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(throwable as Throwable))
    }

    /**
     * Returns the counter's current value; any other type of t makes the cast throw.
     */
    override fun apply(t: Any?): Any? {
        return (t as AtomicLong).get()
    }


}
