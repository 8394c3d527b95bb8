/*
 * Bundles unrelated roles into one class that keeps all of its state in three untyped slots,
 * codec, helper and extra. Each interface method reads those slots through casts that suit its
 * role: a MediaCodec adapter, a stream-backed image reader for Glide, a property delegate, an
 * analytics logger that waits for an event, an HMAC random generator factory, a Retrofit service
 * source, a locale cache, a Room insert and ConstraintLayout measuring steps. The constructor used
 * decides what each slot holds, so calling a method from another role fails on its cast. Some
 * roles pass state between methods through a slot: dequeueOutputBufferIndex refreshes the
 * pre-API-21 output buffers that getOutputBuffer reads, and logEvent parks a latch in extra that
 * onEvent counts down.
 */
package app.book.query

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.view.Surface
import android.view.View
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.room.RoomDatabase
import androidx.work.impl.model.b_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.moloco.sdk.internal.publisher.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import crypto.MacEngine
import androidx.media3.decoder.CryptoInfo
import kotlin.properties.ReadWriteProperty
import drbg.HmacRandom
import drbg.RandomSource
import drbg.StrengthTable
import entropy.EntropyInput
import entropy.RandomSourceFactory
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import app.media.MediaHelper
import factory.InstanceFactory
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.ImageHeaderParser
import inject.InstanceProvider
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.compose.ui.text.intl.Locale
import mediacodec.CodecAdapter
import mediacodec.CodecCallbackBridge
import network.HttpClientInitializer
import network.RetrofitInitializer
import androidx.work.impl.model.WorkSpec
import retrofit2.Retrofit
import scheduling.Scheduler
import sync.MonitorLock
import tracking.EventForwarder
import functions.Callback2
import transport.EventRuntime
import androidx.media3.common.util.Util
import video.FrameRenderedListener

