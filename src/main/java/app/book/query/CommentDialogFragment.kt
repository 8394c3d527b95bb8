/*
 * One class plays many unrelated roles, and the constructor picks which one by storing a kind tag
 * and up to three values in first, second and third. Each method reads those slots back through
 * casts to the types its matching constructor stored. The roles are a linked name-value builder
 * rendered by toString, an OpenID request with a nonce and PKCE verifier, and required-property
 * builders for token and transport data. Others are a class-keyed stream encoder, a media
 * extractor selector, an upload job scheduler, Glide image readers over a ByteBuffer, and an
 * RxJava single observer. An instance should be used only through the methods of the role its
 * constructor set up.
 */
package app.book.query

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.PersistableBundle
import android.util.Base64
import android.util.Log
import android.view.Choreographer
import androidx.appcompat.app.v0_2
import androidx.collection.j0_2
import androidx.compose.ui.text.font.b0_2
import androidx.compose.ui.text.font.c0_2
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import com.facebook.login.PKCEUtil
import binding.BindingRoot
import com.bumptech.glide.util.ByteBufferUtil
import callbacks.Callback
import androidx.media3.common.util.Assertions
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.common.collect.ImmutableList
import com.google.common.collect.x4
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.remote.TokenResult.ResponseCode
import com.elritix.data.database.AppDatabase_Impl
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import kotlin.ranges.random
import encoders.EncoderBase
import encoders.ValueEncoder
import events.Listener
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.Extractor
import functions.NameFunction
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.SequentialDisposable
import logging.LogUtils
import mapping.PriorityMapper
import io.reactivex.SingleObserver
import androidx.media3.extractor.ExtractorOutput
import ranges.NumberRange
import scheduling.PriorityConfig
import scheduling.SchedulerSettings
import serialization.StreamEncoderContext
import storage.SqliteEventStorage
import app.concurrent.DispatchRunnable
import tokens.InstallationTokenResult
import transport.TransportContextData
import upstream.StreamReader
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32

