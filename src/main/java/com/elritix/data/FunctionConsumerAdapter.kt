/*
 * Wraps a Kotlin function so RxJava can use it as either a Consumer or a Function. The type code
 * picks the class the wrapped function is cast to, and for apply it also picks the cast on the
 * result. accept calls the function only for its side effect and drops its return value. apply
 * hands the result back, cast to the type the caller's stream expects. The type given at
 * construction must match the wrapped function's class and the shape of its result for the path
 * used, or a cast throws.
 */
package com.elritix.data

import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.domain.model.DialogRecommend
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.model.Message
import model.UserInfo
import app.model.WelfareSign

class FunctionConsumerAdapter(
    val function: Function1<*, *>,
    val type: Int
) : Consumer<Any?>, Function<Any, Any> {

    /**
     * Any type not listed here falls through to the SessionAction cast, so such a type must wrap a
     * SessionAction.
     */
    override fun accept(p1: Any?) {
        when (type) {
            2 -> (function as AuthModelAction).invoke(p1)
            7 -> (function as AuthModelAction).invoke(p1)
            9 -> (function as AccountAction).invoke(p1)
            10 -> (function as AccountAction).invoke(p1)
            12 -> (function as AuthModelAction).invoke(p1)
            15 -> (function as AuthModelAction).invoke(p1)
            18 -> (function as AuthModelAction).invoke(p1)
            20 -> (function as SessionAction).invoke(p1)
            23 -> (function as SessionAction).invoke(p1)
            26 -> (function as SessionAction).invoke(p1)
            28 -> (function as androidx.compose.runtime.snapshots.t_2).invoke(p1)
            else -> {
                (function as SessionAction).invoke(p1)
            }
        }
    }

    /**
     * Unlisted types, including those accept names (2, 7, 9, 10, 12, 15, 18, 20, 23, 26, 28),
     * reach the ModelMapper-to-DialogRecommend cast.
     */
    override fun apply(p0: Any): Any {
        return when (type) {
            0 -> (function as ModelMapper).invoke(p0) as Boolean
            1 -> (function as AuthModelAction).invoke(p0) as io.reactivex.SingleSource<*>
            3 -> (function as ModelMapper).invoke(p0) as Boolean
            4 -> (function as AuthModelAction).invoke(p0) as CompletableSource
            5 -> (function as ModelMapper).invoke(p0) as Message
            6 -> (function as AuthModelAction).invoke(p0) as io.reactivex.SingleSource<*>
            8 -> (function as ModelMapper).invoke(p0) as Boolean
            11 -> (function as ModelMapper).invoke(p0) as Message
            // The mapper runs only for its effect; its value is discarded and the stream always
            // receives true.
            13 -> {
                (function as ModelMapper).invoke(p0)
                true
            }
            14 -> (function as ModelMapper).invoke(p0) as Message
            16 -> (function as ModelMapper).invoke(p0) as UserInfo
            17 -> (function as AuthModelAction).invoke(p0) as CompletableSource
            19 -> (function as ModelMapper).invoke(p0) as WelfareSign
            21 -> (function as ModelMapper).invoke(p0) as Message
            22 -> (function as ModelMapper).invoke(p0) as Message
            24 -> (function as ModelMapper).invoke(p0) as Message
            25 -> (function as ModelMapper).invoke(p0) as Message
            else -> (function as ModelMapper).invoke(p0) as DialogRecommend
        }
    }

}
