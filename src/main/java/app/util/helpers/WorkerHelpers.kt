/*
 * Builds and schedules background jobs through the shared workManager, and adds small byte, array,
 * logging, pointer-input and model-mapping helpers. Jobs pass through createWorkRequest, which
 * turns a tag string into a one-time request carrying that same tag, optional input data and, for
 * some tags, a network constraint or a backoff. The enqueue functions then submit that request as
 * unique work named after the tag, so a repeated call replaces or appends to the earlier one,
 * depending on the policy chosen. workManager must be assigned before any enqueue or lookup runs.
 * The byte helpers read and write 32- and 64-bit integers at an offset in either byte order.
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


/**
 * Shared by every enqueue function and by getWorkInfoLiveData. Reading it before assignment throws
 * UninitializedPropertyAccessException, so it must be set once at startup before any job is
 * scheduled.
 */
lateinit var workManager: WorkManager

/**
 * toIndex is exclusive. An array of 5 with (1, 4) yields elements 1, 2 and 3. A toIndex past size
 * fails in checkToIndex, and fromIndex greater than toIndex is rejected by copyOfRange.
 */
fun <T> Array<T>.copyOfRangeChecked(fromIndex: Int, toIndex: Int): Array<T> {
    checkToIndex(toIndex, this.size)
    return copyOfRange(fromIndex, toIndex)
}

/**
 * Same bounds rule as copyOfRangeChecked, applied to a byte array.
 */
internal fun ByteArray.copyOfRange2(fromIndex: Int, toIndex: Int): ByteArray {
    checkToIndex(toIndex, this.size)
    return copyOfRange(fromIndex, toIndex)
}

/**
 * Only the upper bound is checked, and toIndex equal to size is allowed, because the end is
 * exclusive. Lower and reversed bounds are left to the copy call.
 */
internal fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Every branch builds a OneTimeWorkRequest, so the enqueue functions can cast the result. The tag
 * added to each request is the same string that selected the branch, which lets callers look the
 * work up by tag. For any branch that calls setInputData(data!!), the caller must pass non-null
 * data, or a NullPointerException is thrown. Branches written with apply{}.build() and run{
 * build() } produce the same request.
 */
