/*
 * Packs several unrelated helpers into AdSdkFactory, where the integer type names the role and the
 * untyped slots first and second hold that role's state. Each constructor fixes the type and fills
 * the slots. Each method casts the slots to the types it expects, so calling a method on an
 * instance built for another role fails at the cast. The roles include a concurrent serializer
 * cache, caption track setup, error-correction encoding, lazy backend lookup, a memoized hex
 * digest, a frozen map snapshot, executor hand-offs and card padding.
 */
package ads.callback

import ad.pool.MixAdConfig
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.graphics.Typeface
import android.os.BaseBundle
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.n_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import androidx.media3.common.Format
import com.google.android.exoplayer2.z_2
import com.linecorp.linesdk.SendMessageResponse
import com.bumptech.glide.util.LruCache
import d5.h0_2
import da.m_2
import da.v_2
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import lp.k_2
import lp.o1_2
import retrofit2.l0_2
import retrofit2.l_2

/**
 * Holder whose behaviour depends on [type]; [first] and [second] carry the state of that type.
 */
class AdSdkFactory : o1_2, retrofit2.g_2<Any?> {

    /**
     * Fixed at construction and read only by toString, where 11 selects the SendMessageResponse
     * format. Every other method relies on the caller having used the matching constructor.
     */
    @JvmField
    val type: Int

    /**
     * Holds the role's main input, e.g. the Context, the source map, the field or the wrapped
     * callback.
     */
    @JvmField
    var first: Any? = null

    /**
     * For getBackendFactory and getSnapshot, null means "not built yet". They fill this slot on
     * first use and reuse it afterwards.
     */
    @JvmField
    var second: Any? = null

    /**
     * Sets both slots with no checks, so the caller must pass exactly the objects the role's
     * methods will cast them to.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Caches one serializer per value of o8.i_2.v(key). On a miss it asks the compute callback in
     * first, wraps the result in k_2 and stores the wrapper. Wrapping lets even a null result fill
     * the entry, since ConcurrentHashMap cannot hold null values.
     */
    override fun a(key: KClass<*>): KSerializer<*>? {
        val cache = second as ConcurrentHashMap<Any, Any>
        val javaClass = o8.i_2.v(key)
        var factoryOrMarker: Any? = cache[javaClass]
        if (factoryOrMarker == null) {
            factoryOrMarker = k_2((first as functions.Callback2).invoke(key) as KSerializer<*>?)
            // If another thread stored a wrapper between the get and here, putIfAbsent returns it
            // and that wrapper is used instead. All callers then see one wrapper and the fresh one
            // is dropped.
            val concurrentFactory: Any? = cache.putIfAbsent(javaClass, factoryOrMarker)
            if (concurrentFactory != null) factoryOrMarker = concurrentFactory
        }
        val serializable: k_2<*> = factoryOrMarker as k_2<*>
        return serializable.a
    }

    /**
     * Creates one output track per caption format in first and stores it at the same index of the
     * array in second. The list and the array must therefore be the same length, which the type-4
     * constructor ensures.
     */
    fun createCaptionTracks(trackOutput: m_2, timedValueQueue: h0_2) {
        val captionTrackOutputs = second as Array<v_2?>
        for (i in captionTrackOutputs.indices) {
            timedValueQueue.a()
            timedValueQueue.b()
            val captionTrackOutput = trackOutput.track_2(timedValueQueue.e, 3)
            val captionFormat = (first as List<*>)[i] as Format
            val sampleMimeType: String? = captionFormat.l
            // The condition holds only for application/cea-608 or application/cea-708, and the
            // message names the offending type.
            qb.a.d(
                "Invalid closed caption mime type provided: $sampleMimeType",
                ("application/cea-608" == sampleMimeType
                        || "application/cea-708" == sampleMimeType)
            )
            // A format without its own id gets timedValueQueue.f, read after another b() call, as
            // its id.
            var id = captionFormat.a
            if (id == null) {
                timedValueQueue.b()
                id = timedValueQueue.f
            }
            // The new format copies only the id, the MIME type and four other fields; everything
            // else keeps the builder's defaults.
            val builder = z_2()
            builder.a = id
            builder.k = sampleMimeType
            builder.d = captionFormat.d
            builder.c = captionFormat.c
            builder.C = captionFormat.D
            builder.m = captionFormat.n
            captionTrackOutput.b(Format(builder))
            captionTrackOutputs[i] = captionTrackOutput
        }
    }

