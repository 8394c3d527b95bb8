/*
 * Turns a Message into a Success LoadResult holding the BenefitItem passed at construction. The
 * argument must be a Message or the cast throws, and the message's contents never affect the
 * result.
 */
package com.alvozo.app.ui.rewards

import functions.Callback2
import app.model.BenefitItem
import app.model.Message
import app.net.mime.LoadResult
import state.Success

/** Wraps the benefit item in a successful LoadResult for every incoming message. */
class RewardsStateMapper(
    val kind: Int,
    val source: BenefitItem,
) : Callback2 {
    override fun invoke(it: Any?): Any {
        it as Message
        // Kinds 0 to 4 and any other value all build the same result.
        return when (kind) {
            0 -> LoadResult<Any?>(Success, source)
            1 -> LoadResult<Any?>(Success, source)
            2 -> LoadResult<Any?>(Success, source)
            3 -> LoadResult<Any?>(Success, source)
            4 -> LoadResult<Any?>(Success, source)
            else -> LoadResult<Any?>(Success, source)
        }
    }
}
