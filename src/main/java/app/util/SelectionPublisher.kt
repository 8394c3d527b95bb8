/*
 * Wraps a single untyped value and implements many unrelated interfaces over it: each method casts
 * value to the one type it needs, so only the methods matching what the chosen constructor stored
 * can run, and any other fails at the cast. Constructors pick that value, from Room databases and
 * collections to an encoding table, a ByteBuffer or a fragment. The Lottie cache helpers chain
 * together: cacheFileName names files inside the directory getNetworkCacheDir ensures, which
 * writeTempCacheFile fills and getCachedFile probes. When value is an array of DetailViewModel,
 * the loader methods fold every element into one combined answer.
 */
package app.util

import app.book.query.DelegateAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.gestures.l_2
import androidx.compose.ui.platform.n0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.work.impl.model.j_2
import androidx.work.impl.o
import animation.AnimationSpecSource
import callbacks.ViewCallback
import com.airbnb.lottie.network.FileExtension
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.k_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.f_2
import com.google.common.reflect.g_2
import com.google.common.reflect.z_2
import com.alvozo.app.ui.splash.SplashCallback
import com.alvozo.app.ui.splash.SplashFragment
import com.elritix.data.useraction.database.AppDatabase
import com.xm.analytics.SensorsAnalytics
import functions.ValueFunction
import helpers.AppMigration
import app.util.helpers.enqueueUuidLoginWorker
import app.util.helpers.getWorkInfoLiveData
import app.loading.LoadingDialog
import app.locator.ServiceLocator
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import org.json.JSONObject
import player.DetailViewModel
import sheet.EdgeInsetsCallback
import sheet.SheetDialog
import supply.ValueSupplier
import theme.ThemeProvider
import app.helpers.AppHelpers
import units.TextUnitTypeValues
import units.TextUnitValues
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.atomic.AtomicLong