fun createWorkRequest(tag: String, data: Data?): WorkRequest {
    return when (tag) {
        "BookExposeWorker" -> {
            OneTimeWorkRequestBuilder<BookExposeWorker>().apply {
                setInputData(data!!)
                addTag(tag)
            }.build()
        }

        "BookHistoryPullWorker" -> {
            OneTimeWorkRequestBuilder<BookHistoryPullWorker>().apply {
                addTag(tag)
            }.build()
        }

        "BookHistoryPushWorker" -> {
            OneTimeWorkRequestBuilder<BookHistoryPushWorker>().apply {
                addTag(tag)
            }.build()
        }

        "BookshelfPullWorker" -> {
            OneTimeWorkRequestBuilder<BookshelfPullWorker>().apply {
                addTag(tag)
            }.build()
        }

        "InitBookshelfWorker" -> {
            OneTimeWorkRequestBuilder<InitBookshelfWorker>().apply {
                addTag(tag)
            }.build()
        }

        "BookshelfPushWorker" -> {
            OneTimeWorkRequestBuilder<BookshelfPushWorker>().apply {
                setInputData(data!!)
                addTag(tag)
            }.build()
        }

        "AddToBookshelfWorker" -> {
            // The job is held until the device has a connected network, and its input data is
            // required.
            OneTimeWorkRequestBuilder<AddToBookshelfWorker>().apply {
                setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                setInputData(data!!)
                addTag(tag)
            }.build()
        }

        "AppConfigWorker" -> {
            OneTimeWorkRequestBuilder<AppConfigWorker>().run {
                // If the worker asks to retry, the delay grows linearly from 10 seconds per
                // attempt.
                setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                addTag(tag)
                build()
            }
        }

        "UuidLoginWorker" -> {
            OneTimeWorkRequestBuilder<UuidLoginWorker>().run {
                addTag(tag)
                build()
            }
        }

        "SaveUserPrefersWorker" -> {
            OneTimeWorkRequestBuilder<SaveUserPrefersWorker>().run {
                setInputData(data!!)
                addTag(tag)
                build()
            }
        }

        "SplashActWorker" -> {
            OneTimeWorkRequestBuilder<SplashActWorker>().run {
                addTag(tag)
                build()
            }
        }

        "GetVipDailyRewardsWorkerFox" -> {
            OneTimeWorkRequestBuilder<GetVipDailyRewardsWorkerFox>().run {
                addTag(tag)
                build()
            }
        }

        "FinishBenefitsWorker" -> {
            OneTimeWorkRequestBuilder<FinishBenefitsWorker>().run {
                addTag(tag)
                build()
            }
        }

        "ShieldChapterWorker" -> {
            OneTimeWorkRequestBuilder<ShieldChapterWorker>().run {
                addTag(tag)
                build()
            }
        }

        "AdCovertWorker" -> {
            OneTimeWorkRequestBuilder<AdCovertWorker>().run {
                setInputData(data!!)
                addTag(tag)
                build()
            }
        }

        "SavePersonalizedSelectTagWorker" -> {
            OneTimeWorkRequestBuilder<SavePersonalizedSelectTagWorker>().run {
                setInputData(data!!)
                addTag(tag)
                build()
            }
        }

        "BookClickWorker" -> {
            OneTimeWorkRequestBuilder<BookClickWorker>().run {
                setInputData(data!!)
                addTag(tag)
                build()
            }
        }

        "AsyncUserPreferenceWorker" -> {
            OneTimeWorkRequestBuilder<AsyncUserPreferenceWorker>().run {
                addTag(tag)
                build()
            }
        }

        "PersonalizedBookExposeWorker" -> {
            OneTimeWorkRequestBuilder<PersonalizedBookExposeWorker>().run {
                setInputData(data!!)
                addTag(tag)
                build()
            }
        }

        "NewUserRecommendWorker" -> {
            OneTimeWorkRequestBuilder<NewUserRecommendWorker>().run {
                addTag(tag)
                build()
            }
        }

        "ReadingReportWorker" -> {
            OneTimeWorkRequestBuilder<ReadingReportWorker>().run {
                addTag(tag)
                build()
            }
        }

        "PushRegisterWorker" -> {
            OneTimeWorkRequestBuilder<PushRegisterWorker>().run {
                addTag(tag)
                build()
            }
        }

        "BindAppIdWorker" -> {
            OneTimeWorkRequestBuilder<BindAppIdWorker>().run {
                addTag(tag)
                build()
            }
        }
        "ReaderRewardSwitchWorker" -> {
            OneTimeWorkRequestBuilder<ReaderRewardSwitchWorker>().apply {
                addTag(tag)
            }.build()
        }
        "H5OfflineCheckWorker" -> {
            OneTimeWorkRequestBuilder<H5OfflineCheckWorker>().apply {
                addTag(tag)
            }.build()
        }
        else -> {
            // Any string not matched above, including a misspelled worker name, ends here rather
            // than returning a default request.
            throw IllegalArgumentException("no such TAG to create workRequest")
        }
    }
}

/**
 * The loggability check runs first, so the string is only formatted when debug logging is enabled
 * for the tag. The format string takes a single argument.
 */
fun logDebug(tag: String, format: String, arg: Any?) {
    if (Log.isLoggable(toRuntimeTag(tag), Log.DEBUG)) {
        Log.d(toRuntimeTag(tag), String.format(format, arg))
    }
}

/**
 * Returns the request id, so the caller can observe progress through getWorkInfoLiveData.
 */
fun enqueueDownloadChapters(bookId: Int,
                            count: Int,
                            endChapterId: Int,
                            startChapterId: Int,
                            bookName: String): UUID {
    // Worker input is keyed by these literal names, which the download worker must read back with
    // the same keys.
    val data = workDataOf(
        "book_id" to bookId,
        "book_name" to bookName,
        "count" to count,
        "end_chapter_id" to endChapterId,
        "start_chapter_id" to startChapterId,
    )

    // The "%s" is filled with ":" and the id, so book 42 gives
    // "DownloadChaptersWorkerNovelCat:42". This keeps one unique chain per book.
    val workName = "DownloadChaptersWorkerNovelCat%s".format(":$bookId")
    val workRequest = OneTimeWorkRequestBuilder<DownloadChaptersWorkerNovelCat>().apply {
        setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
        setInputData(data)
        setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        // The per-book name doubles as the tag, so all downloads for one book can be queried
        // together.
        addTag(workName)
    }.build()

    // APPEND_OR_REPLACE queues this download after any unfinished download of the same book. If
    // that earlier chain failed or was cancelled, a fresh chain is started instead.
    workManager.beginUniqueWork(workName, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest).enqueue()
    return workRequest.id
}

/**
 * REPLACE cancels any pending or running config job under this name and starts this one.
 */