class CommentDialogFragment : com.bumptech.glide.load.resource.bitmap.v_2, SingleObserver<Any>, Callback {
    /**
     * Tag set by each constructor; only toString reads it, rendering the holder chain for 7 and
     * falling back to the superclass for any other value.
     */
    @JvmField
    var kind = 0

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    /**
     * Fills all three slots for any kind with no checks, so the caller must pass the types that
     * the methods of that kind cast to.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) : super() {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(databinding: BindingRoot) : super() {
        this.kind = 12
        this.first = databinding
        // Choreographer.getInstance returns the instance for the calling thread, so this
        // constructor must run on a thread that has a Looper.
        this.second = Choreographer.getInstance()
        this.third = androidx.databinding.r_2(this, 1)
    }

    // Builds an OpenID request: random nonce, PKCE code verifier of 43 to 128 unreserved characters, permissions with "openid".
    constructor(permissions: Collection<*>?) : super() {
        this.kind = 6
        val uuid = UUID.randomUUID()
        val nonce = uuid.toString()
        // Picks the verifier length uniformly from 43 to 128 inclusive, and the loop below emits
        // exactly that many characters.
        val length = NumberRange(43, 128, 1).random(kotlin.random.e_2.Default_2)
        val letters = ('a'..'z') + ('A'..'Z')
        // The alphabet has 66 characters: 10 digits, 52 letters and the four marks - . _ ~.
        val alphabet = ('0'..'9') + letters + '-' + '.' + '_' + '~'
        val chars = ArrayList<Char>(length)
        // Each character is drawn independently from SecureRandom, so characters may repeat within
        // the verifier.
        val random = SecureRandom()

        for (i in 0 until length) {
            if (alphabet.isEmpty()) {
                throw NoSuchElementException("Collection is empty.")
            }
            chars.add(kotlin.collections.v_2.o0(alphabet, random.nextInt(alphabet.size)) as Char)
        }

        val codeVerifier = kotlin.collections.v_2.y0(chars, "", null, null, null, 62)
        // A UUID string has a fixed hyphenated form with no spaces, so the nonce test passes; the
        // PKCE check validates the generated verifier.
        if (!(nonce.length != 0 && nonce.indexOf(' ') < 0
            ) || !PKCEUtil.isValidCodeVerifier(codeVerifier)
        ) {
            throw IllegalArgumentException("Failed requirement.")
        }
        // Copies the given permissions so later changes to the caller's collection don't reach
        // this request; null yields just openid, and an openid already present stays single
        // because this is a set.
        val permissionSet = if (permissions != null) HashSet<Any?>(permissions) else HashSet<Any?>()
        permissionSet.add("openid")
        // The stored set is read-only, so callers can't add or drop scopes after construction.
        val set = Collections.unmodifiableSet(permissionSet)
        this.first = set
        this.second = nonce
        this.third = codeVerifier
    }

    constructor(context: Context) : super() {
        this.kind = 4
        // Keeps the application context rather than the one passed in, so the instance doesn't
        // hold on to an Activity.
        this.first = context.applicationContext
        this.second = coil.util.e_2.a
        this.third = coil.util.j_2()
    }

    constructor(
        single2: io.reactivex.internal.operators.single.c,
        sequentialDisposable: SequentialDisposable,
        singleObserver: SingleObserver<*>,
    ) : super() {
        // Observer role: first is the SequentialDisposable that the callbacks replace in turn,
        // second the downstream observer, and third the source single.
        this.kind = 10
        this.third = single2
        this.first = sequentialDisposable
        this.second = singleObserver
    }

    constructor(savedStateViewFactory: c0_2, fragmentViewModel: CommentDialogFragment) : super() {
        this.kind = 2
        this.first = savedStateViewFactory
        this.second = fragmentViewModel
        this.third = (savedStateViewFactory as b0_2).a
    }

    constructor(boundedWait: ExtractorsFactory) : super() {
        // Only the factory is stored here; prepare later fills second with the chosen extractor
        // and third with the current input.
        this.kind = 15
        this.first = boundedWait
    }

    constructor(database: AppDatabase_Impl) : super() {
        this.kind = 0
        this.first = database
        this.second = androidx.work.impl.model.b_2(database, 21)
        DatabaseStatement(database, 15)
        this.third = DatabaseStatement(database, 16)
    }

    constructor(str: String) : super() {
        val holder = io.ktor.client.plugins.api.c()
        third = holder
        second = holder
        // One empty holder serves as both head (second) and tail (third); appends link after the
        // tail, and toString starts after the head, so the head itself is never printed.
        this.kind = 7
        this.first = str
    }

    constructor(first: List<*>, second: List<*>) : super() {
        this.kind = 8
        val p = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.q_2.a()
        this.first = first
        this.second = second
        this.third = p
    }

    constructor(
        context: Context,
        locationManager: LocationManager,
    ) : super() {
        this.kind = 1
        this.third = v0_2(0)
        this.first = context
        this.second = locationManager
    }

    constructor(credentialGenerator: org.spongycastle.pqc.crypto.xmss.k_2) : super() {
        this.kind = 14
        this.second = null
        this.third = null
        this.first = credentialGenerator
    }

    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    companion object {
        @JvmField
        var instance: CommentDialogFragment? = null
    }

    fun appendLong(value: Long, key: String?) {
        // Converts the number to decimal text, e.g. 42 becomes "42", and appends it under key.
        val key2 = value.toString()
        this.appendString(key, key2)
    }

    // Links a new holder at the tail of the chain.
    fun appendValue(value: Any?, name: String?) {
        val holder = io.ktor.client.plugins.api.c()
        (this.third as io.ktor.client.plugins.api.c).c_3 = holder
        // Advancing third keeps appends in call order without walking the chain, while second
        // still points at the head.
        this.third = holder
        holder.b = value
        holder.a = name
    }

    fun appendString(name: String?, value: String?) {
        // Same linking as appendValue, with the holder built by a different constructor but stored
        // under the same holder type.
        val holder: io.ktor.client.plugins.api.c = com.google.common.base.v_2()
        (this.third as io.ktor.client.plugins.api.c).c_3 = holder
        this.third = holder
        holder.b = value
        holder.a = name
    }

    fun buildTokenResult(): InstallationTokenResult {
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        return InstallationTokenResult(this.first as String?, this.second as Long?, this.third as ResponseCode?)
    }

    fun buildTransportContext(): TransportContextData {
        // Collects every missing field before failing, e.g. both null gives "Missing required
        // properties: backendName priority"; extras in second may stay null.
        var missing = if (this.first as String? == null) " backendName" else ""
        if (this.third as Priority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContextData(this.first as String, this.second as ByteArray?, this.third as Priority)
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        // Encoders are looked up by the value's exact runtime class, so a subclass without its own
        // entry throws EncodingException.
        val encoders = this.first as HashMap<Class<*>, Any?>
        val context = StreamEncoderContext(stream, encoders, this.second as HashMap<*, *>, this.third as ValueEncoder)
        // A null value writes nothing to the stream.
        if (value == null) {
            return
        }
        val encoder: EncoderBase = encoders[value.javaClass] as ValueEncoder?
            ?: throw EncodingException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    fun getPosition(): Long {
        // Returns -1 until prepare has stored an input.
        val input = this.third as DefaultExtractorInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    @Throws(UnrecognizedInputFormatException::class)
    fun prepare(
        reader: StreamReader,
        uri: Uri,
        res: Map<String, List<String>>,
        startPosition: Long,
        length: Long,
        output: ExtractorOutput
    ) {
        // Each call wraps the reader in a fresh input at startPosition and makes it current, even
        // when an earlier extractor is kept.
        val input = DefaultExtractorInput(reader, startPosition, length)
        this.third = input
        // Once an extractor is chosen, later calls reuse it and skip init.
        if (this.second as Extractor? != null) {
            return
        }
        val extractors = (this.first as ExtractorsFactory).createExtractors(uri, res)
        val failures = ImmutableList.builderWithExpectedSize<Any>(extractors.size)
        // A lone extractor is used without sniffing; an empty list takes the sniff path, finds
        // nothing and throws with an empty name list.
        if (extractors.size != 1) {
            // Sniff each extractor until one accepts the stream.
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.second = extractor
                        input.resetPeekPosition()
                        break
                    }
                    // Failure details are gathered only from extractors that answered no, for the
                    // exception thrown below.
                    failures.z0(extractor.sniffFailureDetails)
                } catch (e: EOFException) {
                } catch (e: Throwable) {
                    // For any other error, the same position check and peek reset run before
                    // rethrowing.
                    Assertions.checkState(this.second != null || input.position == startPosition)
                    input.resetPeekPosition()
                    throw e
                }
                // An EOFException counts as a rejection without details; sniff may only peek, so
                // the read position must still equal startPosition unless an extractor matched,
                // and the peek is reset before the next one.
                Assertions.checkState(this.second != null || input.position == startPosition)
                input.resetPeekPosition()
            }
            if (this.second == null) {
                val separator = com.google.common.base.u_2(", ", 0)
                // Names come from NameFunction and are joined with ", ", so two extractors A and B
                // give "(A, B)" in the message.
                val names = x4.r0(ImmutableList.copyOf(extractors), NameFunction(2)).iterator()
                val sb = StringBuilder()
                separator.b(sb, names)
                val message = "None of the available extractors (" + sb.toString() + ") could read the stream."
                throw UnrecognizedInputFormatException(message, uri, failures.build())
            }
        } else {
            this.second = extractors[0]
        }
        (this.second as Extractor).init(output)
    }

    fun isStale(): Boolean {
        // Fresh only while the state still holds the very object in third (identity, not equals)
        // and the next link, if there is one, is fresh too; any link whose state moved on makes
        // the whole chain stale.
        if ((this.first as androidx.compose.runtime.State<*>).value === this.third) {
            val next = this.second as CommentDialogFragment?
            if (next == null || !next.isStale()) {
                return false
            }
        }
        return true
    }

    fun schedule(transportContext: TransportContextData, attemptNumber: Int, force: Boolean) {
        val settings = this.third as SchedulerSettings
        val context = this.first as Context
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        // The job id is a checksum of package, backend, priority and extras.
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = transportContext.backendName
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = transportContext.priority
        checksum.update(buffer.putInt(PriorityMapper.toInt(priority)).array())
        val extras = transportContext.extras
        if (extras != null) {
            checksum.update(extras)
        }
        // Adler32 gives an unsigned 32-bit value in a Long, and toInt keeps its low 32 bits, so
        // 0xFFFFFFFF becomes job id -1; the same context always maps to the same id.
        val jobId = checksum.value.toInt()
        // Unless forced, a pending job with this id and an attempt number at least as high makes
        // the call a no-op; a lower attempt falls through and is scheduled again under the same
        // id.
        if (!force) {
            for (pendingJob in jobScheduler.allPendingJobs) {
                val attempt = pendingJob.extras.getInt("attemptNumber")
                if (pendingJob.id == jobId) {
                    if (attempt >= attemptNumber) {
                        LogUtils.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
                        return
                    }
                    break
                }
            }
        }
        // Reads the backend's next allowed request time for this backend and priority; with no row
        // it is 0.
        val cursor = (this.second as SqliteEventStorage).getDatabase()
            .rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(backendName, PriorityMapper.toInt(priority).toString())
            )
        // The finally closes the cursor even if reading the column throws.
        val nextRequestTime = try {
            if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, serviceComponent)
        // The minimum latency comes from the settings, given the priority, the backend's next
        // request time and the attempt number.
        builder.setMinimumLatency(settings.getScheduleDelay(priority, nextRequestTime, attemptNumber))
        val flags = (settings.configs[priority] as PriorityConfig).flags
        if (flags.contains(Flag.NETWORK_UNMETERED)) {
            // 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so every job requires
            // some network.
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The bundle carries the attempt number that the pending-job check above reads, plus the
        // inputs of the id; extras go as Base64 with default flags because PersistableBundle holds
        // no byte arrays.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", PriorityMapper.toInt(priority))
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        val args = arrayOf<Any?>(
            transportContext,
            jobId,
            settings.getScheduleDelay(priority, nextRequestTime, attemptNumber),
            nextRequestTime,
            attemptNumber
        )
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is on for the
        // tag.
        if (Log.isLoggable(LogUtils.tag("JobInfoScheduler"), 3)) {
            String.format(
                "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                *args
            )
        }
        // Scheduling under an id that is already pending replaces that job in JobScheduler.
        jobScheduler.schedule(builder.build())
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.first = backendName
    }

    fun removeListener() {
        // Removes the stored listener from the list for its key, and writes the list back only
        // while it still holds entries.
        val map = this.first as j0_2<Any?, Any?>
        val key = this.second as String
        val list = map.j(key) as MutableList<Any?>?
        if (list != null) {
            list.remove(this.third as Listener)
        }
        if (list != null && !list.isEmpty()) {
            map.l(key, list)
        }
    }

    override fun m(options: BitmapFactory.Options?): Bitmap? {
        // Rewinding to position 0 lets decoding read from the start, however earlier readers left
        // the buffer.
        val buffer = ByteBufferUtil.rewind(this.first as ByteBuffer)
        return BitmapFactory.decodeStream(coil.decode.i_2(buffer), null, options)
    }

    override fun n() {}

    @Throws(IOException::class)
    override fun o(): Int {
        // Asks each parser in order and returns the first orientation other than -1; returns -1
        // when none knows it or the buffer is null.
        val parsers = this.second as List<*>
        val buffer = ByteBufferUtil.rewind(this.first as ByteBuffer)
        val arrayPool = this.third as com.bumptech.glide.load.engine.bitmap_recycle.f_2
        if (buffer != null) {
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i] as ImageHeaderParser
                val orientation: Int
                try {
                    orientation = parser.getOrientation(buffer, arrayPool)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
        }
        return -1
    }

    /**
     * Errors are dispatched with zero delay, while onSuccess passes single.b as the delay; the
     * scheduled task replaces what the disposable held, so disposing it cancels the pending
     * delivery.
     */
    override fun onError(e: Throwable) {
        (this.first as SequentialDisposable).replace(
            (this.third as io.reactivex.internal.operators.single.c).c
                .d(DispatchRunnable(12, this, e), 0L, TimeUnit.MILLISECONDS)
        )
    }

