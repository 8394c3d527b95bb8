/*
 * Gathers unrelated static helpers in one object: VAST ad renderer assembly, system-bar and
 * keyboard control, parcel reading, caption extraction from SEI payloads, PCR reading from
 * transport stream packets, a client plugin builder, binary-curve point decompression, stack-trace
 * feature analysis, dp conversion, edge-effect pulls, repository request chains and activity
 * launching. Most methods stand alone. e hands matching payloads to f, i relies on z for field
 * traces, and h delegates to g. The only mutable state is the flag a_4, which j reads before doing
 * anything, and the feature map that j fills under the lock y_2.a.
 */
package org.spongycastle.i18n

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EdgeEffect
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import callbacks.ResponseConsumer
import com.facebook.d0_2
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.y_2
import com.facebook.FacebookSdk
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2
import com.alvozo.app.ui.genre.more.GenreMoreActivity
import com.elritix.data.BookDataRepository
import com.elritix.data.MapperFunction
import com.elritix.data.ModelMapper2
import com.elritix.data.RecommendMapperFunction
import com.elritix.data.ModelMapper
import org.bouncycastle.math.ec.ECConstants
import org.bouncycastle.math.ec.ECCurve
import org.bouncycastle.math.ec.ECFieldElement
import org.bouncycastle.math.ec.ECPoint
import functions.ZeroArgFunction
import functions.Callback2
import instrument.AnalysisReport
import io.ktor.client.plugins.api.c
import io.ktor.client.plugins.api.ClientPluginInstance
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import java.math.BigInteger
import java.util.HashSet
import java.util.Random
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import org.json.JSONArray
import io.ktor.util.reflect.TypeInfo
import androidx.media3.extractor.TrackOutput
import vast.VastTrackingEvents

object a {

    /**
     * Sentinel for an unknown time: f writes no sample metadata when given it, and u returns it
     * whenever a packet carries no usable PCR.
     */
    private const val TIME_UNSET = -9223372036854775807L

    // Enables the analysis of SDK features found in exception stack traces.
    @JvmField
    var a_4: Boolean = false

    /**
     * Builds a renderer from the ad's parts and passes them, with a tracking-event holder, to l_2.
     * The linear part is always built; the companion part (ad.b) and the non-linear part (ad.e)
     * are built only when present. Negative delays are clamped first, so -5 becomes 0 while 3
     * stays 3.
     */
    @JvmStatic
    fun a(
        ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a,
        externalLinkHandler: m0_2, context: Context, customUserEventBuilderService: i_2,
        fullscreenEnabled: Boolean, isLinearClickable: Boolean?, linearWindowsHandle: Int, pauseTrackingDelay: Int,
        skipTrackingDelay: Int, muted: Boolean, inlineInstallDownloadEnabled: Boolean,
        linkHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2
    ): l_2 {

        val linearAdElement = ad.a
        val linearX = f_2(
            linearAdElement,
            fullscreenEnabled, isLinearClickable,
            linearWindowsHandle, muted,
            inlineInstallDownloadEnabled, context, customUserEventBuilderService, externalLinkHandler, linkHandler
        )

        val linearAd = v_2(linearX)
        val companionX = ad.b?.let {
            val companionTrackingDelay = if (pauseTrackingDelay < 0) 0 else pauseTrackingDelay
            val companionAdXml = g_2(it, companionTrackingDelay, context, customUserEventBuilderService, externalLinkHandler, fullscreenEnabled, linkHandler)
            t_2(companionAdXml)
        }

        val nonLinearX = ad.e?.let {
            val nonLinearTrackingDelay = if (skipTrackingDelay < 0) 0 else skipTrackingDelay
            // The non-linear part also receives the linear element's g value, so it depends on the
            // linear element read above.
            val nonLinearAdXml = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a(it, linearAdElement.g, nonLinearTrackingDelay, context, customUserEventBuilderService, externalLinkHandler, linkHandler)

            u_2(nonLinearAdXml)
        }

        // Null parts are left out of the list.
        val adItems = listOfNotNull<x_2>(linearAd, companionX, nonLinearX)
        val displayElement = VastTrackingEvents(ad.c, linearAdElement.f.n, ad.d)

        return l_2(adItems, displayElement)
    }

