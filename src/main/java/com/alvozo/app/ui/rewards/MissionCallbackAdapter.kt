/*
 * Wraps one untyped function so it can serve as an Rx consumer or mapping function, with caseIndex
 * choosing the concrete delegate type and, in apply, whether the result must be a Resource or a
 * SingleSource. Each index must be paired with the matching delegate. A mismatch is not caught at
 * construction but throws ClassCastException on the first value.
 */
package com.alvozo.app.ui.rewards

import functions.ValueConsumer
import functions.ValueFunction
import com.alvozo.app.ui.library.LibraryResultMapper
import io.reactivex.SingleSource
import resource.Resource

class MissionCallbackAdapter(
    val delegate: (Any?) -> Any?,
    val caseIndex: Int
) : ValueConsumer, ValueFunction {

    /**
     * Used as a side-effect consumer. Any index not listed, including unknown ones, is treated as
     * a MissionIdsAction.
     */
    override fun accept(value: Any?) {
        when (caseIndex) {
            0, 2, 5, 14, 15, 18 -> (delegate as MissionViewModelAction).invoke(value)
            21, 23 -> (delegate as MissionRewardAction).invoke(value)
            else -> (delegate as MissionIdsAction).invoke(value)
        }
    }

    /**
     * The result is cast to Resource or SingleSource depending on the case. A delegate returning
     * the other kind throws here.
     */
    override fun apply(value: Any): Any = when (caseIndex) {
        // Shown callers rely on these pairings: 3, 4, 7 and 9 with BenefitItemMapper, 6 with
        // MultiLambda, 8 and 11 with LibraryResultMapper, and 10 with MissionIdsAction.
        1, 11, 13, 19 -> (delegate as LibraryResultMapper).invoke(value) as Resource<*>
        3, 4, 7, 9, 12, 17 -> (delegate as BenefitItemMapper).invoke(value) as Resource<*>
        6 -> (delegate as androidx.compose.runtime.MultiLambda).invoke(value) as SingleSource<*>
        8, 16 -> (delegate as LibraryResultMapper).invoke(value) as SingleSource<*>
        10 -> (delegate as MissionIdsAction).invoke(value) as Resource<*>
        20 -> (delegate as MissionRewardAction).invoke(value) as SingleSource<*>
        else -> (delegate as LibraryResultMapper).invoke(value) as Resource<*>
    }
}