class ReaderGroupDispatcher :
    ImageReader,
    ReadWriteProperty<Any?, Any?>,
    RandomSourceFactory,
    AnalyticsEventReceiver,
    AnalyticsEventLogger,
    CodecAdapter,
    InstanceFactory {
    /**
     * Third slot; per role it holds the pre-API-21 output buffer array, the waiting
     * CountDownLatch, the delegated property's current value, the image header parsers, the lazy
     * Retrofit, the MonitorLock, the target ConstraintWidgetContainer or bytes for create. release
     * sets it to null.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Primary slot; per role a MediaCodec, InputStreamRewinder, MacEngine, EventForwarder,
     * RoomDatabase, cached platform LocaleList, match-constraint widget list, scheduler provider
     * or the delegate's fallback value.
     */
    @JvmField
    var codec: Any? = null

    /**
     * Second slot; per role the pre-API-21 input buffer array, an ArrayPool, the Callback2
     * transform, the logEvent lock, the cached Compose LocaleList, a DAO, a BasicMeasure.Measure
     * or bytes for create.
     */
    @JvmField
    var helper: Any? = null

    constructor(codec: Any?, helper: Any?, extra: Any?) {
        this.codec = codec
        this.helper = helper
        this.extra = extra
    }

    /**
     * Any value other than 15 leaves codec and helper null and stores only a MonitorLock, which is
     * what resolveLocales locks on; the null helper makes its first call build a list.
     */
    constructor(i: Int) {
        when (i) {
            15 -> {
                // Lazily built network stack; the last value is the Retrofit instance used by createService
                codec = lazy(HttpClientInitializer(0))
                helper = lazy(RetrofitInitializer(this, 0))
                extra = lazy(RetrofitInitializer(this, 1))
            }
            else -> extra = MonitorLock(3)
        }
    }

    /**
     * Forwards to the three-slot constructor with a BookDetailMapper(9) as helper and a null
     * extra.
     */
    constructor(o: Any?) : this(o, BookDetailMapper(9))

    /**
     * extra stays null here, so getValue returns codec until setValue stores a non-null value.
     */
    constructor(codec: Any?, conditions: Callback2) {
        this.codec = codec
        helper = conditions
    }

    constructor()

    /**
     * Clears the ArrayList held in codec and refills it with every child whose horizontal (index
     * 0) or vertical (index 1) behaviour is MATCH_CONSTRAINT, e.g. a FIXED by MATCH_CONSTRAINT
     * child is added; the container's graph is invalidated afterwards.
     */
    fun collectMatchConstraintWidgets(g: ConstraintWidgetContainer) {
        val constraintWidgetsMatchParent = codec as ArrayList<Any?>
        constraintWidgetsMatchParent.clear()
        val count: Int = g.children.count()
        for (i: Int in 0 until count) {
            val constraintWidget: ConstraintWidget = g.children[i] as ConstraintWidget
            val dimensionBehaviour: Array<DimensionBehaviour> = constraintWidget.mListDimensionBehaviors
            if (dimensionBehaviour[0] == DimensionBehaviour.MATCH_CONSTRAINT ||
                dimensionBehaviour[1] == DimensionBehaviour.MATCH_CONSTRAINT
            ) {
                constraintWidgetsMatchParent.add(constraintWidget)
            }
        }
        g.invalidateGraph()
    }

    override fun setParameters(bundle: Bundle) {
        (codec as MediaCodec).setParameters(bundle)
    }

    /**
     * Offset is always 0; the second argument is the size and the third the flags, so
     * queueInputBuffer(3, 1024, 4, t) sends size 1024 and flags 4.
     */
    override fun queueInputBuffer(i: Int, i1: Int, i2: Int, l: Long) {
        (codec as MediaCodec).queueInputBuffer(i, 0, i1, l, i2)
    }

    override fun getOutputFormat(): MediaFormat = (codec as MediaCodec).outputFormat

    /**
     * As with queueInputBuffer, offset is fixed at 0 and the last argument becomes the flags.
     */
    override fun queueSecureInputBuffer(i: Int, b: CryptoInfo, l: Long, i1: Int) {
        (codec as MediaCodec).queueSecureInputBuffer(i, 0, b.frameworkCryptoInfo, l, i1)
    }

    override fun getInputBuffer(i: Int): ByteBuffer? {
        return if (Util.SDK_INT >= 21) {
            (codec as MediaCodec).getInputBuffer(i)
        } else {
            // helper must already hold the codec's input buffer array, and i must be inside it.
            val inputBuffers: Array<ByteBuffer?> = helper as Array<ByteBuffer?>
            inputBuffers[i]
        }
    }

    override fun setOutputSurface(surface: Surface) {
        (codec as MediaCodec).setOutputSurface(surface)
    }

    override fun flush() {
        (codec as MediaCodec).flush()
    }

    override fun releaseOutputBuffer(
        index: Int,
        renderTimestampNs: Long,
    ) {
        (codec as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    /**
     * Builds a new EventRuntime on each call, resolving the scheduler, uploader and work
     * initializer from the providers in codec, helper and extra at that moment.
     */
    override fun get(): Any {
        val timeSource = MediaHelper(13)
        val uptime = io.reactivex.internal.functions.c()
        val scheduler: Scheduler = (codec as SchedulerProvider).get() as Scheduler
        val uploader: a0_2 = (helper as InstanceProvider).get() as a0_2
        val workInitializer: WorkInitializer = (extra as WorkInitializerProvider).get() as WorkInitializer
        return EventRuntime(timeSource, uptime, scheduler, uploader, workInitializer)
    }

    /**
     * codec acts as the initial value: with codec 0f and extra null it returns 0f, and after
     * setValue stores 5f it returns 5f. A stored null falls back to codec again.
     */
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Any? {
        val current = extra
        return current ?: codec
    }

    /**
     * A zero timeout makes this return at once, giving -1 when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int = (codec as MediaCodec).dequeueInputBuffer(0L)

    /**
     * Status -3 (output buffers changed) is consumed here and retried, so callers only see buffer
     * indices or the other codec status codes such as -1 and -2.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        val mediaCodec: MediaCodec = codec as MediaCodec
        var dequeueOutputBuffer: Int
        do {
            dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L)
            // Before API 21 the output buffers have to be fetched again once they change
            if (dequeueOutputBuffer == -3 && Util.SDK_INT < 21) {
                extra = mediaCodec.outputBuffers
            }
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    override fun releaseOutputBuffer(
        index: Int,
        render: Boolean,
    ) {
        (codec as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * Below API 21 this reads the array that dequeueOutputBufferIndex stored in extra, so that
     * call must have run first.
     */
    override fun getOutputBuffer(i: Int): ByteBuffer? {
        return if (Util.SDK_INT >= 21) {
            (codec as MediaCodec).getOutputBuffer(i)
        } else {
            val outputBuffers: Array<ByteBuffer?> = extra as Array<ByteBuffer?>
            outputBuffers[i]
        }
    }

    /**
     * The listener is wrapped in a CodecCallbackBridge built with this adapter and mode 1.
     */
    override fun setOnFrameRenderedListener(
        g: FrameRenderedListener,
        handler: Handler?,
    ) {
        (codec as MediaCodec).setOnFrameRenderedListener(CodecCallbackBridge(this, g, 1), handler)
    }

    /**
     * Rewinding and then resetting makes each decode start from the stream's mark, so the header
     * reads done by getImageType and getImageOrientation do not consume the bytes BitmapFactory
     * needs.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val bufferedStream = (codec as InputStreamRewinder).rewindAndGet()
        bufferedStream.reset()
        return BitmapFactory.decodeStream(bufferedStream, null, options)
    }

    /**
     * The mark limits are fixed while holding the rewinder's monitor.
     */
    override fun stopGrowingBuffers() {
        val bufferedStream = codec as InputStreamRewinder
        synchronized(bufferedStream) {
            bufferedStream.fixMarkLimits()
        }
    }

    /**
     * Uses the parsers in extra and the ArrayPool in helper, reading from the same rewound stream
     * as decodeBitmap.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val parsers = extra as List<ImageHeaderParser>
        val bufferedStream = (codec as InputStreamRewinder).rewindAndGet()
        bufferedStream.reset()
        return ImageHeaderParserUtils.getOrientation(parsers, bufferedStream, helper as ArrayPool)
    }

    /**
     * Only the "_ae" key counts down, and only while logEvent has a latch parked in extra; at
     * other times extra is null and the event is ignored.
     */
    override fun onEvent(
        bundle: Bundle?,
        key: String?,
    ) {
        val timerLatch: CountDownLatch? = extra as CountDownLatch?
        if (timerLatch != null && "_ae" == key) {
            timerLatch.countDown()
        }
    }

    /**
     * Builds an HMAC random generator at strength 256 from the MacEngine in codec and the byte
     * arrays in helper and extra, checking strength and entropy before seeding.
     */
    override fun create(d1: EntropyInput): RandomSource {
        val codedInterval: MacEngine? = codec as MacEngine?
        val modeName: ByteArray? = extra as ByteArray?
        val code: ByteArray? = helper as ByteArray?
        val generator = HmacRandom()
        // The lookup key is the text before the slash, "SHA-512"; a table value below 256 throws,
        // and a missing entry fails the Int cast.
        if (256 > (StrengthTable.maxStrengths.get("SHA-512/HMAC".substring(0, "SHA-512/HMAC".indexOf("/"))) as Int)) {
            throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
        }
        require(d1.entropySize() >= 256) { "Not enough entropy for security strength required" }
        generator.securityStrength = 256
        generator.entropySource = d1
        generator.mac = codedInterval
        val providedEntropy: ByteArray = d1.getEntropy()
        // The check needs (256 + 7) / 8 = 32 bytes, so a 31-byte entropy array throws.
        if (providedEntropy.count() < (256 + 7) / 8) {
            throw IllegalStateException("Insufficient entropy provided by entropy source")
        }

        val extractedEntropy = s_2.p(providedEntropy, code, modeName)
        // codec must hold a MacEngine, or !! throws; its MAC size sets the lengths of the key and
        // of value, which starts as all 0x01 bytes while the key starts as zeros.
        val macSize: Int = codedInterval!!.macSize
        generator.key = ByteArray(macSize)
        val value = ByteArray(macSize)
        generator.value = value
        for (index: Int in 0 until macSize) {
            value[index] = 1.toByte()
        }

        // The update with 0x00 always runs; the second round with 0x01 runs only when seed
        // material exists.
        generator.update(extractedEntropy, 0.toByte())
        if (extractedEntropy != null) {
            generator.update(extractedEntropy, 1.toByte())
        }

        generator.reseedCounter = 1L
        return generator
    }

    /**
     * helper and extra are cleared first so stale buffer arrays are not read; stop runs only on
     * API 30 to 32, and the finally block releases the codec even if stop throws.
     */
    override fun release() {
        val mediaCodec = codec as MediaCodec
        helper = null
        extra = null
        try {
            if (Util.SDK_INT >= 30 && Util.SDK_INT < 33) {
                mediaCodec.stop()
            }
        } finally {
            mediaCodec.release()
        }
    }

    // Forwards the event, then waits up to 500 ms for the "_ae" event to arrive in onEvent
    override fun logEvent(bundle: Bundle) {
        // helper must be non-null; locking it serializes callers, so only one latch is parked in
        // extra at a time.
        synchronized(helper!!) {
            Objects.toString(bundle)
            // The latch exists before forwarding, so an "_ae" event delivered during logEvent
            // still finds it.
            extra = CountDownLatch(1)
            (codec as EventForwarder).logEvent(bundle)
            try {
                (extra as CountDownLatch).await(500L, TimeUnit.MILLISECONDS)
            } catch (ignored: InterruptedException) {
            }
            // Reached whether or not "_ae" arrived within the 500 ms.
            extra = null
        }
    }

    /**
     * Runs the value through the Callback2 in helper and only stores it and invalidates the View
     * when the result differs by equals. E.g. a transform that clamps to 10 maps 12 and 15 both to
     * 10, so the second call redraws nothing. thisRef must be a View.
     */
    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?,
    ) {
        val newValue: Any? = (helper as Callback2).invoke(value)
        if (extra != newValue) {
            extra = newValue
            (thisRef as View).invalidate()
        }
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (codec as MediaCodec).setVideoScalingMode(scalingMode)
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val parsers = extra as List<ImageHeaderParser>
        val bufferedStream = (codec as InputStreamRewinder).rewindAndGet()
        bufferedStream.reset()
        return ImageHeaderParserUtils.getType(parsers, bufferedStream, helper as ArrayPool)
    }

    /**
     * extra must hold the Lazy set by constructor 15; the first call forces it, and later calls
     * reuse the same Retrofit.
     */
    fun <T> createService(serviceClass: Class<T>): T = ((extra as Lazy<*>).value as Retrofit).create(serviceClass)

    /** createService under the short name the comment callers use (Retrofit.create). */
    fun <T> u(serviceClass: Class<T>): T = createService(serviceClass)

    /**
     * Rebuilds the Compose list only when nothing is cached or the platform default is a different
     * object by reference; otherwise returns the cached list. The check and the update run under
     * the MonitorLock.
     */
    fun resolveLocales(): androidx.compose.ui.text.intl.LocaleList {
        val newLocaleList: LocaleList = LocaleList.getDefault()
        return synchronized(extra as MonitorLock) {
            val currentHelper = helper as androidx.compose.ui.text.intl.LocaleList?
            if (currentHelper == null || newLocaleList !== codec as LocaleList?) {
                val newCount: Int = newLocaleList.size()
                val newList: ArrayList<Locale> = ArrayList<Locale>(newCount)
                for (index: Int in 0 until newCount) {
                    newList.add(Locale(LocaleItem(newLocaleList[index])))
                }
                val resolved = androidx.compose.ui.text.intl.LocaleList(newList)
                codec = newLocaleList
                helper = resolved
                resolved
            } else {
                currentHelper
            }
        }
    }

    /**
     * The insert runs inside a Room transaction; if the DAO call throws, setTransactionSuccessful
     * is skipped and endTransaction does not commit.
     */
    @SuppressLint("RestrictedApi")
    fun insertWorkSpec(entry: WorkSpec) {
        val database: RoomDatabase = codec as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val workSpecDao = helper as b_2
            workSpecDao.e(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Copies the widget's behaviours and current size into the shared Measure, runs the measurer,
     * and writes the measured size and baseline back to the widget. It returns whether the
     * measurer asked for a solver pass.
     */
    fun measureWidget(
        measureStrategy: Int,
        widget: ConstraintWidget,
        measurer: BasicMeasure.Measurer,
    ): Boolean {
        val measure = helper as BasicMeasure.Measure
        val behaviours: Array<DimensionBehaviour> = widget.mListDimensionBehaviors
        val matchConstraintDefaults = widget.mResolvedMatchConstraintDefault
        measure.horizontalBehavior = behaviours[0]
        measure.verticalBehavior = behaviours[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy

        val horizontalMatch = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        // A MATCH_CONSTRAINT axis with a positive ratio and a resolved default of 4 is passed as
        // FIXED, so the measurer keeps the widget's current dimension on that axis.
        if (horizontalUseRatio && matchConstraintDefaults[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }

        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.setHasBaseline(measure.measuredHasBaseline)
        widget.setBaselineDistance(measure.measuredBaseline)
        // The strategy is reset so a later reuse of this Measure does not inherit it.
        measure.measureStrategy = 0

        return measure.measuredNeedsSolverPass
    }

    /**
     * Minimums are zeroed while the new size is set and then restored, with negatives turned to 0
     * (a minWidth of -5 becomes 0). The layout then runs on the container in extra, which may
     * differ from g.
     */
    fun updateContainerBounds(
        g: ConstraintWidgetContainer,
        optimizationLevel: Int,
        width: Int,
        height: Int,
    ) {
        val minWidth = g.minWidth
        val minHeight = g.minHeight
        g.minWidth = 0
        g.minHeight = 0
        g.setWidth(width)
        g.setHeight(height)
        if (minWidth < 0) {
            g.minWidth = 0
        } else {
            g.minWidth = minWidth
        }
        if (minHeight < 0) {
            g.minHeight = 0
        } else {
            g.minHeight = minHeight
        }
        val container = extra as ConstraintWidgetContainer
        container.optimizationLevel = optimizationLevel
        container.layout()
    }

    companion object {
        @JvmStatic
        fun ensurePreApi29() {
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }
}