    /**
     * Rewrites the last ecBytes entries of toEncode with error-correction values computed from the
     * leading entries. For example, size 10 with ecBytes 4 keeps entries 0..5 as data and rewrites
     * 6..9. Zero ecBytes, or no data entries left, throws IllegalArgumentException.
     */
    fun encodeErrorCorrection(ecBytes: Int, toEncode: IntArray) {
        val field = first as ve.a
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = second as ArrayList<ve.b_2>
        // generators keeps one entry per count, with index k serving ecBytes k and index 0 holding
        // the [1] seed from the type-13 constructor. A short list is extended up to index ecBytes,
        // e.g. size 1 with ecBytes 2 appends entries for degrees 1 and 2, and those entries stay
        // for later calls.
        if (ecBytes >= generators.size) {
            var lastGenerator = h1.d.d(1, generators) as ve.b_2
            for (degree in generators.size..ecBytes) {
                var factor = IntArray(2)
                // Each step multiplies by a two-entry factor: 1 followed by the field.a entry at
                // degree - 1 + field.f.
                factor[0] = 1
                factor[1] = field.a[degree - 1 + field.f]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val polyField = lastGenerator.a
                if (polyField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.b
                // A zero first coefficient on either side yields polyField.c_3. Otherwise the
                // coefficient arrays are convolved, pairing entries with polyField.a and summing
                // with xor, so lengths 3 and 2 give a product of length 4.
                if (coefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = polyField.c_3
                } else {
                    val length = coefficients.size
                    val otherLength = factor.size
                    val product = IntArray(length + otherLength - 1)
                    for (i in 0 until length) {
                        val coefficient = coefficients[i]
                        for (j in 0 until otherLength) {
                            product[i + j] = product[i + j] xor polyField.a(coefficient, factor[j])
                        }
                    }
                    lastGenerator = ve.b_2(polyField, product)
                }
                // Each pass appends exactly one entry, so after the loop the list size is ecBytes
                // + 1 and index ecBytes exists.
                generators.add(lastGenerator)
            }
        }
        val generator = generators[ecBytes]
        var info = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, info, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Leading zero data entries are dropped before division, and an all-zero block collapses
        // to [0]; e.g. [0, 0, 5, 7] becomes [5, 7].
        if (dataBytes > 1 && info[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && info[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                info = intArrayOf(0)
            } else {
                val length = dataBytes - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(info, firstNonZero, trimmed, 0, length)
                info = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = info.size
        // The data is followed by ecBytes zero slots, so what remains after division lines up with
        // the tail that gets filled.
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = field.a(info[i], 1)
        }
        var remainder = ve.b_2(field, shifted)
        val divisorField = generator.a
        val divisorCoefficients = generator.b
        val sameField = field == divisorField
        val zero = field.c_3
        if (!sameField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (divisorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val divisorDegree = generator.b()
        val leadingTerm = divisorCoefficients[divisorCoefficients.size - 1 - divisorDegree]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        // inverseLeadingTerm is read from field.a and field.b once and reused by every pass of the
        // loop.
        val inverseLeadingTerm = field.a[field.d - field.b[leadingTerm] - 1]
        var quotient = zero
        // Each pass scales the generator by the factor for the remainder's first coefficient, pads
        // it by the difference of the b() values, and adds it into the remainder. The loop ends
        // once remainder.b() drops below generator.b() or the remainder's first coefficient is 0.
        while (true) {
            val remainderCoefficients = remainder.b
            if (remainder.b() < generator.b() || remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.b() - generator.b()
            val remainderDegree = remainder.b()
            val scale = field.a(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverseLeadingTerm)
            val generatorField = generator.a
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val term: ve.b_2
            if (scale == 0) {
                term = generatorField.c_3
            } else {
                val length = divisorCoefficients.size
                val product = IntArray(length + degreeDifference)
                for (i in 0 until length) {
                    product[i] = generatorField.a(divisorCoefficients[i], scale)
                }
                term = ve.b_2(generatorField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: ve.b_2
            if (scale == 0) {
                monomial = zero
            } else {
                degreeDifference++
                val coefficients = IntArray(degreeDifference)
                coefficients[0] = scale
                monomial = ve.b_2(field, coefficients)
            }
            quotient = quotient.a(monomial)
            remainder = remainder.a(term)
        }
        // The remainder can be shorter than ecBytes, so the gap is zero-filled first. For example,
        // ecBytes 4 with a three-entry remainder writes 0 at dataBytes and the remainder at
        // dataBytes+1 through dataBytes+3.
        val remainderCoefficients = arrayOf(quotient, remainder)[1].b
        val numZeroCoefficients = ecBytes - remainderCoefficients.size
        for (i in 0 until numZeroCoefficients) {
            toEncode[dataBytes + i] = 0
        }
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, remainderCoefficients.size)
    }

    /**
     * Resolves a backend name to a new CctBackendFactory. On the first call, the name-to-class map
     * is built from the TransportBackendDiscovery service metadata (flag 128 is GET_META_DATA) and
     * kept in second. A missing package manager, service or metadata stores an empty map, so every
     * later lookup returns null.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            var metaData: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    metaData = serviceInfo?.metaData
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val backends: Map<String, String>
            if (metaData == null) {
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // Only string values under keys starting with "backend:" count. Each
                    // comma-separated name in the value maps to the key's text after those 8
                    // characters, e.g. key "backend:a.B" with value "x, y" maps both x and y to
                    // a.B. Blank names are skipped, and a repeated name keeps the last key seen.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (entry in names) {
                            val trimmed = entry.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }
        // An unknown name returns null. A class that cannot be found, accessed or built through
        // its no-argument constructor also ends at the final null return.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            "Class $className is not found."
        } catch (e: IllegalAccessException) {
            "Could not instantiate $className."
        } catch (e: InstantiationException) {
            "Could not instantiate $className."
        } catch (e: NoSuchMethodException) {
            "Could not instantiate $className"
        } catch (e: InvocationTargetException) {
            "Could not instantiate $className"
        }
        return null
    }

    /**
     * Returns the hex digest string for key, memoized in the LruCache in first. Cache reads and
     * writes lock on the cache, but the digest is computed outside that lock. Two threads that
     * miss on the same key may therefore both compute it and both store it.
     */
    fun getDigestKey(key: p7.d): String? {
        val cache = first as LruCache<p7.d, String>
        var safeKey: String? = null
        synchronized(cache) {
            safeKey = cache.get(key)
        }
        if (safeKey == null) {
            val pool = second as io.ktor.client.plugins.api.c
            // The container is taken from the pool in second, and the finally returns it even when
            // hashing the key throws.
            val container = pool.n() as r7.e_2
            try {
                key.b(container.a)
                val digest = container.a.digest()
                val hexChars = h8.m_2.b
                // The hex buffer is one shared array, so it is filled and copied into the String
                // under its lock. The String spans the whole array, so its length must be exactly
                // twice the digest length. Each byte gives two characters, high nibble first: 0x3A
                // gives hexDigits[3] then hexDigits[10], and the 0xff mask turns byte -1 into 15
                // and 15.
                synchronized(hexChars) {
                    for (i in digest.indices) {
                        val value = digest[i]
                        val index = i * 2
                        val hexDigits = h8.m_2.a
                        hexChars[index] = hexDigits[(value.toInt() and 0xff) ushr 4]
                        hexChars[index + 1] = hexDigits[value.toInt() and 0xf]
                    }
                    safeKey = String(hexChars)
                }
            } finally {
                pool.d(container)
            }
        }
        synchronized(cache) {
            cache.put(key, safeKey)
            return safeKey
        }
    }

    /**
     * Builds the unmodifiable copy of the map in first only once, under the instance lock. Later
     * calls return that same copy, so changes made to first afterwards do not show through it.
     */
    @Synchronized
    fun getSnapshot(): Map<*, *> {
        if (second == null) {
            second = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    /**
     * Result code 0 counts as success and posts a task carrying the typeface to the executor in
     * second. Any other code is posted instead, without a typeface; both tasks are built with the
     * callback in first.
     */
    fun deliverTypefaceResult(result: v1.f_2) {
        val executor = second as androidx.core.os.e_2
        val callback = first as n2.b_2
        val resultCode = result.b
        if (resultCode == 0) {
            val typeface: Typeface? = result.a
            executor.execute(a3.h_2(callback, 23, typeface, false))
            return
        }
        executor.execute(n_2(callback, resultCode, 4))
    }

    /**
     * Failure path of the wrapped call. The throwable is not handled here but posted, together
     * with the callback in first, as a task on the executor from second's a.
     */
    override fun h(call: retrofit2.d<Any?>, t: Throwable) {
        val executor: Executor = (second as l_2).a
        val callback = first as retrofit2.g_2<Any?>
        executor.execute(com.vungle.ads.b_2(this, 18, callback, t))
    }

    /**
     * Stores the requested padding in the card's d_3 rect, then passes each side plus the matching
     * c_3 inset to CardView.a; e.g. left 8 with inset 4 gives 12. The card must come from the
     * type-14 constructor.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = second as CardView
        cardView.d_3.set(left, top, right, bottom)
        val insets: Rect = cardView.c_3
        CardView.a(cardView, left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom)
    }

    /**
     * Success counterpart of h: the response is posted to the same executor in the same way.
     */
    override fun l(call: retrofit2.d<Any?>, response: l0_2<Any?>) {
        val executor: Executor = (second as l_2).a
        val callback = first as retrofit2.g_2<Any?>
        executor.execute(com.vungle.ads.b_2(this, 17, callback, response))
    }

    /**
     * Only type 11 prints as SendMessageResponse, using first as the receiver id and second as the
     * status. The type-11 constructor leaves both slots null, so they print as null until
     * assigned.
     */
    override fun toString(): String {
        return when (type) {
            11 -> "SendMessageResponse{receiverId='" + (first as String?) + "', status='" +
                    (second as SendMessageResponse.Status?) + "'}"
            else -> super.toString()
        }
    }

    /**
     * Role 0 holds the context in first and the callback in second.
     */
    constructor(context: Context, config: MixAdConfig, callback: androidx.work.impl.model.l_2) {
        this.type = 0
        this.first = context
        this.second = callback
    }

    /**
     * Role 13 seeds the generator list with [1] at index 0, which encodeErrorCorrection extends
     * from.
     */
    constructor(field: ve.a) {
        this.type = 13
        this.first = field
        val generators = ArrayList<ve.b_2>()
        this.second = generators
        generators.add(ve.b_2(field, intArrayOf(1)))
    }

    /**
     * Role 4 prepares one empty output slot per caption format, so the array matches the list
     * length.
     */
    constructor(formats: List<*>) {
        this.type = 4
        this.first = formats
        this.second = arrayOfNulls<v_2>(formats.size)
    }

    constructor(source: ce.b_2) {
        this.type = 3
        this.second = androidx.compose.foundation.text.modifiers.g_2.v()
        this.first = source
    }

    /**
     * Type 9 sets up a digest cache of size 1000 plus its container pool. Type 11 leaves both
     * slots null. Any other type starts an empty HashMap in first, which getSnapshot copies.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            9 -> {
                first = LruCache<p7.d, String>(1000L)
                second = i8.d.a(10, io.reactivex.internal.functions.c())
            }
            11 -> {
            }
            else -> first = HashMap<Any?, Any?>()
        }
    }

    /**
     * Role 10 wraps a callback: second supplies the executor used by h and l, and first is the
     * callback passed along to the posted tasks.
     */
    constructor(call: l_2, callback: retrofit2.g_2<Any?>) {
        this.type = 10
        this.second = call
        this.first = callback
    }

    /**
     * Role 7 leaves second null so that getBackendFactory builds its map on first use.
     */
    constructor(context: Context) {
        this.type = 7
        this.second = null
        this.first = context
    }

    /**
     * Role 2 pairs the compute callback with an empty concurrent cache used by a.
     */
    constructor(compute: functions.Callback2) {
        this.type = 2
        this.first = compute
        this.second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Role 14 needs only the card; first stays null.
     */
    constructor(cardView: CardView) {
        this.type = 14
        this.second = cardView
    }
}
