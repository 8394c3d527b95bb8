/*
 * One object answers several callback interfaces, and its kind decides what each call does with
 * target. accept hands values on, invoke calls into its argument with target, a forwards events,
 * and apply runs target and checks its result's type. A kind that a method has no branch for is
 * ignored by accept and falls to the else branch everywhere else, so kind and target must be
 * chosen as a pair.
 */
package app.gift.vote

import androidx.compose.runtime.f1_2
import androidx.compose.runtime.snapshots.a0_2
import app.framework.common.ui.reader_group.ChapterLoadAction
import app.search.ui.SearchEventHandler
import app.comments.LambdaDispatcher
import com.applovin.impl.j5_2
import com.google.android.exoplayer2.l0_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.p
import com.google.android.exoplayer2.y0_2
import com.google.common.cache.u_2
import app.profile.ApiError
import app.model.BookCommentLabelModel
import app.model.Pagination

/**
 * The parts of DispatchHandler that nothing in the app reaches, moved here verbatim (02:50 decision):
 * the ExoPlayer listener calls (kinds 22 to 27), AppLovin's event callback, the reward handler kinds
 * 0 to 4, and the model casts of kinds 9, 17, 20 and the Guava cache branch. The app builds only
 * kinds 14 and 15 (CommentLoader). This file stays out of the build.
 */
class DispatchHandlerInternals(
    val target: Any,
    val kind: Int
) : w.a,
    com.applovin.impl.sdk.d.b_2,
    qb.f_2,
    com.google.common.base.q_2 {

    /**
     * Kinds 0 to 4 all pass the value to the target as a RewardEventHandler; any other kind
     * ignores the value.
     */
    fun accept(t : Any?) {
        when (kind) {
            0 -> (target as RewardEventHandler).invoke(t)
            1 -> (target as RewardEventHandler).invoke(t)
            2 -> (target as RewardEventHandler).invoke(t)
            3 -> (target as RewardEventHandler).invoke(t)
            4 -> (target as RewardEventHandler).invoke(t)
        }
    }

    /**
     * Here p1 is the receiver and target the argument; any kind outside 22 to 26, 27 included,
     * takes the else branch and needs target to be an f_2.
     */
    override fun invoke(p1 : Any?) {
        when (kind) {
            22 -> {
                (p1 as y0_2).e(target as l0_2)
            }
            23 -> {
                (p1 as y0_2).t(target as nb.u_2)
            }
            24 -> {
                (p1 as y0_2).b(target as db.c)
            }
            25 -> {
                (p1 as y0_2).e((target as p).a.Q)
            }
            26 -> {
                (p1 as y0_2).f(target as Metadata)
            }
            else -> {
                (p1 as y0_2).d(target as com.google.android.exoplayer2.f_2)
            }
        }
    }

    /**
     * The kind plays no part: every call forwards target, which must be an e_2, and the event,
     * which may be null.
     */
    override fun a(event : com.applovin.impl.sdk.d.a?) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, event)
    }

    /**
     * Each listed kind runs target on p1 and casts the result, so a result of another type throws
     * ClassCastException; kind 14 and unlisted kinds hand p1 to target's b.k and return p1
     * unchanged.
     */
    override fun apply(p1: Any?): Any? {
        return when (kind) {
            9 -> (target as LambdaDispatcher).invoke(p1) as BookCommentLabelModel
            10 -> (target as f1_2).invoke(p1) as ApiError
            11 -> (target as f1_2).invoke(p1) as Pagination
            12 -> (target as a0_2).invoke(p1) as Pagination
            13 -> (target as f1_2).invoke(p1) as ApiError
            15 -> (target as f1_2).invoke(p1) as nl.PaginationResponseModel
            16 -> (target as f1_2).invoke(p1) as List<*>
            17 -> (target as LambdaDispatcher).invoke(p1) as nl.BookDetailModel
            18 -> (target as LambdaDispatcher).invoke(p1) as Pagination
            19 -> (target as LambdaDispatcher).invoke(p1) as Pagination
            20 -> com.applovin.impl.sdk.ad.b_2.r(target as com.applovin.impl.sdk.ad.f_2, p1 as j5_2)
            else -> {
                (target as u_2).b.k(p1)
                p1
            }
        }
    }
}