fun enqueueAppConfigWorker() {
    val workRequest = createWorkRequest("AppConfigWorker", null)
    workManager.beginUniqueWork("AppConfigWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

fun enqueueShieldChapterWorker() {
    val workRequest = createWorkRequest("ShieldChapterWorker", null)
    workManager.beginUniqueWork("ShieldChapterWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/**
 * Fills fromIndex inclusive to toIndex exclusive. Arrays.fill throws if the range is reversed or
 * falls outside the array.
 */
fun <T> Array<T>.fillRange(element: T, fromIndex: Int, toIndex: Int) {
    Arrays.fill(this, fromIndex, toIndex, element)
}

/**
 * With the defaults, the whole array is filled.
 */
fun IntArray.fillInts(element: Int, fromIndex: Int = 0, toIndex: Int = size) {
    Arrays.fill(this, fromIndex, toIndex, element)
}

/**
 * Covers indices 0 until size, so an empty array is left as it is.
 */
fun LongArray.fillWithEmptyMarker() {
    // Every byte of each element is 0x80.
    Arrays.fill(this, 0, size, -9187201950435737472L)
}

fun enqueueFinishBenefitsWorker() {
    val workRequest = createWorkRequest("FinishBenefitsWorker", null)
    workManager.beginUniqueWork("FinishBenefitsWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/**
 * Example on SDK below 26: "BookshelfPushWorker" becomes "TRuntime.BookshelfPushWorker" (28
 * characters), which is cut to "TRuntime.BookshelfPushW". On SDK 26 and later the prefixed tag is
 * returned at any length.
 */
fun toRuntimeTag(tag: String): String {
    // Older Android versions reject log tags longer than 23 characters.
    if (Build.VERSION.SDK_INT < 26) {
        val fullTag = "TRuntime.$tag"
        return if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
    }
    return "TRuntime.$tag"
}

/**
 * Takes an id such as the one returned by enqueueDownloadChapters or enqueueUuidLoginWorker.
 */
fun getWorkInfoLiveData(requestId: UUID) = workManager.getWorkInfoByIdLiveData(requestId)

/**
 * Writes the most significant byte first into four slots starting at offset, so 0x01020304 becomes
 * 01 02 03 04. toByte keeps only the low 8 bits of each shifted value. offset + 3 must lie inside
 * the array.
 */
fun writeIntBigEndian(value: Int, offset: Int, bytes: ByteArray) {
    bytes[offset] = (value ushr 24).toByte()
    bytes[offset + 1] = (value ushr 16).toByte()
    bytes[offset + 2] = (value ushr 8).toByte()
    bytes[offset + 3] = value.toByte()
}

/**
 * Writes the least significant byte first, so 0x01020304 becomes 04 03 02 01.
 */
fun writeIntLittleEndian(value: Int, offset: Int, bytes: ByteArray) {
    bytes[offset] = value.toByte()
    bytes[offset + 1] = (value ushr 8).toByte()
    bytes[offset + 2] = (value ushr 16).toByte()
    bytes[offset + 3] = (value ushr 24).toByte()
}

/**
 * The lower three bytes are masked with 0xff so their sign bits do not spread. The top byte is not
 * masked, because shifting it by 24 discards the extra bits. Bytes 01 02 03 04 read as 0x04030201.
 */
fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int {
    val low = (bytes[offset].toInt() and 0xff) or
        ((bytes[offset + 1].toInt() and 0xff) shl 8) or
        ((bytes[offset + 2].toInt() and 0xff) shl 16)
    return (bytes[offset + 3].toInt() shl 24) or low
}

/**
 * The first four bytes form the low half. Both halves are masked to 32 bits before combining,
 * because a low half such as -1 would otherwise sign-extend and set all of the upper bits.
 */
fun readLongLittleEndian(offset: Int, bytes: ByteArray): Long {
    val low = readIntLittleEndian(offset, bytes)
    return ((readIntLittleEndian(offset + 4, bytes).toLong() and 0xffffffffL) shl 32) or (low.toLong() and 0xffffffffL)
}

/**
 * Returns the id so callers can follow the login job. Like the other REPLACE enqueues, it cancels
 * any earlier login job under the same name.
 */
fun enqueueUuidLoginWorker(): UUID {
    val workRequest = createWorkRequest("UuidLoginWorker", null)
    workManager.beginUniqueWork("UuidLoginWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
    return workRequest.id
}

/**
 * The high half goes to offset and the low half to offset + 4, giving eight bytes in big-endian
 * order. The argument order here, offset before value, differs from writeIntBigEndian.
 */
fun writeLongBigEndian(offset: Int, value: Long, bytes: ByteArray) {
    writeIntBigEndian((value ushr 32).toInt(), offset, bytes)
    writeIntBigEndian((value and 0xffffffffL).toInt(), offset + 4, bytes)
}

/**
 * With no extra arguments, first is returned. maxOfAll(3, 7, 5) returns 7.
 */
fun maxOfAll(first: Int, vararg other: Int): Int {
    var max = first
    for (value in other) {
        max = Math.max(max, value)
    }
    return max
}

/**
 * x's raw float bits fill the upper 32 bits and y's fill the lower 32. y is masked because toLong
 * sign-extends negative bit patterns. packOffset(1f, -1f): 0x3F800000 and 0xBF800000 combine to
 * 0x3F800000BF800000.
 */
fun packOffset(x: Float, y: Float): Long {
    val first = x.toRawBits().toLong()
    return y.toRawBits().toLong() and 0xffffffffL or (first shl 32)
}

/**
 * Same layout as packOffset, with width in the upper half and height in the lower half.
 */
fun packSize(width: Float, height: Float): Long {
    val first = width.toRawBits().toLong()
    return height.toRawBits().toLong() and 0xffffffffL or (first shl 32)
}

fun enqueueBookHistoryPullWorker() {
    val workRequest = createWorkRequest("BookHistoryPullWorker", null)
    workManager.beginUniqueWork("BookHistoryPullWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/**
 * Fields of the source model are passed to the renderer model by position. Each nested object that
 * is null stays null, and nested parts are converted through toRendererPart.
 */
fun g0_2.toRendererModel(): f0_2 {
    return f0_2(
        i?.a,
        b,
        c,
        a,
        d,
        i?.b,
        f?.let {
            i0_2(it.a, it.b, it.c, it.d, it.e?.toRendererPart(), it.f, it.g)
        },
        g?.let {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g0_2(it.a, it.b, it.c?.toRendererPart())
        },
        h?.let {
            // Any null field of this nested object is replaced by the fixed default given beside
            // it before construction.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2(
                it.a,
                it.b ?: "#FFFFFF00",
                it.c ?: "#FF888888",
                it.d ?: 12,
                it.e ?: 9
            )
        }
    )
}

fun enqueueBookshelfPullWorker() {
    val workRequest = createWorkRequest("BookshelfPullWorker", null)
    workManager.beginUniqueWork("BookshelfPullWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/**
 * A null list on the source becomes an empty list, so the renderer part never receives null items.
 */
fun m0_2.toRendererPart(): h0_2 {
    val items = b?.map { it.a }
    return h0_2(a, items ?: emptyList())
}

fun enqueueBookHistoryPushWorker() {
    val workRequest = createWorkRequest("BookHistoryPushWorker", null)
    workManager.beginUniqueWork("BookHistoryPushWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/** Waits on the initial pass until every pointer is up, or returns null when the gesture is consumed or leaves the bounds. */
suspend fun AwaitPointerEventScope.waitForUpOrCancellationInitial(): PointerInputChange? {
    // The loop ends only by returning: either every change in one event went up, or a change was
    // consumed or left the bounds, which is widened by extendedTouchPadding.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.changes.all { it.changedToUp() }) {
            // The first change is returned as the up event, even when several pointers lifted
            // together.
            return event.changes[0]
        }
        if (event.changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
            return null
        }
        // The same event is checked again at the Final pass, so consumption by handlers that run
        // after the Initial pass also cancels the wait.
        val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
        if (consumeCheck.changes.any { it.isConsumed }) {
            return null
        }
    }
}

fun enqueueBookshelfPushWorker() {
    // The request always carries is_first set to false, which createWorkRequest requires for this
    // worker.
    val workRequest = createWorkRequest("BookshelfPushWorker", workDataOf("is_first" to false))
    workManager.beginUniqueWork("BookshelfPushWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

fun enqueuePushRegisterWorker() {
    val workRequest = createWorkRequest("PushRegisterWorker", null)
    workManager.beginUniqueWork("PushRegisterWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/**
 * asList wraps the array without copying it, so later writes to the array show through the list.
 */
fun <T> Array<out T>.asListView(): List<T> = asList()

/**
 * Unlike the other jobs, these reports use APPEND, so each one waits behind earlier unfinished
 * reports instead of cancelling them.
 */
fun enqueueAdCovertWorker(map: Map<String, Any>, status: Int) {
    // Map entries come first and the two fixed keys after them, so a map key with either of those
    // names is overwritten. workDataOf rejects any map value whose type Data cannot hold.
    val data = workDataOf(*map.entries.map { it.key to it.value }.toTypedArray(),
        "isEmptyReport" to map.isEmpty(), "attributionStatus" to status.toString())
    workManager.beginUniqueWork(
        "AdCovertWorker", ExistingWorkPolicy.APPEND, createWorkRequest("AdCovertWorker", data) as OneTimeWorkRequest
    ).enqueue()
}

/**
 * The top byte needs no mask, because the shift by 24 drops its sign extension. The other bytes
 * are masked. Bytes FF 00 00 01 read as 0xFF000001, which is -16777215.
 */
fun readIntBigEndian(offset: Int, bytes: ByteArray): Int {
    val high = (bytes[offset].toInt() shl 24) or
        ((bytes[offset + 1].toInt() and 0xff) shl 16) or
        ((bytes[offset + 2].toInt() and 0xff) shl 8)
    return (bytes[offset + 3].toInt() and 0xff) or high
}

fun enqueueSaveUserPrefersWorker(prefers: IntArray) {
    // The whole IntArray is stored under a single key, and its size counts against the limit
    // WorkManager places on input data.
    val data = workDataOf("extra_prefers" to prefers)
    workManager.beginUniqueWork(
        "SaveUserPrefersWorker",
        ExistingWorkPolicy.REPLACE,
        createWorkRequest("SaveUserPrefersWorker", data) as OneTimeWorkRequest
    ).enqueue()
}

/**
 * Only alpha values from 1 through 254 replace the top byte. Values of 0, 255 or outside that
 * range return color unchanged. For example, 0xFF112233 with alpha 128 gives 0x80112233.
 */
fun applyAlpha(color: Int, alpha: Int): Int {
    return if (alpha > 0 && alpha < 255) color and 0xffffff or (alpha shl 24) else color
}

fun enqueueBindAppIdWorker() {
    val workRequest = createWorkRequest("BindAppIdWorker", null)
    workManager.beginUniqueWork("BindAppIdWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest).enqueue()
}

/**
 * Auto-select is switched on, while the nonce and hosted-domain filter are stored as null. The
 * subtype entry marks the bundle as a sign-in-with-Google credential request.
 */
fun buildSignInWithGoogleBundle(serverClientId: String): Bundle {
    val bundle = Bundle()
    bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
    bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
    bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
    bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
    bundle.putString(
        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
        "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
    )
    return bundle
}

/** Compares two values, ordering null before any non-null value. */
fun compareNullsFirst(first: Comparable<*>?, second: Comparable<*>?): Int {
    // The identity check also covers both values being null, which returns 0.
    if (first === second) {
        return 0
    }
    if (first == null) {
        return -1
    }
    if (second == null) {
        return 1
    }
    // The cast is unchecked, so comparing values of unrelated types fails with ClassCastException
    // at compareTo.
    @Suppress("UNCHECKED_CAST")
    return (first as Comparable<Any>).compareTo(second)
}

/** Compares two arrays element by element, descending into nested and primitive arrays. */
@OptIn(ExperimentalUnsignedTypes::class)
fun deepContentEquals(first: Array<*>, second: Array<*>): Boolean {
    if (first === second) {
        return true
    }
    if (first.size != second.size) {
        return false
    }
    for (i in first.indices) {
        val v1 = first[i]
        val v2 = second[i]
        // Identical references and two nulls count as equal without further checks.
        if (v1 === v2) {
            continue
        }
        if (v1 == null || v2 == null) {
            return false
        }
        if (v1 is Array<*> && v2 is Array<*>) {
            if (!deepContentEquals(v1, v2)) return false
        } else if (v1 is ByteArray && v2 is ByteArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is ShortArray && v2 is ShortArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is IntArray && v2 is IntArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is LongArray && v2 is LongArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is FloatArray && v2 is FloatArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is DoubleArray && v2 is DoubleArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is CharArray && v2 is CharArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is BooleanArray && v2 is BooleanArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is UByteArray && v2 is UByteArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is UShortArray && v2 is UShortArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is UIntArray && v2 is UIntArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 is ULongArray && v2 is ULongArray) {
            if (!v1.contentEquals(v2)) return false
        } else if (v1 != v2) {
            return false
        }
    }
    return true
}

/**
 * Copies startIndex inclusive to endIndex exclusive into destination at destinationOffset.
 * System.arraycopy throws on a negative length or an out-of-range index, and it copies correctly
 * even when source and destination are the same array.
 */
fun ByteArray.copyBytesInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * The defaults copy the entire array to the start of destination.
 */
fun IntArray.copyIntsInto(destination: IntArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Same range rules as copyBytesInto, applied to long arrays.
 */
fun LongArray.copyLongsInto(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Same range rules as copyBytesInto, applied to char arrays.
 */
fun CharArray.copyCharsInto(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * The element types are checked at run time, so an element that the destination's actual type
 * cannot hold raises ArrayStoreException.
 */
fun <T> Array<out T>.copyElementsInto(destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}