    // Hides the system bars of the activity.
    @JvmStatic
    fun b(activity: Activity) {
        val decorView = activity.window.decorView
        // From API 30 the compat insets controller is used and the method returns early; older
        // versions fall through to the legacy visibility flags below.
        if (Build.VERSION.SDK_INT >= 30) {
            // Lets the content draw behind the system bars, so the layout does not shift when they
            // hide.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            val window = activity.window
            val controllerDecorView = activity.window.decorView
            val controller = WindowInsetsControllerCompat(window, controllerDecorView)
            controller.hide(7)
            // Hidden bars can be brought back briefly by a swipe and then hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            return
        }
        decorView.systemUiVisibility = 4102
    }

    /**
     * Reads an optional parcelable stored as an int presence flag followed by the object. Any
     * nonzero flag makes the creator read the object from the current position; zero yields null
     * and reads nothing more. The writer must use the same order.
     */
    @JvmStatic
    fun c(
        parcel: Parcel,
        creator: Parcelable.Creator<*>
    ): Any? {
        return if (parcel.readInt() != 0) {
            creator.createFromParcel(parcel)
        } else {
            null
        }
    }

    /**
     * True when any character has code 128 or above or is a letter: "12a" gives true, while
     * "123-4" and an empty string give false.
     */
    @JvmStatic
    fun d(input: String): Boolean =
        input.any { it.code >= 128 || it.isLetter() }

    // Reads the SEI messages of a NAL unit and passes caption data on to the outputs.
    @JvmStatic
    fun e(presentationTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
        // Each pass reads one message's type and size, handles it, then jumps to its end. The loop
        // stops when one byte or none is left, so a single trailing byte is never parsed as a
        // message.
        while (true) {
            if (seiBuffer.bytesLeft() <= 1) {
                return
            }
            var payloadType = 0
            // Type and size use a variable-length form in which each 255 byte adds 255 and reading
            // continues, so the bytes 255, 4 give 259. Running out of bytes sets the value to -1.
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1
                    break
                }
                val b = seiBuffer.readUnsignedByte()
                payloadType += b
            } while (b == 255)

