/*
 * One object serves as an Rx Consumer, Predicate or Function around a single callback. accept and
 * apply cast the callback by kind, and a callback of another type throws ClassCastException. test
 * always treats the callback as a CommentDialogHandler returning a Boolean.
 */
package com.alvozo.app.ui.bookdetail

import app.download.DateQueryFunction as CommentEventConverter
import com.elritix.data.NotificationHeaderModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as RxFunction
import io.reactivex.functions.Predicate

// Adapts a callback to the Rx functional interfaces; kind selects the callback class.
class RxFunctionAdapter(private val callback: (Any?) -> Any?, private val kind: Int) :
    Consumer<Any?>, Predicate<Any?>, RxFunction<Any?, Any?> {
    /**
     * For example, kind 3 casts to BookDetailCallback and kind 20 to NotificationHeaderModel.
     * Kinds 26, 27 and any unlisted value all call a CommentDialogHandler.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            in 0..4 -> {
                (callback as BookDetailCallback).invoke(p0)

            }

            in 5..8, in 10..16, 18, 19, 22,23,24,25 -> {
                (callback as PresenterCallback).invoke(p0)

            }

            20 , 21-> {
                (callback as NotificationHeaderModel).invoke(p0)
            }

            26-> {
                (callback as CommentDialogHandler).invoke(p0)
            }else -> {
                (callback as CommentDialogHandler).invoke(p0)
            }
        }
    }

    /**
     * A null result from the callback throws NullPointerException at the closing !!, because Rx
     * map cannot emit null.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            9->{
                (callback as PresenterCallback).invoke(p0)

            }
            17 -> {
                (callback as CommentEventConverter).invoke(p0)
            }

             else -> {
                (callback as CommentDialogHandler).invoke(p0)
            }
       }!!
    }

    override fun test(p0: Any): Boolean {
        return (callback as CommentDialogHandler)
            .invoke(p0) as Boolean
    }

}
