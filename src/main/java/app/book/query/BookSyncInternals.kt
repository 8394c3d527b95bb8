/*
 * Keeps five untyped slots whose meaning changes with the routine that reads them, and each
 * routine casts them to the types it needs. create fills them as a string queue restored from
 * shared preferences. dispatchClick hands on a pending list once and then clears it.
 * isCollectionEnabled prefers a flag already held. sendRequest turns an event into an encoded,
 * timestamped record and passes it to the scheduler. The slots must hold the types each routine
 * casts to, or the cast throws ClassCastException.
 */
package app.book.query

import android.content.SharedPreferences
import android.text.TextUtils
import app.book.model.BookEntity
import app.book.model.ImageEntity
import com.facebook.appevents.i_2
import com.elritix.data.database.AppDatabase_Impl
import runtime.EncodedPayload
import runtime.TransportContext
import runtime.TransportRuntime
import scheduling.DefaultScheduler
import transport.Encoding
import transport.Event
import transport.ScheduleCallback
import transport.Transformer
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Library internals (Firebase messaging topic queue and collection flag, Moloco click dispatch,
 * data-transport event scheduling) that sat in BookSync; nothing in the app builds these kinds, so
 * this file stays out of the build.
 */
class BookSyncInternals(var database: Any?, var dao: Any?, var cache: Any?, var lock: Any?, var executor: Any?) {
    /**
     * Leaves every slot null, so each must be filled before any routine that casts it is called.
     */
    constructor() : this(null, null, null, null, null)

    companion object {
        /** Builds a queue backed by shared preferences, restoring the stored comma-separated entries. */
        @JvmStatic
        fun create(sharedPreferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): BookSync {
            // The BookSync's slots are reused: lock holds the deque, database the preferences, dao
            // the preference key and cache the separator.
            val bookRecycle = BookSync()
            bookRecycle.lock = ArrayDeque<String>()
            bookRecycle.database = sharedPreferences
            bookRecycle.dao = "topic_operation_queue"
            bookRecycle.cache = ","
            bookRecycle.executor = executor
            // The deque is also the monitor, so it has to be assigned before this block, and the
            // clear and refill happen as one step under it.
            synchronized<Unit>(bookRecycle.lock as ArrayDeque<*>) {
                (bookRecycle.lock as ArrayDeque<String>).clear()
                // A missing key returns "", which the emptiness check below treats as nothing to
                // restore.
                val string = (bookRecycle.database as SharedPreferences).getString(bookRecycle.dao as String, "")
                if (!TextUtils.isEmpty(string)) {
                    if (string!!.contains(bookRecycle.cache as String)) {
                        // For a stored "x,y," the split yields x, y and a trailing empty piece,
                        // and the empty piece is skipped.
                        for (str in string.split((bookRecycle.cache as String).toRegex()).toTypedArray()) {
                            if (!TextUtils.isEmpty(str)) {
                                (bookRecycle.lock as ArrayDeque<String>).add(str)
                            }
                        }
                    }
                }
            }
            return bookRecycle
        }
    }

    /**
     * dao holds the pending list; once it has been dispatched it is set to null, so a repeated
     * call dispatches nothing.
     */
    fun dispatchClick(lastClickPosition: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2) {
        val list = (dao as List<*>?)
        if (list != null) {
            androidx.credentials.t_2.b(executor as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p, list, (lock as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.n_2).b(), database as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2, lastClickPosition)
            dao = null
        }
    }

    /**
     * A flag already in lock wins; otherwise the object in database is asked, and an
     * IllegalStateException from it counts as disabled.
     */
    @Synchronized
    fun isCollectionEnabled(): Boolean {
        val obj = lock
        return if (obj != null) {
            obj as Boolean
        } else {
            try {
                (database as com.google.firebase.g_2).g()
            } catch (e: IllegalStateException) {
                false
            }
        }
    }

    /**
     * Stamps the record with the runtime's wall and uptime clocks and its name, encodes the
     * payload through the transformer, and adds the product id when there is one. It then queues
     * the record with the event's priority on the scheduler's executor, together with the
     * callback.
     */
    fun sendRequest(event: Event, callback: ScheduleCallback) {
        val transportRuntime = executor as TransportRuntime
        val transportContext = database as TransportContext
        val name = (dao as String)
        val transformer = (lock as Transformer?)
        // A missing transformer throws before anything is built or queued.
        if (transformer == null) {
            throw NullPointerException("Null transformer")
        } else {
            val encoding = cache as Encoding
            val scheduler = transportRuntime.scheduler
            val eventContext = transportContext.withPriority(event.priority)
            val builder = androidx.compose.runtime.internal.m_2()
            builder.f = HashMap()
            builder.d_3 = transportRuntime.eventClock.getTime()
            builder.e = transportRuntime.uptimeClock.getTime()
            builder.a = name
            // The transformer's output must be a ByteArray, or the cast throws.
            builder.c = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
            builder.b = null
            val productData = event.productData
            if (productData != null) {
                builder.g = productData.productId
            }
            val eventInternal = builder.b()
            val defaultScheduler = scheduler as DefaultScheduler
            // The work is only queued here, so sendRequest returns before the record is handled.
            defaultScheduler.executor.execute(androidx.work.impl.j_2(23, defaultScheduler, eventContext, callback, eventInternal))
            return
        }
    }
}
