package com.alvozo.app.ui.web

import android.app.usage.StorageStatsManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.firebase.components.ComponentContainer
import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.common.collect.ImmutableList
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.sh_2
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import com.vungle.ads.internal.util.FileUtility

import com.google.firebase.components.ComponentFactory
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.common.text.Cue
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import io.reactivex.functions.Function
import logging.LogWriter
import ogg.OggExtractor
import state.ErrorStatus
import state.Resource

import androidx.media3.extractor.ts.Ac3Extractor
import androidx.media3.extractor.ts.Ac4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor

import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.wav.WavExtractor

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException


import org.json.JSONObject

// Several callback implementations sharing one class; [type] selects the behaviour.
class WebCallbackHandler(@JvmField val type: Int) : Function<Throwable, Any>, ActivityResultCallback<ActivityResult>,
    INativeTokenGeneratorListener, IInvocationCallbackInvoker, FileUtility.ObjectInputStreamProvider,
    SensorsDataTrackEventCallBack, ExtractorsFactory, com.google.android.exoplayer2.b_2<com.google.android.exoplayer2.c>,
    ComponentFactory<Any>, LogWriter, PurchasesUpdatedListener {

    // Loads optional extension extractors by reflection.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Type 16 yields null when the FLAC library reports it is unavailable. Any other type expects
     * the MIDI extractor class to be present, and the reflection exceptions propagate to the
     * caller if it is not.
     */
    fun getExtensionConstructor(): Constructor<out Extractor>? {
        return when (type) {
            // Comparing with true treats a null or non-Boolean result from isAvailable as
            // unavailable.
            16 ->
                if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                ) {
                    Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            else -> Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(Extractor::class.java).getConstructor()
        }
    }

    /**
     * Types 0, 20, 21 and 22 turn the error into a Resource with an ErrorStatus and null data.
     * Every other type maps any error to an empty list.
     */
    override fun apply(error: Throwable): Any {
        return when (type) {
            0, 20, 21, 22 -> {
                val code = errorCodeChecked(error, "it", error)
                val desc = getErrorDescription("desc", error)
                Resource<Any?>(ErrorStatus(code, desc), null)
            }
            else -> emptyList<Any>()
        }
    }

    override fun create(container: ComponentContainer): Any {
        return FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * Every call builds new extractor instances; none are shared between calls. Any unlisted type
     * falls back to WAV.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (type) {
            10 -> arrayOf<Extractor>(OggExtractor())
            11 -> arrayOf<Extractor>(Ac3Extractor())
            12 -> arrayOf<Extractor>(Ac4Extractor())
            13 -> arrayOf<Extractor>(AdtsExtractor())
            14 -> arrayOf<Extractor>(PsExtractor())
            15 -> {
                // The timestamp adjuster starts at 0L.
                val timestampAdjuster = TimestampAdjuster(0L)
                val payloadReaderFactory = DefaultTsPayloadReaderFactory(0, ImmutableList.of())
                val subtitleParserFactory = SubtitleParser.Factory.UNSUPPORTED
                arrayOf<Extractor>(TsExtractor(1, 0, subtitleParserFactory, timestampAdjuster, payloadReaderFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES))
            }
            else -> arrayOf<Extractor>(WavExtractor())
        }
    }

    /**
     * Keys are small integers written in base 36, so 0..9 map to "0".."9" and 10..16 map to
     * "a".."g".
     */
    override fun d(bundle: Bundle): com.google.android.exoplayer2.c {
        val text = bundle.getCharSequence(Integer.toString(0, 36))
        val textAlignment = bundle.getSerializable(Integer.toString(1, 36)) as Layout.Alignment?
        val multiRowAlignment = bundle.getSerializable(Integer.toString(2, 36)) as Layout.Alignment?
        val bitmap = bundle.getParcelable<Bitmap>(Integer.toString(3, 36))
        val line: Float
        val lineType: Int
        // Line and its type are taken only when both keys exist. If either is missing, both get
        // the unset markers.
        if (bundle.containsKey(Integer.toString(4, 36)) && bundle.containsKey(Integer.toString(5, 36))) {
            line = bundle.getFloat(Integer.toString(4, 36))
            lineType = bundle.getInt(Integer.toString(5, 36))
        } else {
            // -3.4028235E38f equals -Float.MAX_VALUE and Int.MIN_VALUE is the matching int marker.
            // Neither is a real position.
            line = -3.4028235E38f
            lineType = Int.MIN_VALUE
        }
        val lineAnchor = if (bundle.containsKey(Integer.toString(6, 36))) bundle.getInt(Integer.toString(6, 36))
        else Int.MIN_VALUE
        val position = if (bundle.containsKey(Integer.toString(7, 36))) bundle.getFloat(Integer.toString(7, 36))
        else -3.4028235E38f
        val positionAnchor = if (bundle.containsKey(Integer.toString(8, 36))) bundle.getInt(Integer.toString(8, 36))
        else Int.MIN_VALUE
        val textSize: Float
        val textSizeType: Int
        // The size value is stored under key 10 ("a") and its type under key 9 ("9"). Both must be
        // present.
        if (bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))) {
            textSize = bundle.getFloat(Integer.toString(10, 36))
            textSizeType = bundle.getInt(Integer.toString(9, 36))
        } else {
            textSize = -3.4028235E38f
            textSizeType = Int.MIN_VALUE
        }
        val size = if (bundle.containsKey(Integer.toString(11, 36))) bundle.getFloat(Integer.toString(11, 36))
        else -3.4028235E38f
        val bitmapHeight = if (bundle.containsKey(Integer.toString(12, 36))) bundle.getFloat(Integer.toString(12, 36))
        else -3.4028235E38f
        val windowColor: Int
        val hasWindowColor: Boolean
        if (bundle.containsKey(Integer.toString(13, 36))) {
            windowColor = bundle.getInt(Integer.toString(13, 36))
            hasWindowColor = true
        } else {
            // -16777216 is 0xFF000000 as a signed ARGB int.
            windowColor = -16777216
            hasWindowColor = false
        }
        // Only true when the key-14 flag is set and a window colour was actually stored. A missing
        // flag counts as false.
        val windowColorSet = if (!bundle.getBoolean(Integer.toString(14, 36), false)) false else hasWindowColor
        val verticalType = if (bundle.containsKey(Integer.toString(15, 36))) bundle.getInt(Integer.toString(15, 36))
        else Int.MIN_VALUE
        // A missing shear defaults to 0 rather than an unset marker.
        val shearDegrees = if (bundle.containsKey(Integer.toString(16, 36))) bundle.getFloat(Integer.toString(16, 36))
        else 0.0f
        return Cue.Builder().setText(text).setTextAlignment(textAlignment).setMultiRowAlignment(multiRowAlignment)
            .setBitmap(bitmap).setLine(line, lineType).setLineAnchor(lineAnchor).setPosition(position)
            .setPositionAnchor(positionAnchor).setTextSize(textSize, textSizeType).setSize(size).setBitmapHeight(bitmapHeight)
            .also { if (windowColorSet) it.setWindowColor(windowColor) }
            .setVerticalType(verticalType).setShearDegrees(shearDegrees).build()
    }

    override fun write(message: String) {
        // Walks the message in 1992-character chunks; the chunks themselves are discarded.
        var remaining = message
        // With 5000 characters the loop runs twice (5000 → 3008 → 1016) and leaves the last 1016
        // characters untouched.
        while (remaining.length > 1992) {
            remaining.substring(0, 1992)
            remaining = remaining.substring(1992)
        }
    }

    override fun invokeCallback(invocation: Invocation?) {
        SharedInstances.a(invocation)
    }

    override fun onActivityResult(result: ActivityResult) {
        FullScreenWebViewDisplay.g(result)
    }

    /**
     * Type 28 goes to sh_2.b; every other type goes to sh_2.a.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        when (type) {
            28 -> sh_2.b(result, list)
            else -> sh_2.a(result, list)
        }
    }

    override fun onReady(token: String?) {
        InMemoryTokenStorage.a(token)
    }

    override fun onTrackEvent(eventName: String, eventProperties: JSONObject?): Boolean {
        // For $AppViewScreen events eventProperties must be non-null or the !! throws. An empty
        // $url rejects the event.
        if (eventName == "\$AppViewScreen") {
            val url = eventProperties!!.optString("\$url")
            if (url.length == 0 || url.equals(".", ignoreCase = false)) {
                return false
            }
        }
        return true
    }

    @Throws(IOException::class)
    override fun provideObjectInputStream(stream: InputStream?): ObjectInputStream {
        return FileUtility.a(stream)
    }

    companion object {
        @JvmStatic
        fun toStorageStatsManager(o: Any?): StorageStatsManager? {
            // Null passes through. A non-null value of any other type throws ClassCastException.
            return o as StorageStatsManager?
        }
    }
}