class SelectionPublisher(initialValue: Any?) : AnimationSpecSource, l_2, ValueFunction, DetailViewModel,
    OnApplyWindowInsetsListener, k_2, ThemeProvider, ViewCallback, SingleObserver<Any>, ValueSupplier {

    /**
     * Shared by every method through a cast; after construction only backgroundDrawable reassigns
     * it.
     */
    @JvmField
    var value: Any? = initialValue

    /**
     * Stored as is; handleSplashAction later expects it to be a SplashFragment.
     */
    constructor(fragment: Fragment) : this(fragment as Any)

    /**
     * The parameter is not read; value starts as a fresh AtomicLong at 0.
     */
    constructor(timeProvider: AppHelpers) : this(
        AtomicLong(0L)
    )

    /**
     * Code 23 opens the user-action database with an added migration, and any other code opens the
     * comment database; both names are prefixed with the package name, so each app gets its own
     * files.
     */
    constructor(context: Context, i1: Int) : this(null as Any?) {
        when (i1) {
            23 -> {
                val migration = AppMigration(2, 3, 5)
                val builder = androidx.room.Room.databaseBuilder(context, AppDatabase::class.java, context.packageName + ".user.action.db")
                builder.addMigrations(migration)
                // Room drops and recreates the database, losing its rows, when no migration covers
                // the version change.
                builder.fallbackToDestructiveMigration()
                value = builder.build()
            }

            else -> {
                val builder = androidx.room.Room.databaseBuilder(context, com.elritix.data.comment.database.AppDatabase::class.java, context.packageName + ".comment.db")
                builder.fallbackToDestructiveMigration()
                value = builder.build()
            }
        }
    }

    /**
     * The buffer is held by reference, so read, getUInt8 and skip below advance the caller's
     * buffer position too.
     */
    constructor(buffer: ByteBuffer) : this(buffer as Any?) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Each code stores a different container: 8 gives the LinkedHashMap the work-run methods use,
     * 16 an empty ImmutableMap so every resolveTypeVariable lookup misses, and 28 the table
     * encodeBase64 indexes.
     */
    constructor(value: Int) : this(null as Any?) {
        when (value) {
            8 -> {
                this.value = LinkedHashMap<Any, Any>()
            }

            11 -> {
                this.value = HashSet<Any>()
            }

            16 -> {
                this.value = ImmutableMap.of<Any, Any>()
            }

            20 -> {
                this.value = androidx.media3.exoplayer.newSubject<Any>("create(...)")
            }

            // The 64-entry table stored here is what encodeBase64 indexes with each six-bit group.
            28 -> {
                val array = byteArrayOf(
                    65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
                    76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86,
                    87, 88, 89, 90, 97, 98, 99, 100, 101, 102,
                    103, 104, 105, 106, 107, 108, 109, 110, 111,
                    112, 113, 114, 115, 116, 117, 118, 119, 120,
                    121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56,
                    57, 43, 47
                )
                this.value = array
                val array2 = ByteArray(128)
                for (index in 0..127) {
                    array2[index] = -1
                }
                for (index in array.indices) {
                    val i2 = array[index].toInt()
                    array2[i2] = index.toByte()
                }
            }

            else -> {
                this.value = androidx.compose.foundation.gestures.k_2.b
            }
        }
    }

    /**
     * Starts with null, which backgroundDrawable then fills on its first light-theme call.
     */
    constructor() : this(null as Any?)

    companion object {
        @JvmStatic
        fun cacheFileName(s: String, extension: FileExtension, isTemp: Boolean): String {
            val suffix = if (isTemp) extension.tempExtension() else extension.extension
            var name = s.replace("\\W+".toRegex(), "")
            // With a 5-character suffix the name may keep 237 characters; longer names are
            // replaced by a digest instead.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // If MD5 is unavailable the name is cut to maxLength, so the result still fits
                    // the same limit.
                    name = name.substring(0, maxLength)
                    return "lottie_cache_$name$suffix"
                }
                // Names that are too long are replaced by their hex digest
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (b in bytes) {
                    // Each digest byte becomes exactly two hex digits, so a 16-byte MD5 gives a
                    // 32-character name.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return "lottie_cache_$name$suffix"
        }
    }

    /**
     * Only casts the held value, so it throws unless value is an x_2 and otherwise has no effect.
     */
    fun verifyState() {
        value as androidx.compose.runtime.x_2
    }

    /**
     * Shows the soft keyboard for a focused view near the held root; nothing happens when value is
     * null.
     */
    fun focusView() {
        val root = value as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            // With no focused view, the window's content view is used instead.
            if (view == null) {
                view = root.rootView.findViewById(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                val focused: View = view
                // The keyboard is requested only when the view has window focus, and the request
                // is posted so it runs on the view's message queue rather than immediately.
                focused.post { (focused.context.getSystemService("input_method") as InputMethodManager).showSoftInput(focused, 0) }
            }
        }
    }

    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Each call ensures the directory exists, so callers never create it themselves.
     */
    fun getNetworkCacheDir(): File {
        val context = (value as o).a
        val file: File = File(context.cacheDir, "lottie_network_cache")
        // A plain file at that path would block mkdirs, so it is deleted first.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(s: String, stream: InputStream, extension: FileExtension): File {
        val fileName = cacheFileName(s, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                // The output is closed even when a read or write throws, and the outer finally
                // then closes the input stream as well.
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Only the non-temp names from cacheFileName are probed, and null means neither format is
     * cached.
     */
    fun getCachedFile(s: String): File? {
        // JSON, then ZIP is checked (the cache formats of the Lottie the app uses), and the first
        // existing file wins.
        val jsonFile = File(getNetworkCacheDir(), cacheFileName(s, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getNetworkCacheDir(), cacheFileName(s, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        return null
    }

    /**
     * Removes every run whose key field a equals the id and returns the removed values in
     * insertion order, or an empty list when none match.
     */
    fun removeByWorkSpecId(workSpecId: String): List<androidx.work.impl.l_2> {
        val runs = (value as LinkedHashMap<j_2, androidx.work.impl.l_2>)
        val output: MutableMap<j_2, androidx.work.impl.l_2> = LinkedHashMap()
        for ((key, value) in runs) {
            if (key.a == workSpecId) {
                output[key] = value
            }
        }
        // Keys are removed only after the loop, because removing from runs while iterating it
        // would throw ConcurrentModificationException.
        for (id in output.keys) {
            runs.remove(id)
        }
        return output.values.toList()
    }

    /**
     * Returns the existing run for the id, creating and storing a new one on first use, so
     * repeated calls share one instance.
     */
    fun getOrCreateEntry(id: j_2): androidx.work.impl.l_2 {
        val runs = value as LinkedHashMap<j_2, androidx.work.impl.l_2>
        var run = runs[id]
        if (run == null) {
            val newEntry = androidx.work.impl.l_2(id)
            runs[id] = newEntry
            run = newEntry
        }
        return run
    }

    fun removeEntry(id: j_2): androidx.work.impl.l_2? {
        // Returns null when the id has no run.
        return (value as LinkedHashMap<j_2, androidx.work.impl.l_2>).remove(id)
    }

    /**
     * A mapped variable resolves its mapped type through j_2; an unmapped one with bounds may be
     * rebuilt from converted bounds, and otherwise the variable itself is returned.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, dependants: f_2): Type {
        val type = (value as ImmutableMap<Any, Type>)[g_2(variable)]
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.isNotEmpty()) {
                val types = com.google.common.reflect.j_2(dependants).c(bounds)
                // The variable is rebuilt through z_2.e unless v_2.a is set and the converted
                // bounds equal the originals.
                if (!com.google.common.reflect.v_2.a || !Arrays.equals(bounds, types)) {
                    return z_2.e(variable.genericDeclaration, variable.name, types)
                }
            }
            return variable
        }
        return com.google.common.reflect.j_2(dependants).b(type)
    }

    @Throws(IOException::class)
    fun buildMraidHtml(html: String): String {
        val assets = value as n0_2
        val mraid = assets.a("mraid.js")
        val bridge = assets.a("mraid-bridge.js")
        // Only this exact script tag is replaced, so any other spelling of the mraid.js reference
        // stays as written.
        val content = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.j_2.a(html)
            .replace("<script src=\"mraid.js\"></script>", "<script>$mraid</script>", false)
        // The ad content is embedded as a base64 data URL inside the iframe
        val encoded = Base64.encodeToString(content.trimIndent().toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        return """
            <script>$bridge</script>
            <iframe id="adFrame"
                style="width:100vw; height:100vh; border:none;"
                src="data:text/html;base64,$encoded"
                sandbox="allow-scripts allow-same-origin"
            >
            </iframe>
        """.trimIndent()
    }

    @Throws(IOException::class)
    fun encodeBase64(
        source: ByteArray,
        off: Int,
        length: Int,
        out: ByteArrayOutputStream
    ): Int {
        val alphabet = (value as ByteArray)
        val lengthMod3 = length % 3
        val limit = length - lengthMod3
        var i = off
        // Each pass turns 3 input bytes into 4 output bytes, one per six-bit group; the remainder
        // of 0 to 2 bytes is handled after the loop.
        while (i < off + limit) {
            val b = source[i].toInt() and 0xFF
            val b2 = source[i + 1].toInt() and 0xFF
            val b3 = source[i + 2].toInt() and 0xFF
            out.write(alphabet[b.ushr(2) and 63].toInt())
            out.write(alphabet[b.shl(4) or b2.ushr(4) and 63].toInt())
            out.write(alphabet[b2.shl(2) or b3.ushr(6) and 63].toInt())
            out.write(alphabet[b3 and 63].toInt())
            i += 3
        }
        var n = limit / 3 * 4
        when (length % 3) {
            1 -> {
                val b = source[off + limit].toInt() and 0xFF
                out.write(alphabet[b ushr 2 and 63].toInt())
                out.write(alphabet[b shl 4 and 63].toInt())
                // A one-byte tail yields two table characters and two padding bytes, which keeps
                // the output a multiple of 4.
                out.write(61)
                out.write(61)
                n += 4
            }

            2 -> {
                val b = source[off + limit].toInt() and 0xFF
                val b2 = source[off + limit + 1].toInt() and 0xFF
                out.write(alphabet[b ushr 2 and 63].toInt())
                out.write(alphabet[b shl 4 or b2.ushr(4) and 63].toInt())
                out.write(alphabet[b2 shl 2 and 63].toInt())
                out.write(61)
                n += 4
            }
        }
        return n
    }

    /**
     * Both write helpers require value to be a Parcel.
     */
    fun writeByte(v: Byte) {
        (value as Parcel).writeByte(v)
    }

    fun writeFloat2(v: Float) {
        val w = (this.value as Parcel)
        w.writeFloat(v)
    }

    fun writeTextUnit(l: Long) {
        // The unit type is written as a byte code, followed by the value unless the type is unspecified
        val type = TextUnitValues.typeOf(l)
        // The code is 1 or 2 for the two matched type values and stays 0 for any other type.
        var typeCode = 0
        if (!TextUnitTypeValues.equalsType(type, 0L)) {
            if (TextUnitTypeValues.equalsType(type, 4294967296L)) {
                typeCode = 1
            } else if (TextUnitTypeValues.equalsType(type, 8589934592L)) {
                typeCode = 2
            }
        }
        writeByte(typeCode.toByte())
        // The float follows only when the type is not 0L, so a reader must check the type code
        // before reading a value.
        if (!TextUnitTypeValues.equalsType(TextUnitValues.typeOf(l), 0L)) {
            writeFloat2(TextUnitValues.floatValueOf(l))
        }
    }

    /**
     * Requires value to be a SplashFragment; a false flag finishes the hosting activity and does
     * nothing else.
     */
    fun handleSplashAction(userLevelTask: Boolean) {
        val fragment = (value as SplashFragment)
        if (userLevelTask) {

            val languageTag = ServiceLocator.getLanguageTag()
            val obj = JSONObject()
            // The same language tag goes to profileSetOnce and then profileSet; both calls are
            // skipped when sensorsApi is null.
            obj.put("app_first_language", languageTag)
            SensorsAnalytics.sensorsApi?.profileSetOnce(obj)

            val sensorsObj = JSONObject()
            sensorsObj.put("app_language", languageTag)
            SensorsAnalytics.sensorsApi?.profileSet(sensorsObj)


            // Users with a positive level go straight to the countdown; others see the loading
            // dialog while a login worker runs.
            if (ServiceLocator.getUserLevel() > 0) {
                fragment.startCountDown()
            } else {
                (fragment.contextHelper.value as LoadingDialog).show()
                val enqueue = enqueueUuidLoginWorker()
                val workInfo = getWorkInfoLiveData(enqueue)

                val splashCallback = SplashCallback(fragment, 2)
                val owner = androidx.lifecycle.Observer<Any?> { splashCallback.invoke(it) }

                // The fragment is the lifecycle owner, so SplashCallback receives work updates
                // only while the fragment's lifecycle is active.
                workInfo.observe(fragment, owner)
            }
        } else {
            fragment.requireActivity().finish()
        }
    }

    /**
     * Needs value to be a DelegateAdapter whose delegate is a Context.
     */
    override fun provide(): Any? {
        return (value as DelegateAdapter).delegate as Context
    }

    /**
     * The argument is ignored; the held Maybe is returned as is.
     */
    override fun apply(o1: Any): Any {
        return value as io.reactivex.Maybe<*>
    }

    override fun animationSpec(): androidx.compose.animation.core.AnimationSpec<Float> {
        return value as androidx.compose.animation.core.AnimationSpec<Float>
    }

    /**
     * i(false) runs only when m accepts the new typeface.
     */
    override fun applyTypeface(typeface: Typeface) {
        val helper = value as com.google.android.material.internal.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Slides the view one full width sideways, hides it, notifies the listener and returns true;
     * it returns false without touching the view when the behavior refuses the dismissal.
     */
    override fun perform(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<View>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            // With e equal to 0 in a right-to-left layout, or 1 in a left-to-right one, the view
            // moves left by its width; every other case moves it right.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.listener
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun onApplyWindowInsets(view: View, e: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = value as SheetDialog
        val previous = dialog.insetsCallback
        if (previous != null) {
            // The callback from the previous insets pass is removed so stale insets are not
            // applied.
            dialog.behavior.W.remove(previous)
        }
        val callback = EdgeInsetsCallback(dialog.sheetView, e)
        dialog.insetsCallback = callback
        callback.setWindow(dialog.window)
        val list = dialog.behavior.W
        // The contains check keeps W from holding the same callback twice.
        if (!list.contains(callback)) {
            list.add(callback)
        }
        // The insets are returned unconsumed, so other listeners still receive them.
        return e
    }

    /**
     * Repeats while any source makes progress and returns whether any pass did.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        while (true) {
            val timestamp = getNextLoadPositionUs()
            if (timestamp == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = value as Array<DetailViewModel>
            var progress = false
            for (source in loaders) {
                val time = source.getNextLoadPositionUs()
                // Example: next positions 100 and 300 with positionUs 200 give a minimum of 100,
                // so only the first source continues; a source at 150 would also continue because
                // it is at or behind 200.
                if (time == timestamp || (time != Long.MIN_VALUE && time <= positionUs)) {
                    progress = progress or source.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or progress
            // A pass with no progress ends the loop, which stops it from spinning on sources that
            // cannot load.
            if (!progress) {
                break
            }
        }
        return madeProgress
    }

    /**
     * Takes the smallest buffered position, skipping sources that report Long.MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var position = Long.MAX_VALUE
        for (source in (value as Array<DetailViewModel>)) {
            val bufferedPositionUs = source.getBufferedPositionUs()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                position = Math.min(position, bufferedPositionUs)
            }
        }
        // When every source reported MIN_VALUE, or the array is empty, MIN_VALUE is returned
        // rather than MAX_VALUE.
        if (position == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return position
    }

    /**
     * Uses the same rule as getBufferedPositionUs, applied to each source's next load position.
     */
    override fun getNextLoadPositionUs(): Long {
        var position = Long.MAX_VALUE
        for (source in (value as Array<DetailViewModel>)) {
            val nextLoadPositionUs = source.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                position = Math.min(position, nextLoadPositionUs)
            }
        }
        if (position == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return position
    }

    override fun reevaluateBuffer(positionUs: Long) {
        for (source in (value as Array<DetailViewModel>)) {
            source.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Returns 0 when f is non-negative and f1 + f stays within f2, or when f is negative and the
     * sum exceeds f2; otherwise it returns whichever of f and the overshoot has the smaller
     * magnitude. Example: f = 10, f1 = 95, f2 = 100 gives an overshoot of 5, so the result is 5.
     */
    override fun b(f: Float, f1: Float, f2: Float): Float {
        val f3 = f1 + f
        return if (f >= 0.0f && f3 <= f2) 0f else {
            if (f < 0.0f && f3 > f2) 0f else {
                if (java.lang.Math.abs(f) < java.lang.Math.abs(f3 - f2)) f
                else f3 - f2
            }

        }
    }

    /**
     * True as soon as any source is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        for (source in (this.value as Array<DetailViewModel>)) {
            if (source.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Copies up to length bytes into the start of buffer and returns how many were copied.
     */
    override fun read(buffer: ByteArray, length: Int): Int {
        val w = value as ByteBuffer
        val size = Math.min(length, w.remaining())
        // Both an empty buffer and a length of 0 return -1.
        if (size == 0) {
            return -1
        }
        w.get(buffer, 0, size);
        return size;
    }

    override fun isValid() = true

    /**
     * The first byte read becomes the high byte, so bytes 0x12 then 0x34 give 0x1234 (4660).
     */
    override fun getUInt16(): Int {
        return (getUInt8().toInt() shl 8) or getUInt8().toInt();
    }

    /**
     * Masking with 0xFF returns 0 to 255; an exhausted buffer throws EndOfFileException.
     */
    override fun getUInt8(): Short {
        val w = value as ByteBuffer
        if (w.remaining() < 1) {
            throw k_2.EndOfFileException();
        }
        return (w.get().toInt() and 0xFF).toShort();
    }

    /**
     * The dark branch builds a new drawable on every call, while the light branch builds one once
     * and reuses it from value.
     */
    override fun backgroundDrawable(context: Context, isDark: Boolean): Drawable {
        return if (isDark) {
            ColorDrawable(Color.parseColor("#1C1C1C"))
        }else {
            // The nullable cast still fails if value holds something other than a ColorDrawable.
            if (value as ColorDrawable? == null) {
                value = ColorDrawable(Color.parseColor("#1C1C1C"))
            }
            value as ColorDrawable
        }
    }

    override fun themeName(): String = "night_theme"

    /**
     * An alpha of 0x66 is about 40% opaque white; the next color uses 0x80, about 50%.
     */
    override fun translucentColor(): Int = Color.parseColor("#66ffffff")
    override fun semiTransparentColor(): Int = Color.parseColor("#80ffffff")

    /**
     * Advances by at most the remaining bytes and returns the count actually skipped.
     */
    override fun skip(byteCount: Long): Long {
        val w = value as ByteBuffer
        val skipped =
            java.lang.Math.min(w.remaining().toLong(), byteCount).toInt();
        w.position(w.position() + skipped);
        return skipped.toLong();
    }

    /**
     * These callbacks adapt a single-value observer to the held CompletableObserver.
     */
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        (value as CompletableObserver).onSubscribe(d)
    }

    /**
     * The success value is dropped; only completion is forwarded.
     */
    override fun onSuccess(t: Any) {
        (value as CompletableObserver).onComplete()
    }

    override fun onError(e: Throwable) {
        (value as CompletableObserver).onError(e)
    }

}
