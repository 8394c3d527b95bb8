/*
 * Standalone helpers that keep no state of their own apart from the nullable cachedVector field.
 * The six emit functions coordinate delivery to one downstream through a work-in-progress counter
 * and an AtomicThrowable that every caller must share, so at most one onNext runs at a time and
 * only one terminal signal goes out. The other helpers each work alone on what they are given: a
 * buffer read, Compose parts, statement binding, a user-data merge and header access.
 */
package app.util.helpers

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.facebook.internal.p0_2
import com.moloco.sdk.internal.ortb.model.e0
import com.moloco.sdk.internal.ortb.model.g0_2
import com.moloco.sdk.internal.ortb.model.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0_2
import group.deny.app.data.worker.AdCovertWorker
import group.deny.app.data.worker.AddToBookshelfWorker
import group.deny.app.data.worker.AppConfigWorker
import group.deny.app.data.worker.AsyncUserPreferenceWorker
import group.deny.app.data.worker.BookClickWorker
import group.deny.app.data.worker.BookExposeWorker
import group.deny.app.data.worker.BookHistoryPullWorker
import group.deny.app.data.worker.BookHistoryPushWorker
import group.deny.app.data.worker.BookshelfPullWorker
import group.deny.app.data.worker.BookshelfPushWorker
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import group.deny.app.data.worker.FinishBenefitsWorker
import group.deny.app.data.worker.GetVipDailyRewardsWorker
import group.deny.app.data.worker.GetVipDailyRewardsWorkerFox
import group.deny.app.data.worker.H5OfflineCheckWorker
import group.deny.app.data.worker.InitBookshelfWorker
import group.deny.app.data.worker.NewUserRecommendWorker
import group.deny.app.data.worker.PersonalizedBookExposeWorker
import group.deny.app.data.worker.PushRegisterWorker
import group.deny.app.data.worker.ReaderRewardSwitchWorker
import group.deny.app.data.worker.ReadingReportWorker
import group.deny.app.data.worker.SavePersonalizedSelectTagWorker
import group.deny.app.data.worker.SaveUserPrefersWorker
import group.deny.app.data.worker.ShieldChapterWorker
import group.deny.app.data.worker.SplashActWorker
import group.deny.app.data.worker.UuidLoginWorker
import group.deny.common.BindAppIdWorker
import io.reactivex.internal.util.AtomicThrowable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/*
 * Library internals (RxJava's half-serializer, the Facebook SDK's user data hashing, Ktor headers,
 * kotlinx-io, SQLite binding, the Moloco renderer's Compose parts) that came beside the worker
 * helpers. Nothing in the app calls them; the file stays out of the build.
 */

@JvmField
var cachedVector: androidx.compose.ui.graphics.vector.f_2? = null

/**
 * The range spans the whole array, from 0 to size.
 */
fun Array<Any?>.fillWithSymbol(symbol: kotlinx.coroutines.internal.u_2) {
    fillRange(symbol, 0, size)
}

/** Delivers a completion to [observer] unless another call is still emitting. */
fun <T> emitCompleteToObserver(observer: ao.q_2<T>, wip: AtomicInteger, error: AtomicThrowable) {
    // getAndIncrement both tests and claims the counter: only a caller that sees 0 delivers, and
    // since nothing here lowers it again, later emissions on the same counter are blocked.
    // terminate hands out any recorded error, which then replaces onComplete.
    if (wip.getAndIncrement() == 0) {
        val ex = error.terminate()
        if (ex != null) {
            observer.onError(ex)
            return
        }
        observer.onComplete()
    }
}

/** Delivers a completion to [subscriber] unless another call is still emitting. */
fun <T> emitCompleteToSubscriber(subscriber: jq.c<T>, wip: AtomicInteger, error: AtomicThrowable) {
    // Same protocol as emitCompleteToObserver, for a subscriber.
    if (wip.getAndIncrement() == 0) {
        val ex = error.terminate()
        if (ex != null) {
            subscriber.onError(ex)
            return
        }
        subscriber.onComplete()
    }
}

/**
 * addThrowable fails once the error holder has been terminated, and the error then goes to zp.d.O
 * instead. If it is recorded while an onNext runs (wip not 0), that running emitNext sees the
 * raised counter and delivers the error itself.
 */
fun <T> emitErrorToObserver(observer: ao.q_2<T>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
    if (error.addThrowable(ex)) {
        if (wip.getAndIncrement() == 0) {
            observer.onError(error.terminate())
        }
        return
    }
    zp.d.O(ex)
}

/**
 * Same protocol as emitErrorToObserver, for a subscriber.
 */
fun <T> emitErrorToSubscriber(subscriber: jq.c<T>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
    if (error.addThrowable(ex)) {
        if (wip.getAndIncrement() == 0) {
            subscriber.onError(error.terminate())
        }
        return
    }
    zp.d.O(ex)
}

