/*
 * Collects static helpers used across the app: toasts, preferences, email masking for shared text,
 * comment line styling, date range labels, GF(2) polynomial arithmetic, scroll checks, SVG path
 * data parsing and coroutine context helpers. The Moloco native ad helpers chain together:
 * prepareNativeAssets splits assets into two groups, calls loadNativeAsset for each asset
 * concurrently, and that call routes to prepareImageAsset or prepareVideoAsset by asset subtype
 * before the results are sorted into maps. attachLayoutListener and detachLayoutListener share the
 * static ActivityLayoutListener.listeners map keyed by activity hash code, and each listener's
 * attached flag, so they are meant to be called in pairs. parsePathData depends on nextStart to
 * find command letters and on copyFloats to trim its number buffer.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ScrollingView

import com.jakewharton.rxbinding3.view.clicks as viewClicks
import com.google.android.material.datepicker.d0_2
import com.google.common.util.concurrent.ListenableFuture
import com.hotbuku.hotbuku.R
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u
import com.alvozo.app.ui.comment.CommentTagSpan
import comment.Comment
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.sensor.ContinuationUtils
import layout.ActivityLayoutListener
import path.PathNode
import app.locator.ServiceLocator
import transform.OffsetTarget
import viewtree.ViewFinder

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AppUtils {

    /**
     * Subclasses decide how the rotation and horizontal offset are applied to the target; nothing
     * in the companion calls this method.
     */
    abstract fun applyOffset(target: OffsetTarget, rotation: Float, offsetX: Float)

    companion object {
        /** A short toast of [message] (nothing for null). */
        @JvmStatic
        fun toastS(context: Context, message: String?) {
            // A null message shows nothing, while an empty string still shows an empty toast.
            if (message != null) android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }

        /** The reader's saved options, the file the reader writes when it pauses. */
        fun preferences(context: Context): android.content.SharedPreferences =
            context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)

        /** The settings that stand for options not saved yet; made once by [createSettings]. */
        var defaultSettings: preferences.ReaderSettings? = null

        // Every call builds a new ReaderSettings and overwrites defaultSettings with it, so the
        // most recent call wins.
        fun createSettings(theme: app.theme.ReaderTheme): preferences.ReaderSettings =
            preferences.ReaderSettings(theme).also { defaultSettings = it }

        // Uses the system display density rather than a context's resources; for example, 8 dp at
        // density 2.0 gives 16f. No rounding is applied.
        fun dpToPx(dp: Int): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

        /** Opens the login screen. */
        fun createLoginIntent(context: Context): Intent =
            Intent(context, com.alvozo.app.ui.login.LoginActivity::class.java)

        // Bridges a suspend block to a Guava ListenableFuture, so Java or callback code can wait
        // on coroutine work.
        @JvmStatic
        fun <T> launchFuture(context: CoroutineContext, block: suspend CoroutineScope.() -> T): ListenableFuture<T> {
            val start = CoroutineStart.DEFAULT

            // The resolver lambda returns the Job from launch, and CallbackToFutureAdapter uses
            // that return value only as a debug tag in the future's toString.
            return CallbackToFutureAdapter.getFuture { completer ->
                CoroutineScope(context).launch(start = start) {
                    // Catching Throwable means any failure, including cancellation, completes the
                    // future exceptionally instead of leaving it pending forever.
                    try {
                        completer.set(block())
                    } catch (throwable: Throwable) {
                        completer.setException(throwable)
                    }
                }
            }
        }

        // The shared text is the masked title, a newline and the masked body, followed by the url
        // when it is non-empty, otherwise by cb when cb is non-null; a null body is treated as
        // empty.
        @JvmStatic
        fun shareText(context: Context, msgTitle: String, body: String?, cb: String?, url: String?) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, msgTitle)

                // 隐藏文本中的邮箱地址
                val maskedMsgTitle = Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
                    .replace(msgTitle) { maskEmail(it.value) }

                // The regex matches a local part of up to 256 characters with '@', one label and
                // one dot-prefixed label only. Any further domain labels after the match stay as
                // they were, and each match is rewritten through maskEmail.
                val maskedMsg = Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
                    .replace(body ?: "") { maskEmail(it.value) }


                // Built from the masked strings, so EXTRA_TEXT never carries an address the regex
                // matched.
                val maskMilestone = StringBuilder(maskedMsgTitle)
                    .append("\n")

                    .append(maskedMsg)


                // When a url is present it takes the place of cb, so at most one of the two is
                // appended.
                if (url.isNullOrEmpty()) {
                    if (cb != null) {
                        maskMilestone.append("\n")
                        maskMilestone.append(cb)
                    }
                } else {

                    maskMilestone.append("\n")

                    maskMilestone.append(url)
                }
                putExtra(
                    Intent.EXTRA_TEXT,
                    maskMilestone.toString()
                )
            }

            // Wrapping the send intent in a chooser always shows the app picker, titled with the
            // share string.
            context.startActivity(
                Intent.createChooser(
                    sendIntent,
                    context.getString(R.string.share)
                )
            )
        }

        // At most one ActivityLayoutListener exists per activity hash code, and its atomic
        // attached flag ensures the global layout listener is added at most once, however often
        // this is called.
        @JvmStatic
        fun attachLayoutListener(activity: Activity) {
            // The activity's hashCode is the map key, and detachLayoutListener must compute the
            // same key to find this listener.
            val activityId = activity.hashCode()
            // 崩溃保护：类或实例被标记为崩溃时跳过
            var listeners: HashMap<Int, ActivityLayoutListener>? = null
            // Each CrashShieldHandler check skips the guarded block when the class or instance is
            // already flagged, and each throwable from the block goes to handleThrowable instead
            // of propagating to the caller.
            if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
                try {
                    listeners = ActivityLayoutListener.listeners
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ActivityLayoutListener::class.java)
                }
            }
            // 复用Activity的布局监听实例
            val listener = listeners!!.getOrPut(activityId) { ActivityLayoutListener(activity) }

            if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(listener)) {
                        try {
                            // getAndSet(true) marks the listener attached and returns the old
                            // value, so only the first call on a new listener goes on to register
                            // it.
                            if (!listener.attached.getAndSet(true)) {
                                // The activity is held through activityRef, so the root view
                                // lookup is given whatever that reference currently holds.
                                val rootView = ViewFinder.rootView(listener.activityRef.get())
                                if (rootView != null) {
                                    val observer = rootView.viewTreeObserver
                                    // A ViewTreeObserver that is no longer alive throws when
                                    // listeners are added, so the check has to come first.
                                    if (observer.isAlive) {
                                        observer.addOnGlobalLayoutListener(listener)

                                        // Tracking starts only after the listener is registered
                                        // with the observer.
                                        listener.startTracking()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Failures tied to this one listener are reported against the
                            // instance, and failures at the outer level against the class.
                            CrashShieldHandler.handleThrowable(e, listener)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ActivityLayoutListener::class.java)
                }
            }
        }

        // Undoes attachLayoutListener for the same activity, looking up the listener by the same
        // hash code key.
        @JvmStatic
        fun detachLayoutListener(activity: Activity) {
            val activityId = activity.hashCode()
            // 崩溃保护：类或实例被标记为崩溃时跳过
            var listeners: HashMap<Int, ActivityLayoutListener>? = null
            if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
                try {
                    listeners = ActivityLayoutListener.listeners
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ActivityLayoutListener::class.java)
                }
            }

            // 1. 立即从全局Map中移除（无论后续操作是否成功）
            val listener = listeners!!.remove(activityId)

            // A null listener means nothing was stored for this activity, and the method then does
            // nothing further.
            if (listener != null && !CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(listener)) {
                        try {
                            // 2. 检查布局监听是否已挂载
                            if (listener.attached.getAndSet(false)) {
                                // 3. 通过ViewFinder获取根视图
                                val rootView = ViewFinder.rootView(listener.activityRef.get())
                                // Unregistering needs the same live observer that
                                // attachLayoutListener registered the listener with.
                                if (rootView != null) {
                                    // 4. 安全访问ViewTreeObserver
                                    val observer = rootView.viewTreeObserver
                                    if (observer.isAlive) {
                                        // 5. 移除全局布局监听
                                        observer.removeOnGlobalLayoutListener(listener)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Here a failure affects only this listener, and the map entry has
                            // already been removed either way.
                            CrashShieldHandler.handleThrowable(e, listener)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ActivityLayoutListener::class.java)
                }
            }
        }

        // Returns a0_2 carrying the caught b_2 exception if any asset in requiredAssetsGroup
        // throws it. Otherwise it returns b0_2 wrapping an m_2 built from four maps keyed by
        // res.a.a and a list of the assets whose result was a0_2.
        @JvmStatic
        suspend fun prepareNativeAssets(
            context: Context,
            assets: List<com.moloco.sdk.internal.publisher.nativead.model.e_2>,
            timeout: Duration
        ): com.moloco.sdk.internal.c0_2<*, *> {
            // The lazy delegate builds the k_2 instance only on first access, which happens only
            // when a d asset reaches prepareVideoAsset, and every asset then shares that one
            // instance.
            val vastService = lazy<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c> {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2(context)
            }

            // Assets are split on their boolean b: true goes to requiredAssetsGroup and false to
            // optionalAssetsGroup. A missing key gives an empty list.
            val (requiredAssetsGroup, optionalAssetsGroup) = assets.groupBy { it.b }.let {
                (it[true] ?: emptyList()) to (it[false] ?: emptyList())
            }

            // All of requiredAssetsGroup loads concurrently inside one coroutineScope, so a b_2
            // thrown by any one of them cancels the others and ends the whole preparation.
            val fetchedRequiredAssets = try {
                coroutineScope {
                    requiredAssetsGroup.map { asset ->
                        async { asset to loadNativeAsset(asset, vastService, timeout) }
                    }.awaitAll()
                }
            } catch (e: com.moloco.sdk.internal.publisher.nativead.parser.b_2) {
                // Only b_2 exceptions are turned into a returned a0_2; any other exception from
                // either group propagates to the caller.
                MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", e)
                return com.moloco.sdk.internal.a0_2(e)
            }

            // optionalAssetsGroup has no catch, so results that are a0_2 simply land in
            // failedAssets later on.
            val fetchedOptionalAssets = coroutineScope {
                optionalAssetsGroup.map { asset ->
                    async { asset to loadNativeAsset(asset, vastService, timeout) }
                }.awaitAll()
            }

            val readyAssets = mutableMapOf<Int, com.moloco.sdk.internal.publisher.nativead.model.h_2>()
            val imageAssets = mutableMapOf<Int, com.moloco.sdk.internal.publisher.nativead.model.i_2>()
            val readyDataAssets = mutableMapOf<Int, com.moloco.sdk.internal.publisher.nativead.model.j_2>()
            val videoAssets = mutableMapOf<Int, com.moloco.sdk.internal.publisher.nativead.model.k_2>()
            val failedAssets = mutableListOf<kotlin.Pair<com.moloco.sdk.internal.publisher.nativead.model.e_2, Any?>>()

            // optionalAssetsGroup results come first, so when two assets share a key in the same
            // map, the later entry from requiredAssetsGroup overwrites the earlier one.
            for ((asset, result) in fetchedOptionalAssets + fetchedRequiredAssets) {
                // A b0_2 value is cast to l_2 and sorted by subtype into the matching map, and an
                // a0_2 value is paired with its asset.
                when (result) {
                    is com.moloco.sdk.internal.a0_2 -> failedAssets.add(asset to result.a)
                    is com.moloco.sdk.internal.b0_2 -> when (val res = result.a as com.moloco.sdk.internal.publisher.nativead.model.l_2) {
                        is com.moloco.sdk.internal.publisher.nativead.model.h_2 -> readyAssets[res.a.a] = res
                        is com.moloco.sdk.internal.publisher.nativead.model.i_2 -> imageAssets[res.a.a] = res
                        is com.moloco.sdk.internal.publisher.nativead.model.j_2 -> readyDataAssets[res.a.a] = res
                        is com.moloco.sdk.internal.publisher.nativead.model.k_2 -> videoAssets[res.a.a] = res
                    }
                }
            }

            return com.moloco.sdk.internal.b0_2(
                com.moloco.sdk.internal.publisher.nativead.model.m_2(
                    readyAssets,
                    imageAssets,
                    readyDataAssets,
                    videoAssets,
                    failedAssets
                )
            )
        }

        // Dispatches on the asset subtype. a and c assets are wrapped directly with no loading,
        // b_2 assets go through prepareImageAsset and d assets through prepareVideoAsset.
        @JvmStatic
        suspend fun loadNativeAsset(
            asset: com.moloco.sdk.internal.publisher.nativead.model.e_2,
            vastService: Lazy<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c>,
            timeout: Duration
        ): com.moloco.sdk.internal.c0_2<*, *> {
            return when (asset) {
                is com.moloco.sdk.internal.publisher.nativead.model.a ->
                    com.moloco.sdk.internal.b0_2(com.moloco.sdk.internal.publisher.nativead.model.h_2(asset))

                is com.moloco.sdk.internal.publisher.nativead.model.b_2 -> {
                    // The media service comes from the value of
                    // com.moloco.sdk.service_locator.h_2.b, cast to the media h_2 type, so that
                    // value must be of that type.
                    prepareImageAsset(
                        asset,
                        com.moloco.sdk.service_locator.h_2.b.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
                    )
                }

                is com.moloco.sdk.internal.publisher.nativead.model.c ->
                    com.moloco.sdk.internal.b0_2(com.moloco.sdk.internal.publisher.nativead.model.j_2(asset))

                is com.moloco.sdk.internal.publisher.nativead.model.d -> prepareVideoAsset(
                    asset,
                    vastService.value,
                    timeout
                )
            }
        }

        // Returns b0_2 wrapping an i_2 that holds the asset and a Uri made from the fetched file's
        // absolute path. A fetch result other than f_2, or a failure while building the Uri,
        // returns a0_2 with a distinct error constant for each case.
        @JvmStatic
        suspend fun prepareImageAsset(
            asset: com.moloco.sdk.internal.publisher.nativead.model.b_2,
            mediaService: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
        ): com.moloco.sdk.internal.c0_2<*, *> {
            // fetch the image media on the IO dispatcher
            @Suppress("UNCHECKED_CAST")
            val fetchMedia = j.b(asset.c, mediaService, null)
                    as suspend CoroutineScope.() -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2
            // withContext suspends this call until the block passed in completes on
            // Dispatchers.IO.
            return when (val imageMedia = withContext(Dispatchers.IO, fetchMedia)) {
                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f_2 -> {
                    val uri = try {
                        MolocoLogger.info("PrepareNativeAssets", "Successfully loaded image asset media")
                        Uri.parse(imageMedia.a.absolutePath)
                    } catch (e: Exception) {
                        MolocoLogger.warn("PrepareNativeAssets", "Failed to prepare image asset", e)
                        // This return leaves prepareImageAsset itself, not just the try
                        // expression, so no b0_2 is built after a failed parse.
                        return com.moloco.sdk.internal.a0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR)
                    }
                    com.moloco.sdk.internal.b0_2(com.moloco.sdk.internal.publisher.nativead.model.i_2(asset, uri))
                }
                else -> {
                    // Any fetch result other than f_2 ends up in this branch.
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch image asset media")
                    com.moloco.sdk.internal.a0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR)
                }
            }
        }

        // Makes two steps through the k_2 loader, first i and then h, and each step's a0_2 maps to
        // its own error constant. The vastService passed in must be a k_2 instance, otherwise the
        // cast throws ClassCastException.
        @JvmStatic
        suspend fun prepareVideoAsset(
            asset: com.moloco.sdk.internal.publisher.nativead.model.d,
            vastService: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c,
            timeout: Duration
        ): com.moloco.sdk.internal.c0_2<*, *> {
            val vastLoader = vastService as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2
            // The mtid argument is the fixed string shown here, not a value taken from the asset.
            return when (val vastContent = vastLoader.i(asset.c, "UNKNOWN_MTID", true)) {
                is com.moloco.sdk.internal.b0_2 -> {
                    // For example, a 10 s timeout gives h a 9000 ms limit; the product is
                    // converted to a Double and back, so fractions of a millisecond are kept.
                    when (
                        val mediaRes = vastLoader.h(
                            vastContent.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a,
                            // the media timeout is 90% of the overall timeout
                            (timeout.inWholeMilliseconds * 0.9).toDuration(DurationUnit.MILLISECONDS)
                        )
                    ) {
                        is com.moloco.sdk.internal.b0_2 -> {
                            MolocoLogger.info("PrepareNativeAssets", "Successfully loaded video asset media")
                            // Pairs the asset with the loaded media so prepareNativeAssets can
                            // file it in videoAssets under the asset's key.
                            val videoAssetMedia = com.moloco.sdk.internal.publisher.nativead.model.k_2(
                                asset,
                                mediaRes.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a
                            )
                            com.moloco.sdk.internal.b0_2(videoAssetMedia)
                        }
                        is com.moloco.sdk.internal.a0_2 -> {
                            MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: ${mediaRes.a}")
                            com.moloco.sdk.internal.a0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR)
                        }
                    }
                }
                is com.moloco.sdk.internal.a0_2 -> {
                    // Reaching this branch means the first step failed, so h is never called.
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: ${vastContent.a}")
                    com.moloco.sdk.internal.a0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR)
                }
            }
        }


        // Builds one line of the form name, optional tags, " : " and the content, and keeps
        // varcommentTextLength as the running end offset of the name and tags so that each span is
        // set on the right character range.
        @JvmStatic
        fun buildCommentView(mContext: Context, comment: Comment, isFold: Boolean, isNightMode: Boolean): TextView {
            val commentTextView = TextView(mContext).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setLineSpacing(ContinuationUtils.dpToPx(1f), 1f)
                // A folded comment shows at most two lines, and the END ellipsize marks any text
                // that is cut off.
                maxLines = if (isFold) 2 else Int.MAX_VALUE
                ellipsize = TextUtils.TruncateAt.END
            }
            val usernameColorSpannableString = SpannableStringBuilder()
            val name = comment.nickname
            val content = comment.content
            usernameColorSpannableString.append(name)

            // 设置用户名颜色
            val usernameColor = ForegroundColorSpan(
                Color.parseColor(if (!isNightMode) "#666666" else "#99FFFFFF")
            )
            // The username color covers only the name characters, so any tags appended after it
            // are styled by their own spans.
            usernameColorSpannableString.setSpan(usernameColor, 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            var varcommentTextLength = name.length
            // For userType 2, one narrow no-break space and the comment_author text are appended.
            // For example, with a 3-character name and a 2-character tag, the space sits at 3, the
            // tag span covers 4 to 6 and the offset ends at 6.
            if (comment.userType == 2) {
                usernameColorSpannableString.append("\u202f")
                varcommentTextLength += 1
                usernameColorSpannableString.append(mContext.getString(R.string.comment_author))

                val authorMarkSpan = CommentTagSpan(mContext)
                usernameColorSpannableString.setSpan(authorMarkSpan, varcommentTextLength, varcommentTextLength + mContext.getString(R.string.comment_author).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                varcommentTextLength += mContext.getString(R.string.comment_author).length
            }

            // The comment_me tag follows the same layout as the author tag, and when both apply
            // they are stacked in this order after the name.
            if (ServiceLocator.isUserLevel(comment.userId)) {
                usernameColorSpannableString.append("\u202f")
                usernameColorSpannableString.append(mContext.getString(R.string.comment_me))
                // The offset is advanced past the space only after both appends, because the span
                // below has to begin at the tag text and not at the space.
                varcommentTextLength += 1

                val meMarkSpan = CommentTagSpan(mContext)
                usernameColorSpannableString.setSpan(meMarkSpan, varcommentTextLength, varcommentTextLength + mContext.getString(R.string.comment_me).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                varcommentTextLength += mContext.getString(R.string.comment_me).length
            }

            // The separator is exactly three characters, which is why the content span below adds
            // 3 to content.length.
            usernameColorSpannableString.append(" : ")
            val colorCommentSpan = ForegroundColorSpan(Color.parseColor(if (!isNightMode) "#333333" else "#CCFFFFFF"))
            usernameColorSpannableString.append(content)
            // The content color starts at the end of the tags and so also covers the " : "
            // separator. With the earlier example, it spans from 6 to 9 plus the content length.
            usernameColorSpannableString.setSpan(colorCommentSpan, varcommentTextLength, varcommentTextLength + 3 + content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            commentTextView.text = usernameColorSpannableString
            return commentTextView
        }

        // Spans of the same class with exactly this start, end and EXCLUSIVE_EXCLUSIVE flags are
        // removed before the new span is set, so calling this again on the same range does not
        // stack duplicate spans.
        @JvmStatic
        fun applySpanExclusive(builder: SpannableStringBuilder, spanInstance: Any, start: Int, end: Int) {
            // getSpans returns every span that overlaps the range, so the exact start, end and
            // flags comparison below is what limits removal to an identical span.
            val spans = builder.getSpans(start, end, spanInstance.javaClass)
            for (span in spans) {
                if ((builder.getSpanStart(span) == start) &&
                    (builder.getSpanEnd(span) == end) &&
                    (builder.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)) {
                    builder.removeSpan(span)
                }
            }
            builder.setSpan(spanInstance, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Removes spans of the same class that match this range with EXCLUSIVE_EXCLUSIVE flags,
        // then sets the new span with those same flags.
        @JvmStatic
        fun applySpanReplacing(builder: SpannableStringBuilder, spanInstance: Any, start: Int, end: Int) {
            val spans = builder.getSpans(start, end, spanInstance.javaClass)
            for (span in spans) {
                if ((builder.getSpanStart(span) == start) &&
                    (builder.getSpanEnd(span) == end) &&
                    (builder.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)) {
                    builder.removeSpan(span)
                }
            }
            builder.setSpan(spanInstance, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        // Requires an '@' in the input, since an index of -1 makes substring throw; text matched
        // by the regex in shareText always has one. The domain part, starting at '@', is kept
        // unchanged.
        @JvmStatic
        fun maskEmail(email: CharSequence): String {
            val atIndex = email.indexOf("@")
            val username = email.substring(0, atIndex)
            val domain = email.substring(atIndex)

            // The number of visible username characters grows with the username length. For
            // example, "abcdefg" (7) becomes "ab***fg", "abcdef" (6) becomes "ab***f" and "abcde"
            // (5) becomes "a***e".
            return when (username.length) {
                // A one-character username stays fully visible, so only "***" is inserted before
                // the domain.
                1 -> "$username***$domain"
                2, 3, 4 -> "${username.first()}***$domain"
                5 -> "${username.first()}***${username.last()}$domain"
                6 -> "${username.substring(0, 2)}***${username.last()}$domain"
                else -> "${username.substring(0, 2)}***${username.substring(username.length - 2)}$domain"
            }
        }

        // Returns a start and end label. Both are formatted without the year only when they fall
        // in the same year and that year is the current one; in the same past or future year only
        // the end label gets a year, and across years both do.
        @JvmStatic
        fun formatDateRange(startDate: Long?, endDate: Long?): androidx.core.util.Pair<String?, String?> {
            // 处理空值情况
            if (startDate == null && endDate == null) return androidx.core.util.Pair(null, null)
            // When only one side is given, formatDateSmart formats it alone, deciding the year by
            // the current year, and the other side stays null.
            if (startDate == null) return androidx.core.util.Pair(null, formatDateSmart(endDate!!))
            if (endDate == null) return androidx.core.util.Pair(formatDateSmart(startDate), null)

            // 获取当前日期
            val today = d0_2.f()

            // 解析开始和结束日期（UTC 时间）
            val startUTC = d0_2.g(null).apply {
                // startDate and endDate are known to be non-null here because of the null checks
                // above.
                timeInMillis = startDate
            }
            val endUTC = d0_2.g(null).apply {
                timeInMillis = endDate
            }

            // Only the YEAR fields are compared, so month and day order never affects which branch
            // is taken.
            return when {
                // 同一年
                startUTC.get(Calendar.YEAR) == endUTC.get(Calendar.YEAR) -> {
                    if (startUTC.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                        // 当前年内
                        val start = formatMonthDay(startDate, Locale.getDefault())
                        val end = formatMonthDay(endDate, Locale.getDefault())
                        androidx.core.util.Pair(start, end)
                    } else {
                        // 同一年但不是当前年
                        val start = formatMonthDay(startDate, Locale.getDefault())
                        val end = formatYearMonthDay(endDate, Locale.getDefault())
                        androidx.core.util.Pair(start, end)
                    }
                }

                // 跨年情况
                else -> {
                    val start = formatYearMonthDay(startDate, Locale.getDefault())

                    val end = formatYearMonthDay(endDate, Locale.getDefault())

                    androidx.core.util.Pair(start, end)
                }
            }
        }

        // 智能日期格式化
        @JvmStatic
        fun formatDateSmart(date: Long): String {
            // Uses the same year test as formatDateRange, but compares against the current year
            // for a single date.
            val today = d0_2.f()

            val targetDate = d0_2.g(null).apply {
                timeInMillis = date
            }

            // For example, a date in the current year gets the "MMMd" skeleton, and a date in any
            // other year gets "yMMMd".
            return if (today.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)) {
                // 同一年内只显示月日
                formatMonthDay(date, Locale.getDefault())
            } else {
                formatYearMonthDay(date, Locale.getDefault())
            }
        }

        // 格式化月日
        @JvmStatic
        fun formatMonthDay(timeInMillis: Long, locale: Locale): String {
            // 1. 创建使用指定语言环境的 DateFormat
            val formatter = d0_2.b("MMMd", locale)

            // 2. 创建 Date 对象
            val date = Date(timeInMillis)

            // 3. 格式化并返回结果
            return formatter.format(date)
        }

        // 格式化年月日
        @JvmStatic
        fun formatYearMonthDay(timeInMillis: Long, locale: Locale): String {
            // 1. 创建使用指定语言环境的 DateFormat
            val formatter = d0_2.b("yMMMd", locale)

            // 2. 创建 Date 对象
            val date = Date(timeInMillis)

            // 3. 格式化并返回结果
            return formatter.format(date)
        }

        // An extension on r_2 that runs block through the receiver's execute and completes the
        // returned future with its result or with whatever it throws.
        @JvmStatic
        fun <T> androidx.appcompat.app.r_2.launchFutureWithTag(debugTag: String, block: () -> T): ListenableFuture<T> {
            return CallbackToFutureAdapter.getFuture { completer ->
                execute {
                    try {
                        completer.set(block())
                    } catch (throwable: Throwable) {
                        completer.setException(throwable)
                    }
                }
                // The resolver's return value is used only as the future's debug description, so
                // debugTag does not affect execution.
                debugTag
            }
        }


        /**
         * Multiplies the two given numbers in the finite field defined by the given modulus.
         * @param x the first number to multiply
         * @param y the second number to multiply
         * @param modulus the modulus defining the finite field
         */
        @JvmStatic
        fun gfMultiply(x: Int, y: Int, modulus: Int): Int {
            // Both operands are first reduced modulo the modulus, so inputs of higher degree are
            // accepted.
            var correctedX = polyMod(x, modulus)
            var correctedY = polyMod(y, modulus)
            if (correctedY == 0) {
                return 0
            }

            var result = 0
            // 1 shl degree(modulus) is the smallest value whose degree equals the modulus degree.
            // Once correctedY reaches it, one XOR with the modulus brings it back below that
            // degree.
            val checkBitLength = 1 shl bitLength(modulus)
            // A shift-and-add loop, where XOR stands in for addition in GF(2). For example, with
            // modulus 11, x=3 and y=6, result becomes 6 and then 6 xor 7 = 1.
            while (correctedX != 0) {
                if ((correctedX and 1) == 1) {
                    result = result xor correctedY
                }

                correctedX = correctedX ushr 1
                correctedY = correctedY shl 1
                // Multiplying by x can raise the degree by at most one, so a single XOR always
                // keeps correctedY reduced.
                if (correctedY >= checkBitLength) {
                    correctedY = correctedY xor modulus
                }
            }
            return result
        }

        /**
         * Returns the index of the highest set bit of the given number, or -1 for 0.
         * @param x the number to calculate the bit length of
         */
        @JvmStatic
        fun bitLength(x: Int): Int {
            // For example, 11 (binary 1011) gives 3, 1 gives 0 and 0 gives -1. ushr makes a
            // negative input finish after 32 shifts and return 31.
            var length = -1
            var num = x
            while (num != 0) {
                length++
                num = num ushr 1
            }
            return length
        }

        /**
         * Returns the remainder of dividing x by y as polynomials over GF(2).
         * @param x the number to divide
         * @param y the number to divide by
         */
        @JvmStatic
        fun polyMod(x: Int, y: Int): Int {
            if (y == 0) {
                return 0
            }

            var dividend = x
            // Each step XORs the divisor, shifted up to the dividend's leading bit, which clears
            // that bit. For example, polyMod(13, 11) gives 13 xor 11 = 6, whose degree 2 is below
            // 3, so 6 is returned. A zero dividend has degree -1 and is returned as 0.
            while (bitLength(dividend) >= bitLength(y)) {
                dividend = dividend xor
                        (y shl (bitLength(dividend) - bitLength(y)))
            }
            return dividend
        }

        @JvmStatic
        fun getErrorHint(context: Context, code: Int, errorMsg: String): String {
            // Only -5, -1 and -2 map to localized hints; every other code shows errorMsg
            // unchanged.
            when (code) {
                -5 -> return context.getString(R.string.error_hint_text_refresh)
                -1 -> return context.getString(R.string.error_hint_text_network)
                -2 -> return context.getString(R.string.error_hint_text_common)
                else -> return errorMsg
            }
        }

        /** The order screen's name for the error hint of a resolved code and description. */
        @JvmStatic
        fun describe(context: Context, code: Int, desc: String): String = getErrorHint(context, code, desc)

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        // Loads SupportLibReflectionUtil through the class loader of the installed WebView
        // provider and calls its static createWebViewProviderFactory, which returns the
        // InvocationHandler.
        fun createWebViewProviderFactory(): InvocationHandler {
            val loader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                // On API 28 and later the provider's class loader is available from the public
                // WebView.getWebViewClassLoader.
                loader = WebView.getWebViewClassLoader()
            } else {
                val factory: Any?
                try {
                    // Before API 28 the loader is taken from the provider factory object returned
                    // by WebView's hidden static getFactory, reached by reflection.
                    val getFactory: Method = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true
                    factory = getFactory.invoke(null)
                } catch (e: NoSuchMethodException) {
                    // In this pre-28 branch, reflection failures are wrapped in RuntimeException,
                    // while the lookup below can still throw the checked exceptions declared
                    // above.
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                loader = factory!!.javaClass.classLoader
            }
            // Passing false for initialize loads the class without running its static initializers
            // until the static method is invoked.
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler
        }


        // For ScrollingView, the answer comes from its computed offset and range instead of
        // View.canScrollVertically.
        @JvmStatic
        fun canScrollVerticallyCompat(direction: Int, view: View): Boolean {
            return when (view) {
                is ScrollingView -> {
                    val scrollingView: ScrollingView = view
                    val offset = scrollingView.computeVerticalScrollOffset()
                    // range is the scrollable distance. For example, a scroll range of 1500 with
                    // an extent of 1000 gives 500.
                    val range = scrollingView.computeVerticalScrollRange() - scrollingView.computeVerticalScrollExtent()
                    // A zero range means no scrolling in either direction. Otherwise negative
                    // directions need offset > 0, and others need offset < range - 1, so at offset
                    // 499 of 500 scrolling down is already reported as false.
                    range != 0 && if (direction < 0) offset > 0 else offset < range - 1
                }
                else -> view.canScrollVertically(direction)
            }
        }

        // The horizontal counterpart of canScrollVerticallyCompat, using the horizontal offset,
        // range and extent.
        @JvmStatic
        fun canScrollHorizontallyCompat(direction: Int, view: View): Boolean {
            return when (view) {
                is ScrollingView -> {
                    val scrollingView: ScrollingView = view
                    val offset = scrollingView.computeHorizontalScrollOffset()
                    val range = scrollingView.computeHorizontalScrollRange() - scrollingView.computeHorizontalScrollExtent()
                    // Same rule as the vertical case: false when range is 0, otherwise compare the
                    // offset against 0 or range - 1 depending on the sign of direction.
                    range != 0 && if (direction < 0) offset > 0 else offset < range - 1
                }
                else -> view.canScrollHorizontally(direction)
            }
        }

        @Composable
        @JvmStatic
        fun Activity.BindActivityState() {
            // Reading LocalWindowInfo inside composition makes this composable recompose when
            // window focus changes.
            val isWindowFocused = LocalWindowInfo.current.isWindowFocused

            // 窗口焦点变化时重新执行
            val effect = remember(isWindowFocused, this) {
                // remember keeps the same block object until the focus value or activity changes,
                // so recomposition alone does not produce a new block.
                @Suppress("UNCHECKED_CAST")
                u.a(isWindowFocused, this@BindActivityState, null) as suspend CoroutineScope.() -> Unit
            }
            // LaunchedEffect is keyed only on focus and runs effect as its block, cancelling the
            // previous run when the key changes.
            LaunchedEffect(isWindowFocused, effect)
        }

        @JvmStatic
        fun clicks(view: View): io.reactivex.Observable<Unit> {
            // Uses the RxBinding clicks extension, which emits Unit for each click on the view.
            return view.viewClicks()
        }

        // Returns a new array of exactly size elements. For example, size 5 from a 3-element array
        // copies 3 values and leaves the last two as 0f, while size 2 keeps only the first two
        // values. A negative size throws IllegalArgumentException.
        @JvmStatic
        fun copyFloats(size: Int, array: FloatArray): FloatArray {
            if (size < 0) {
                throw IllegalArgumentException()
            }
            val length: Int = array.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val min = Math.min(size, length)
            val copy = FloatArray(size)
            System.arraycopy(array, 0, copy, 0, min)
            return copy
        }

        // Splits SVG path data into one PathNode per command letter with its numbers, using
        // nextStart to find where each command begins. For example, "M1 1z" gives M with [1, 1]
        // and then z with no values.
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode> {
            // start marks the current command letter and end the position to search from for the
            // next one; end begins at 1 so the first letter is not found again.
            var start = 0
            var end = 1

            val list: ArrayList<PathNode> = ArrayList()
            while (end < pathData.length) {
                // Text from start up to the next command letter, or up to the end of the string,
                // belongs to one command.
                end = nextStart(pathData, end)
                // Trimming removes spaces and control characters at the edges, so whitespace
                // between commands never becomes part of a number.
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    // z and Z take no numbers, so their text is not scanned for values.
                    val values: FloatArray = if (s[0] != 'z' && s[0] != 'Z') {
                        try {
                            // Sized to the segment length because a segment can never hold more
                            // numbers than characters; copyFloats trims it to count afterwards.
                            val results = FloatArray(s.length)
                            var count = 0
                            // Scanning starts at 1 because index 0 holds the command letter.
                            var startPosition = 1
                            val totalLength = s.length
                            // Each pass of this loop reads one number. For example, "M10-5.5.5"
                            // yields 10, -5.5 and 0.5, since both the '-' and the second '.' start
                            // new numbers.
                            while (startPosition < totalLength) {
                                var prevIsExponent = false
                                var seenDot = false
                                var endOfNumber = false
                                // the current character already starts the next number
                                var explicitEnd = false
                                var currentIndex = startPosition
                                while (currentIndex < s.length) {
                                    val currentChar = s[currentIndex]
                                    // A space or a comma ends the current number, and that
                                    // separator is skipped by the +1 below.
                                    if (currentChar == ' ') {
                                        prevIsExponent = false
                                        endOfNumber = true
                                    } else if (currentChar == 'E' || currentChar == 'e') {
                                        prevIsExponent = true
                                    } else {
                                        when (currentChar) {
                                            ',' -> {
                                                prevIsExponent = false
                                                endOfNumber = true
                                            }
                                            '-' -> {
                                                // a '-' that does not follow an exponent starts a new number
                                                if (currentIndex != startPosition && !prevIsExponent) {
                                                    // explicitEnd keeps this '-' as the first character
                                                    // of the next number instead of skipping it. After
                                                    // an 'e', as in "1e-5", the '-' stays in the
                                                    // exponent.
                                                    endOfNumber = true
                                                    explicitEnd = true
                                                }
                                                prevIsExponent = false
                                            }
                                            '.' -> {
                                                // a second '.' starts a new number
                                                if (!seenDot) {
                                                    // A first dot is part of the number; only a second
                                                    // dot splits, as in ".5.5", which gives 0.5 and 0.5.
                                                    seenDot = true
                                                } else {
                                                    endOfNumber = true
                                                    explicitEnd = true
                                                }
                                                prevIsExponent = false
                                            }
                                            else -> prevIsExponent = false
                                        }
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    currentIndex++
                                }
                                // Two separators in a row yield an empty range here, which is
                                // skipped rather than parsed as a number.
                                if (startPosition < currentIndex) {
                                    // A malformed piece such as a lone "-" throws
                                    // NumberFormatException, which is rethrown below with the
                                    // whole segment in the message.
                                    results[count] = s.substring(startPosition, currentIndex).toFloat()
                                    count++
                                }
                                // An explicit end restarts the scan at the character that caused
                                // it, while an ordinary separator is stepped over.
                                startPosition = if (explicitEnd) currentIndex else currentIndex + 1
                            }
                            copyFloats(count, results)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$s\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    // The node takes the command letter as written, so upper case (absolute) and
                    // lower case (relative) commands stay distinct.
                    list.add(PathNode(s[0], values))
                }

                // Moving start to the letter just found and end one past it makes the next
                // nextStart call search after that letter.
                start = end
                end++
            }
            // When the loop ends with start on the last character, that single trailing letter,
            // such as a final z, has not been added yet and is added with no values.
            if ((end - start) == 1 && start < pathData.length) {
                list.add(PathNode(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        // Returns the index of the first ASCII letter at or after end other than e and E, or
        // s.length when there is none.
        private fun nextStart(s: String, end: Int): Int {
            var end = end
            var c: Char

            // The subtractions give Int products that are zero or negative only when c lies within
            // 'A'..'Z' or 'a'..'z'.
            while (end < s.length) {
                c = s[end]
                // Note that 'e' or 'E' are not valid path commands, but could be
                // used for floating point numbers' scientific notation.
                // Therefore, when searching for next command, we should ignore 'e'
                // and 'E'.
                if ((((c - 'A') * (c - 'Z') <= 0) || ((c - 'a') * (c - 'z') <= 0))
                    && c != 'e' && c != 'E'
                ) {
                    return end
                }
                end++
            }
            return end
        }

        @JvmStatic
        fun copyPathData(source: Array<PathNode>): Array<PathNode> {
            // Each element is rebuilt through PathNode's one-argument constructor, so the new
            // array does not share PathNode instances with the source.
            return Array(source.size) { i -> PathNode(source[i]) }
        }

        // Applies the CoroutineContext get rule to a single element: the element when its key
        // matches, otherwise null.
        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        // Applies the minusKey rule to a single element: removing its own key leaves
        // EmptyCoroutineContext, and any other key leaves the element unchanged.
        @JvmStatic
        fun withoutElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        // Merges element with context; when both hold an element with the same key, the one from
        // context replaces element.
        @JvmStatic
        fun combineContexts(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
            if (context !== EmptyCoroutineContext) {
                // The fold starts from element and adds each element of context after removing any
                // entry with that key. For example, element Dispatchers.IO with a context holding
                // Dispatchers.Main ends up with Main.
                context.fold<CoroutineContext>(element) { acc, next -> acc.minusKey(next.key) + next }
            } else {
                // The identity check against EmptyCoroutineContext skips the fold and returns
                // element as it is.
                element
            }

        // Applies the fold rule to a single element: operation runs exactly once, on initial and
        // the element.
        @JvmStatic
        fun <R> foldElement(
            element: CoroutineContext.Element,
            initial: R,
            operation: (R, CoroutineContext.Element) -> R
        ): R {
            return operation(initial, element)
        }
    }
}