    /**
     * Holds the upstream disposable until onSuccess or onError swaps in the scheduled task;
     * replace does not dispose the previous one.
     */
    override fun onSubscribe(d: Disposable) {
        (this.first as SequentialDisposable).replace(d)
    }

    override fun onSuccess(value: Any) {
        val disposable = this.first as SequentialDisposable
        val single = this.third as io.reactivex.internal.operators.single.c
        disposable.replace(single.c.d(DispatchRunnable(13, this, value), single.b, TimeUnit.MILLISECONDS))
    }

    @Throws(IOException::class)
    override fun t(): ImageType {
        // Rewinds first, so ImageHeaderParserUtils tries the parsers from the start of the buffer.
        return ImageHeaderParserUtils.getType(this.second as List<ImageHeaderParser>, ByteBufferUtil.rewind(this.first as ByteBuffer))
    }

    override fun toString(): String {
        when (kind) {
            7 -> {
                // For name "Req" with holders (a, 1) and (no name, "x") the result is "Req{a=1,
                // x}".
                val builder = StringBuilder(32)
                builder.append(this.first as String?)
                builder.append('{')
                var holder = (this.second as io.ktor.client.plugins.api.c).c_3 as io.ktor.client.plugins.api.c?
                var separator = ""
                while (holder != null) {
                    val value = holder.b
                    builder.append(separator)
                    val name = holder.a as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        // Strip the brackets of the wrapping array.
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        // For an int array [1, 2], deepToString of the wrapper gives "[[1, 2]]"
                        // and the slice keeps "[1, 2]", where a plain append would print an
                        // identity string.
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.c_3 as io.ktor.client.plugins.api.c?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}
