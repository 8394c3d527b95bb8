/*
 * Adapts many unrelated two-argument operations to one TwoArgCallback, picking the operation by
 * the caseIndex given at construction. Each call to invoke casts its two untyped arguments to the
 * types that case expects, then runs a lambda or forwards to another function. A caller must pass
 * arguments matching the chosen index, or the cast throws ClassCastException. Several cases are
 * fold steps over coroutine context elements; others check intents, pair chapter data, or pass
 * notification permission results and push tokens on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.framework.common.ui.reader_group

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.credentials.t_2
import app.billing.ChapterStatus
import app.model.ChapterDownloadList
import app.model.DLMessage
import app.util.helpers.enqueuePushRegisterWorker
import com.inmobi.media.Hc
import com.inmobi.media.pi_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.c
import com.moloco.sdk.publisher.e
import com.moloco.sdk.publisher.h
import com.alvozo.app.ui.message.NotificationController
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.json.JSONObject
import functions.TwoArgCallback

// Two-argument callbacks, selected by [caseIndex].
class ReaderGroupFunction2(val caseIndex: Int) :
    TwoArgCallback {
    /**
     * Indices 4, 5, 20 and any other value not listed fall to the else branch, while 15, 16, 21
     * and 27 always throw.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any?  = when (this.caseIndex) {
        // Returns both arguments unchanged as a Pair, with the status first and the download list
        // second.
        0 -> ({ chapterStatus: ChapterStatus, downloadList: ChapterDownloadList -> 
                    Pair(chapterStatus, downloadList)
                })(p1 as ChapterStatus, p2 as ChapterDownloadList)
        1 -> h(p1 as RewardedInterstitialAd, p2 as MolocoAdError.AdCreateError)
        2 -> e(p1 as NativeAd, p2 as MolocoAdError.AdCreateError)
        3 -> c(p1 as InterstitialAd, p2 as MolocoAdError.AdCreateError)
        // True when some activity can handle the intent, because resolveActivity returns null when
        // nothing matches.
        6 -> ({ packageManager: PackageManager, intent: Intent -> intent.resolveActivity(packageManager) != null })(p1 as PackageManager, p2 as Intent)
        // Ignores both values and returns Unit, so this case only satisfies the callback shape.
        7 -> ({ oldValue: Int, newValue: Int -> })(p1 as @ParameterName(name = "oldValue") Int, p2 as @ParameterName(name = "newValue") Int)
        8 -> ({ permissionGranted: Boolean, message: DLMessage -> NotificationController.handlePermissionState(permissionGranted, message) })(p1 as @ParameterName(name = "permissionGranted") Boolean, p2 as DLMessage)
        9 -> ({ permissionGranted: Boolean, message: DLMessage -> NotificationController.handlePermissionChange(permissionGranted, message) })(p1 as @ParameterName(name = "permissionGranted") Boolean, p2 as DLMessage)
        10 -> ({ granted: Boolean, message: DLMessage -> NotificationController.handlePermissionCheck(granted, message) })(p1 as @ParameterName(name = "granted") Boolean, p2 as DLMessage)
        11 -> Hc.a(p1 as Bundle?, p2 as String)
        12 -> pi_2.a(p1 as String, p2 as Map<*, *>)
        13 -> TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)
        14 -> ({ type: String, token: String ->
                    when (type) {
                        "Google" -> {
                            // Only the type "Google" stores the token under fcm_token and then
                            // enqueues the push register worker; any other type does nothing and
                            // returns Unit.
                            t_2.b.edit().putString("fcm_token", token).apply()
                            enqueuePushRegisterWorker()
                        }
                    }
                })(p1 as String, p2 as String)
        // Kinds 15, 16, 21 and 27 (kotlinx.serialization and coroutines internals) are in
        // ReaderGroupFunction2Internals.kt: nothing in the build makes them.
        15, 16, 21, 27 -> throw IllegalStateException("ReaderGroupFunction2 kind $caseIndex")
        // Cases 17 and 18 both test only whether the character is a space, and the Int argument is
        // ignored.
        17 -> ({ pChar: Char, pInt: Int -> pChar == ' ' })(p1 as Char, p2 as Int)
        18 -> ({ pChar: Char, pInt: Int -> pChar == ' ' })(p1 as Char, p2 as Int)
        // Returns the character at the given index; the index is not range-checked here, so an
        // out-of-range value fails inside the CharSequence.
        19 -> ({ pVar: CharSequence, pInt: Int -> pVar[pInt] })(p1 as CharSequence, p2 as Int)
        // Fold step for adding one element to a context: any element with the same key is removed
        // first, so the new one replaces it. Example: accumulated Job and Dispatcher plus a new
        // name element leaves Job as the left part and gives ((Job, name), Dispatcher).
        22 -> ({ pAc: CoroutineContext, pCompositeux: CoroutineContext.Element ->  
                        val minusKey = pAc.minusKey(pCompositeux.key)
                        // When nothing else remains after the removal, the element alone is the
                        // whole result.
                        if (minusKey === EmptyCoroutineContext) pCompositeux
                        else {
                            // keep the interceptor last in the context
                            val interceptor = minusKey[ContinuationInterceptor]
                            if (interceptor == null) CombinedContext(minusKey, pCompositeux)
                            else {
                                val left = minusKey.minusKey(ContinuationInterceptor)
                                // With no other elements besides the interceptor, the new element
                                // goes directly before it.
                                if (left === EmptyCoroutineContext) CombinedContext(pCompositeux, interceptor)
                                else CombinedContext(CombinedContext(left, pCompositeux), interceptor)
                            }
                        }
                    })(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        // Returns the accumulator unchanged and never looks at the element.
        23 -> ({ pCompositeAny: Boolean, pCompositeEl: CoroutineContext.Element ->
                        pCompositeAny
                    })(p1 as Boolean, p2 as CoroutineContext.Element)
        // Cases 24 and 25 both just add the element to the accumulator with plus.
        24 -> ({ pAcc: CoroutineContext, pCompositeux: CoroutineContext.Element -> pAcc.plus(pCompositeux) })(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        25 -> ({ pAcc: CoroutineContext, pCompositeux: CoroutineContext.Element -> pAcc.plus(pCompositeux) })(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        // Plain equality of the two arguments through equals, so two nulls compare equal.
        26 -> p1 == p2
        // counts ThreadContextElement elements; a count of 0 is replaced by the element itself
        28 -> ({ countOrElement: Any?, pCompositeux: CoroutineContext.Element ->
                    if (pCompositeux is ThreadContextElement<*>) {
                        // Example: accumulator 0 and a first ThreadContextElement gives the element itself. A
                        // second ThreadContextElement sees a non-Int, counts it as 1 and returns 2, and a third
                        // returns 3.
                        val count = countOrElement as? Int ?: 1
                        if (count == 0) pCompositeux else count + 1
                    } else countOrElement
                })(p1, p2 as CoroutineContext.Element)
        // keeps the first ThreadContextElement found
        else -> ({ found: ThreadContextElement<*>?, pCompositeux: CoroutineContext.Element ->
                    found ?: pCompositeux as? ThreadContextElement<*>
                })(
            p1 as ThreadContextElement<*>?,
            p2 as CoroutineContext.Element
        )
    }
}
