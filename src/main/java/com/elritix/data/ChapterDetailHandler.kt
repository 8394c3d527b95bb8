/*
 * Adapts a one-argument callback to a ChapterDetailConsumer by casting the incoming value to
 * ChapterDetailNewModel and handing it on.
 */
package com.elritix.data

import functions.Callback2
import com.elritix.data.network.model.ChapterDetailNewModel

class ChapterDetailHandler(val consumer: ChapterDetailConsumer, val type: Int) : Callback2 {
    override fun invoke(value: Any?): Any? {
        // A null value or a value of any other type throws here, before the consumer is reached.
        val model = value as ChapterDetailNewModel
        when (type) {
            0 -> consumer.invoke(model)
            else -> consumer.invoke(model)
        }
        return Unit
    }
}
