package app.gift.vote

import androidx.compose.runtime.f1_2
import androidx.compose.runtime.snapshots.a0_2
import app.framework.common.ui.reader_group.ChapterLoadAction
import app.search.ui.SearchEventHandler
import app.comments.LambdaDispatcher
import app.profile.ApiError
import app.model.Pagination

/**
 * One class implements several callback interfaces. The kind decides both the target's expected
 * type and the call, so a kind paired with a target of another type throws ClassCastException.
 */
class DispatchHandler(
    val target: Any,
    val kind: Int
) : functions.ValueConsumer,
    functions.ValueFunction {

    /**
     * Kinds 0 to 8 forward the value unchanged to their handler. Any other kind expects a
     * ChapterLoadAction target.
     */
    override fun accept(t : Any?) {
        when (kind) {
            // Kinds 0 to 4 (a RewardEventHandler target) are in DispatchHandlerInternals, out of the
            // build: nothing in the app builds them, and no app class is that handler.
            0, 1, 2, 3, 4 -> throw ClassCastException("DispatchHandler kind $kind: see DispatchHandlerInternals")
            5 -> (target as SearchEventHandler).invoke(t)
            6 -> (target as SearchEventHandler).invoke(t)
            7 -> (target as SearchEventHandler).invoke(t)
            8 -> (target as SearchEventHandler).invoke(t)
            else -> (target as ChapterLoadAction).invoke(t)
        }
    }

    /**
     * Each listed kind casts the result to its model type. Unlisted kinds, such as 14 or 21, reach
     * the else branch.
     */
    override fun apply(p1: Any): Any {
        return when (kind) {
            10 -> (target as f1_2).invoke(p1) as ApiError
            11 -> (target as f1_2).invoke(p1) as Pagination
            12 -> (target as a0_2).invoke(p1) as Pagination
            13 -> (target as f1_2).invoke(p1) as ApiError
            15 -> (target as f1_2).invoke(p1) as nl.PaginationResponseModel
            16 -> (target as f1_2).invoke(p1) as List<*>
            18 -> (target as LambdaDispatcher).invoke(p1) as Pagination
            19 -> (target as LambdaDispatcher).invoke(p1) as Pagination
            // Kinds 9, 17, 20 and the rest (a Guava cache, AppLovin's ad internals) are in
            // DispatchHandlerInternals, out of the build: the app builds only kinds 14 (as a
            // consumer) and 15.
            else -> throw ClassCastException("DispatchHandler kind $kind: see DispatchHandlerInternals")
        }
    }
}