            var payloadSize = 0
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1
                    break
                }
                val b = seiBuffer.readUnsignedByte()
                payloadSize += b
            } while (b == 255)

            // Computed before any payload byte is read, so the position always returns to the end
            // of this payload no matter how much f consumes.
            var nextPosition = seiBuffer.position + payloadSize
            // A missing size, or one larger than the remaining bytes, counts as malformed, and the
            // rest of the unit is skipped by jumping to the limit.
            if (payloadSize != -1 && payloadSize <= seiBuffer.bytesLeft()) {
                // Only type 4 payloads of at least eight bytes are inspected. Their fields are
                // read in order, and the four-byte identifier is present only when the provider
                // code is 49.
                if (payloadType == 4 && payloadSize >= 8) {
                    val countryCode = seiBuffer.readUnsignedByte()
                    val providerCode = seiBuffer.readUnsignedShort()
                    val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                    val userDataType = seiBuffer.readUnsignedByte()
                    if (providerCode == 47) {
                        seiBuffer.skipBytes(1)
                    }

                    // Caption data is forwarded only when country 181, provider 49 or 47, and user
                    // data type 3 all match. For provider 49 the identifier must also equal
                    // 0x47413934.
                    var userData = countryCode == 181 &&
                        (providerCode == 49 || providerCode == 47) &&
                        userDataType == 3

                    if (providerCode == 49) {
                        userData = userData && (userIdentifier == 0x47413934)
                    }

                    if (userData) {
                        f(presentationTimeUs, seiBuffer, outputs)
                    }
                }
            } else {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                nextPosition = seiBuffer.limit()
            }

            seiBuffer.setPosition(nextPosition)
        }
    }

    @JvmStatic
    fun f(presentationTimeUs: Long, payloadBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
        // Expects the buffer at the caption header, where e leaves it after its checks.
        val ccDataHeader = payloadBuffer.readUnsignedByte()

        // Bit 0x40 of the header gates processing; without it, nothing more is read.
        val processCcData = (ccDataHeader and 0x40) != 0
        if (!processCcData) {
            return
        }

        // Skips the byte after the header. The header's low five bits give the number of
        // constructs, each three bytes long, so header 0x45 means 5 constructs and 15 bytes.
        payloadBuffer.skipBytes(1)
        val ccCount = ccDataHeader and 0x1f
        val ccDataSize = ccCount * 3
        val payloadStartOffset = payloadBuffer.position

        for (output in outputs) {
            // Rewinds to the same start for each output because sampleData advances the buffer, so
            // every output receives identical bytes.
            payloadBuffer.setPosition(payloadStartOffset)
            output.sampleData(payloadBuffer, ccDataSize)
            // Metadata with flag 1 is written only when a real time is known.
            if (presentationTimeUs != TIME_UNSET) {
                output.sampleMetadata(presentationTimeUs, 1, ccDataSize, 0, null)
            }
        }
    }

    /**
     * Creates the plugin configuration object and stores the configuration factory and the body in
     * its a and b fields. It also attaches, in c_3, the value io.ktor.util.a builds from the name
     * and a type descriptor of ClientPluginInstance.
     */
    @JvmStatic
    fun g(
        name: String,
        createConfiguration: ZeroArgFunction,
        body: Callback2
    ): c {
        val pluginConfig = io.ktor.client.plugins.api.c()
        pluginConfig.a = createConfiguration
        pluginConfig.b = body
        val pluginClass = Reflection.getOrCreateKotlinClass(ClientPluginInstance::class.java)
        // Stays null if building the generic type by reflection throws, since the catch block
        // discards the error; the descriptor is then built from the class alone.
        var pluginType: KType? = null
        try {
            val pluginConfigArgument = Reflection.typeParameter(Reflection.getOrCreateKotlinClass(c::class.java), "PluginConfigT", KVariance.INVARIANT, false)
            Reflection.setUpperBounds(pluginConfigArgument, Reflection.typeOf(Any::class.java))
            pluginType = Reflection.typeOf(ClientPluginInstance::class.java, KTypeProjection.invariant(Reflection.typeOf(pluginConfigArgument)))
        } catch (e: Throwable) {
        }
        val typeDescriptor = TypeInfo(pluginClass, pluginClass.java, pluginType)
        pluginConfig.c_3 = io.ktor.util.a(name, typeDescriptor)
        return pluginConfig
    }

    /**
     * Same as g, with the configuration factory fixed to com.moloco.sdk.service_locator.g_2(18).
     */
    @JvmStatic
    fun h(name: String, body: Callback2): c {
        return g(name, com.moloco.sdk.service_locator.g_2(18), body)
    }

    // Decompresses a point on a binary curve from its encoding.
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun i(curveParams: ECCurve.AbstractF2m, encoded: ByteArray): ECPoint {
        // The lowest bit of the last encoded byte is the trace that the chosen root must have
        // below.
        val yTilde = curveParams.fromBigInteger(BigInteger.valueOf((encoded[encoded.size - 1].toInt() and 1).toLong()))
        // The whole array is read as one unsigned big-endian number. x then gets one added when
        // its trace differs from the curve's a coefficient.
        var x = curveParams.fromBigInteger(BigInteger(1, encoded))
        if (z(x) != curveParams.a) {
            x = x.addOne()
        }

        val y: ECFieldElement?
        if (x.isZero()) {
            y = curveParams.b.sqrt()
        } else {
            // beta = b / x^2 + a + x; a root z of z^2 + z = beta then gives y = x * z.
            val beta = x.square().invert().multiply(curveParams.b).add(curveParams.a).add(x)
            var root: ECFieldElement? = beta
            if (!beta.isZero()) {
                // Solves z^2 + z = beta with random trials.
                val zero = curveParams.fromBigInteger(ECConstants.ZERO)
                val rand = Random()
                val fieldSize = beta.getFieldSize()
                var candidate: ECFieldElement
                var solved = true
                // Each trial picks a random t with as many bits as the field and runs fieldSize-1
                // rounds. Afterwards w holds the sum of beta's repeated squares; a nonzero w means
                // no root exists, so the loop ends with root null. A trial repeats while the
                // candidate satisfies z^2 + z = 0, that is, while it is 0 or 1.
                do {
                    val t = curveParams.fromBigInteger(BigInteger(fieldSize, rand))
                    var w = beta
                    candidate = zero
                    for (i1 in 1..fieldSize - 1) {
                        val w2 = w.square()
                        candidate = candidate.square().add(w2.multiply(t))
                        w = w2.add(beta)
                    }
                    if (!w.isZero()) {
                        solved = false
                        break
                    }
                } while (candidate.square().add(candidate).isZero())
                root = if (solved) candidate else null
            }
            // root is used when its trace equals yTilde; otherwise root plus one is used.
            y = if (root != null) {
                x.multiply(if (z(root) != yTilde) root.addOne() else root)
            } else {
                null
            }
        }
        // A missing root ends in IllegalArgumentException rather than a null return.
        if (y == null) {
            throw IllegalArgumentException("Invalid point compression")
        }
        return curveParams.createPoint(x.toBigInteger(), y.toBigInteger())
    }

    // Records which SDK features appear in the stack trace of the exception.
    @JvmStatic
    fun j(e: Throwable?) {
        // Does nothing unless a_4 is true and an exception is given.
        if (a_4 && e != null) {
            // A set, so a feature matched by several frames is reported once.
            val featureNames = HashSet<String>()
            val stackTrace = e.stackTrace
            for (element in stackTrace) {
                val className = element.className
                // The shared prefix map in y_2.b is filled under the lock y_2.a whenever it is
                // found empty, so concurrent callers cannot fill it at the same time.
                val featureMapping = synchronized(y_2.a) {
                    val mapping = y_2.b
                    if (mapping.isEmpty()) {
                        mapping.put(Feature.AAM, arrayOf("com.facebook.appevents.aam."))
                        mapping.put(Feature.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                        mapping.put(Feature.CloudBridge, arrayOf("com.facebook.appevents.cloudbridge."))
                        mapping.put(Feature.ErrorReport, arrayOf("com.facebook.internal.instrument.errorreport."))
                        mapping.put(Feature.AnrReport, arrayOf("com.facebook.internal.instrument.anrreport."))
                        mapping.put(Feature.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                        mapping.put(Feature.SuggestedEvents, arrayOf("com.facebook.appevents.suggestedevents."))
                        mapping.put(Feature.RestrictiveDataFiltering, arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"))
                        mapping.put(Feature.IntelligentIntegrity, arrayOf("com.facebook.appevents.integrity.IntegrityManager"))
                        mapping.put(Feature.ProtectedMode, arrayOf("com.facebook.appevents.integrity.ProtectedModeManager"))
                        mapping.put(Feature.MACARuleMatching, arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager"))
                        mapping.put(Feature.EventDeactivation, arrayOf("com.facebook.appevents.eventdeactivation."))
                        mapping.put(Feature.OnDeviceEventProcessing, arrayOf("com.facebook.appevents.ondeviceprocessing."))
                        mapping.put(Feature.IapLogging, arrayOf("com.facebook.appevents.iap."))
                        mapping.put(Feature.Monitoring, arrayOf("com.facebook.internal.logging.monitor"))
                    }
                    mapping
                }
                // A frame whose class matches no prefix stays Unknown and is ignored. The first
                // matching prefix ends the search for that frame; for example, a class name
                // starting with the IapLogging prefix maps to IapLogging.
                var feature = Feature.Unknown
                search@ for (entry in featureMapping.entries) {
                    for (prefix in entry.value) {
                        if (className.startsWith(prefix, ignoreCase = false)) {
                            feature = entry.key
                            break@search
                        }
                    }
                }
                if (feature != Feature.Unknown) {
                    // Each match stores a fixed value under the feature's key in the
                    // feature-manager preferences, once per matching frame.
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                        .putString(feature.toKey(), "16.3.0").apply()
                    featureNames.add(feature.toString())
                }
            }
            // The report is saved only when d0_2.c() is true and at least one feature matched. The
            // timestamp is in seconds, so 5000 ms gives the file analysis_log_5.json.
            if (d0_2.c() && !featureNames.isEmpty()) {
                val features = JSONArray(featureNames)
                val report = AnalysisReport()
                report.type = InstrumentData.Type.Analysis
                val timestamp = System.currentTimeMillis() / 1000
                report.timestamp = timestamp
                report.featureNames = features
                val filename = StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()
                report.filename = filename
                report.save()
            }
        }
    }

    @JvmStatic
    fun k(): com.google.firebase.g_2 {
        return com.google.firebase.g_2.c()
    }

    @JvmStatic
    fun l(edgeEffect: EdgeEffect): Float {
        // Below API 31 no distance is read, and 0 is returned.
        return if (Build.VERSION.SDK_INT >= 31) androidx.core.widget.EdgeEffectCompat.getDistance(edgeEffect) else 0f
    }

    /**
     * Converts dp to pixels using the system display metrics rather than an app context's; at
     * density 2, 1.5 dp gives 3 px.
     */
    @JvmStatic
    fun m(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Integer form of m with the result truncated: 3 dp at density 1.5 gives 4.5 and then 4.
     */
    @JvmStatic
    fun n(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    // Bit 8 of the mask selects the default channel id.
    @JvmStatic
    fun o(repository: BookDataRepository, page: Int, channelId: String?, defaultsMask: Int) = run {
        // When the mask has the 8 bit set, the channel becomes an empty string. Otherwise
        // channelId must be non-null, because it is force-unwrapped below.
        var channel = channelId
        if ((defaultsMask and 8) != 0) {
            channel = ""
        }
        val store = repository.store
        val remote = store.remote
        val userId = store.session.currentUserId()
        // Requests the given page, with a fixed page size of 10, for the current user.
        val single = remote.api.getGuessYouLike(userId, page, 10, channel!!)
        val handler = androidx.media3.exoplayer.newEmptyCollection(single, single, "it")
        val consumer = ResponseConsumer(handler, 7)
        // The call is wrapped with a ResponseConsumer stage through e_2 and then mapped by
        // ModelMapper through SingleMap. Nothing runs until the returned Single is subscribed.
        val checked = e_2(single, consumer, 1)
        val mapper = ModelMapper(28)
        val mapFunction = MapperFunction(mapper, 25)
        SingleMap(checked, mapFunction)
    }

    // Opens the store page of the app, retrying without the store package on failure.
    @JvmStatic
    fun p(context: Context, appPackage: String?, marketPackage: String?) {
        // A null or empty app package makes the method return without starting anything.
        if (TextUtils.isEmpty(appPackage)) return
        try {
            val uri = Uri.parse("market://details?id=$appPackage")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // Restricts the intent to the named store app when one is given.
            if (!TextUtils.isEmpty(marketPackage)) {
                goToMarket.setPackage(marketPackage)
            }
            // Lets the start succeed from a context that is not an activity.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(goToMarket)

        } catch (e: Exception) {
            // Retries once with an empty store package, which skips setPackage. If that retry
            // fails too, the error is dropped because its store package is empty, so recursion
            // never goes deeper than one level.
            if (!TextUtils.isEmpty(marketPackage)) {
                p(context, appPackage, "")
            }
        }
    }

    /**
     * ORs the immersive-sticky fullscreen flags into the view's current flags, so flags already
     * set stay set.
     */
    @JvmStatic
    fun q(view: View) {
        view.systemUiVisibility =
            view.systemUiVisibility or (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))))))
    }

    /**
     * Returns true for null and for activities that are finishing or destroyed. Wrappers are
     * unwrapped through baseContext until an Activity is found; a context that is neither an
     * activity nor a wrapper with a base gives false.
     */
    @JvmStatic
    fun r(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        if (context !is Activity) {
            val wrapper = context as? ContextWrapper
            if (wrapper != null) {
                val baseContext = wrapper.baseContext
                if (baseContext != null) {
                    return r(baseContext)
                }
            }
            return false
        }
        if (context.isFinishing) {
            return true
        }
        return context.isDestroyed
    }

    /**
     * True when elements 0 through 8 are all zero; the array needs at least nine elements or
     * indexing throws.
     */
    @JvmStatic
    fun s(bytes: LongArray): Boolean {
        return (0..8).none { bytes[it] != 0L }
    }

    /**
     * Applies a pull to the edge effect. From API 31 it returns the distance actually consumed;
     * older versions pull and report the whole delta as consumed.
     */
    @JvmStatic
    fun t(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            androidx.core.widget.EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement)
        } else {
            edgeEffect.onPull(deltaDistance, displacement)
            deltaDistance
        }
    }

    /**
     * Reads the PCR value from a TS packet of the given PID.
     *
     * @return The PCR value, or [TIME_UNSET] if the packet holds none.
     */
    @JvmStatic
    fun u(tsBuffer: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
        // Seeks to the packet start first, so the buffer's earlier position does not matter. Fewer
        // than five bytes cannot hold the four-byte header plus a length byte.
        tsBuffer.setPosition(startOfPacket)
        if (tsBuffer.bytesLeft() < 5) {
            return TIME_UNSET
        }
        val tsPacketHeader = tsBuffer.readInt()
        // Packets with bit 0x800000 set in the header are rejected.
        if ((tsPacketHeader and 0x800000) != 0) {
            return TIME_UNSET
        }
        // The PID is the 13 bits under mask 0x1fff00, shifted down by 8; any other PID yields no
        // PCR.
        if (((tsPacketHeader and 0x1fff00) shr 8) != pcrPid) {
            return TIME_UNSET
        }
        // Conditions are checked left to right, and each read advances the buffer: flag 0x20 must
        // be set, the next byte must be at least 7, seven bytes must remain, and the following
        // flag byte must have bit 0x10.
        if ((tsPacketHeader and 0x20) != 0 && tsBuffer.readUnsignedByte() >= 7 && tsBuffer.bytesLeft() >= 7 &&
            (tsBuffer.readUnsignedByte() and 0x10) == 16
        ) {
            val pcrBytes = ByteArray(6)
            tsBuffer.readBytes(pcrBytes, 0, 6)
            // The first 33 bits of the bytes form the value, so the bytes 00 00 00 01 80 give 2 +
            // 1 = 3.
            return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
        }
        return TIME_UNSET
    }

    /**
     * Builds the same lazy Single pipeline as o for the position refresh call, with the source
     * fixed to "home", but maps through RecommendMapperFunction and ModelMapper2.
     */
    @JvmStatic
    fun v(repository: BookDataRepository, posName: String, showType: String, limit: Int) = run {
        val store = repository.store
        val userId = store.session.currentUserId()
        val remote = store.remote
        val single = remote.api.posRefresh(posName, userId, showType, limit, "home")
        val handler = androidx.media3.exoplayer.newEmptyCollection(single, single, "it")
        val consumer = ResponseConsumer(handler, 7)
        val checked = e_2(single, consumer, 1)
        val mapper = ModelMapper2(3)
        val mapFunction = RecommendMapperFunction(mapper, 3)
        SingleMap(checked, mapFunction)
    }

    /**
     * Shows the keyboard for the view, or hides it using the view's window token; nothing happens
     * if the input method service is missing.
     */
    @JvmStatic
    fun w(view: View, visible: Boolean) {
        val windowToken: IBinder? = view.windowToken
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (visible) {
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    @JvmStatic
    fun x(context: Context, title: String, groupId: String) {
        val intent = Intent(context, GenreMoreActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("group_id", groupId)
        context.startActivity(intent)
    }

    /**
     * Formats the value like a data-class toString: 3 gives AdNetwork(value=3).
     */
    @JvmStatic
    fun y(value: Int): String {
        return "AdNetwork(value=$value)"
    }

    // Computes the trace of the field element.
    @JvmStatic
    fun z(definition: ECFieldElement): ECFieldElement {
        // Squares the value and adds the input fieldSize-1 times, giving the sum of the input's
        // repeated squares; for field size 3 the result is d^4 + d^2 + d. i compares this value
        // with a and with yTilde.
        var value = definition
        for (i in 1..definition.getFieldSize() - 1) {
            value = value.square().add(definition)
        }
        return value
    }
}