/** Emits [value] only when no other emission is in progress, then flushes a pending terminal event. */
fun <T> emitNextToObserver(observer: ao.q_2<T>, value: T, wip: AtomicInteger, error: AtomicThrowable) {
    // The plain get() skips the atomic swap while another emission holds the counter, and such a
    // value is dropped, not queued. Example: entry moves wip 0 to 1, a concurrent complete raises
    // it to 2, decrementAndGet gives 1, so onComplete or onError follows the onNext.
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        observer.onNext(value)
        if (wip.decrementAndGet() != 0) {
            val ex = error.terminate()
            if (ex != null) {
                observer.onError(ex)
                return
            }
            observer.onComplete()
        }
    }
}

/** Emits [value] only when no other emission is in progress, then flushes a pending terminal event. */
fun <T> emitNextToSubscriber(subscriber: jq.c<T>, value: T, wip: AtomicInteger, error: AtomicThrowable) {
    // Same protocol as emitNextToObserver, for a subscriber.
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        subscriber.onNext(value)
        if (wip.decrementAndGet() != 0) {
            val ex = error.terminate()
            if (ex != null) {
                subscriber.onError(ex)
                return
            }
            subscriber.onComplete()
        }
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun PointerInputScope.detectTouchGestures(onEvent: (Any?, Any?) -> Unit) {
    // A new tracker is made from this scope on each call, and the block built from it and onEvent
    // runs for every gesture; the unchecked cast lets that block serve as the suspend gesture
    // body.
    val tracker = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.a(this)
    awaitEachGesture(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b.a(tracker, onEvent, null)
            as suspend AwaitPointerEventScope.() -> Unit
    )
}

/**
 * Block reads straight from head.a, from index head.b up to head.c; the buffer then advances by
 * how far the ByteBuffer position moved. Example: pos 10, block leaves position 25, so 15 bytes
 * are skipped. An empty buffer throws before block runs, and a zero read changes nothing.
 */
fun kotlinx.io.l_2.readFromHead(block: (ByteBuffer) -> Unit) {
    val data = this.buffer
    if (data.exhausted()) {
        throw IllegalArgumentException("Buffer is empty")
    }
    val head = data.a!!
    val bytes = head.a
    val pos = head.b
    val byteBuffer = ByteBuffer.wrap(bytes, pos, head.c - pos)
    block(byteBuffer)
    val bytesRead = byteBuffer.position() - pos
    if (bytesRead == 0) {
        return
    }
    // A negative count, or one above head.b(), throws IllegalStateException before anything is
    // skipped.
    if (bytesRead < 0) {
        throw IllegalStateException("Returned negative read bytes count")
    }
    if (bytesRead > head.b()) {
        throw IllegalStateException("Returned too many bytes")
    }
    data.skip(bytesRead.toLong())
}

@Suppress("UNCHECKED_CAST")
@Composable
fun CountdownButton(
    countdownButtonPart: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v_2,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    primaryColor: Long,
    buttonSize: Long,
    secondaryColor: Long,
    timerStyle: e0?,
    onTimerFinish: () -> Unit,
) {
    // The box size comes from buttonSize through c1.g_2.b and c1.g_2.a, and its content is
    // centred.
    Box(
        modifier = androidx.compose.foundation.layout.f1_2.l(
            androidx.compose.foundation.layout.f1_2.c,
            c1.g_2.b(buttonSize),
            c1.g_2.a(buttonSize)
        ),
        contentAlignment = androidx.compose.ui.a.c
    ) {
        // f.c.f runs with the part's b and c fields only for an s_2 whose a flag is set and when a
        // timer style is given.
        if (countdownButtonPart is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2 && timerStyle != null) {
            if (countdownButtonPart.a) {
                f.c.f(timerStyle, countdownButtonPart.b, countdownButtonPart.c, onTimerFinish)
            }
        }
        // Crossfade switches the button content whenever countdownButtonPart changes, and r_2
        // builds each state's content from the click, enabled, colour and size arguments.
        Crossfade(
            targetState = countdownButtonPart,
            modifier = modifier,
            content = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2(
                onClick, enabled, primaryColor, buttonSize, secondaryColor
            ) as @Composable (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v_2) -> Unit
        )
    }
}

/** Binds [args] to [statement] using 1-based indexes. */
fun bindArgs(statement: o5.e_2, args: Array<out Any?>?) {
    // A null array binds nothing.
    if (args == null) {
        return
    }
    val limit = args.size
    var i = 0
    while (i < limit) {
        val arg = args[i]
        // i is raised before binding, so the first element goes to index 1. Example: ["a", 5,
        // null] binds S(1, "a"), c0(2, 5L), p0(3).
        i++
        when (arg) {
            // Float widens to Double, and Int, Short, Byte and Boolean bind as Long (true 1, false
            // 0); n0 takes the value before the index. Any other type throws
            // IllegalArgumentException after the earlier arguments are already bound.
            null -> statement.p0(i)
            is ByteArray -> statement.i0(i, arg)
            is Float -> statement.n0(arg.toDouble(), i)
            is Double -> statement.n0(arg, i)
            is Long -> statement.c0(i, arg)
            is Int -> statement.c0(i, arg.toLong())
            is Short -> statement.c0(i, arg.toLong())
            is Byte -> statement.c0(i, arg.toLong())
            is String -> statement.S(i, arg)
            is Boolean -> statement.c0(i, if (arg) 1L else 0L)
            else -> throw IllegalArgumentException(
                "Cannot bind $arg at index $i Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
            )
        }
    }
}

/**
 * Each value is trimmed of spaces and control characters, given to store.c, hashed through p0_2.M
 * and merged into the shared map. The whole map then goes to the Facebook SDK executor. When
 * d9.a.b is true for the class, nothing changes.
 */
fun setInternalUserData(ud: HashMap<String, String>) {
    val hashedUserData: ConcurrentHashMap<String, String> = com.facebook.appevents.q_2.e
    val store = com.facebook.appevents.q_2.a_4
    if (d9.a.b(com.facebook.appevents.q_2::class.java)) {
        return
    }
    try {
        // store.b() is called only while the c_3 flag is unset, before any key is processed.
        if (!com.facebook.appevents.q_2.c_3.get()) {
            store.b()
        }
        for ((key, value) in ud) {
            val hashed = p0_2.M(store.c(key, value.trim { it <= ' ' }))
            // An existing entry is split on commas, and a hash already in it is skipped, so a key
            // never holds the same hash twice.
            if (hashedUserData.containsKey(key)) {
                val previous = hashedUserData[key]
                val previousData = previous?.let { Regex(",").split(it, 0).toTypedArray() } ?: arrayOf()
                val previousSet = iq.a.G(*previousData)
                if (previousSet.contains(hashed)) {
                    continue
                }
                // Example: with v1,v2 stored, a new h gives v1,v2,h; with v1 to v5 stored, it
                // gives v2,v3,v4,v5,h.
                val builder = StringBuilder()
                if (previousData.isEmpty()) {
                    builder.append(hashed)
                } else if (previousData.size < 5) {
                    builder.append(previous)
                    builder.append(",")
                    builder.append(hashed)
                } else {
                    // Only five values are kept per key, so the oldest one is dropped.
                    for (i in 1 until 5) {
                        builder.append(previousData[i])
                        builder.append(",")
                    }
                    builder.append(hashed)
                    previousSet.remove(previousData[0])
                }
                hashedUserData[key] = builder.toString()
            } else {
                hashedUserData[key] = hashed
            }
        }
        // A failure while handing the result to the executor goes to d9.a.a with the store; any
        // other Throwable reaches the outer catch and goes to d9.a.a with the class.
        val json = p0_2.D(hashedUserData)
        if (d9.a.b(store)) {
            return
        }
        try {
            com.facebook.FacebookSdk.getExecutor().execute(com.facebook.appevents.p(json, 0))
        } catch (e: Throwable) {
            d9.a.a(store, e)
        }
    } catch (e: Throwable) {
        d9.a.a(com.facebook.appevents.q_2::class.java, e)
    }
}

/**
 * An absent Cache-Control header, or one that s_2.K cannot parse, gives an empty list.
 */
fun qn.y_2.cacheControlValues(): List<*> {
    val value = a().get("Cache-Control")
    if (value != null) {
        val parsed = com.moloco.sdk.internal.publisher.s_2.K(value)
        if (parsed != null) {
            return parsed
        }
    }
    return emptyList<Any>()
}

/**
 * The offset equals the index as a Float: index 3 gives 3.0f.
 */
fun snapOffsetForIndex(index: Int, layoutInfo: androidx.compose.foundation.gestures.snapping.e_2): Float {
    return index.toFloat()
}

/**
 * An absent header gives null; a value that is not a number makes toLong throw
 * NumberFormatException.
 */
fun io.ktor.client.statement.b_2.contentLengthOrNull(): Long? {
    val value = a().get("Content-Length")
    if (value != null) {
        return value.toLong()
    }
    return null
}

/**
 * The header is read through x and parsed by l_2.a0; an absent header gives null.
 */
fun qn.z_2.contentTypeOrNull(): qn.g_2? {
    val value = a().x("Content-Type")
    if (value != null) {
        return com.facebook.appevents.l_2.a0(value)
    }
    return null
}

/**
 * Writes the type's string form through L, under Content-Type.
 */
fun qn.z_2.setContentType(type: qn.g_2) {
    a().L("Content-Type", type.toString())
}
