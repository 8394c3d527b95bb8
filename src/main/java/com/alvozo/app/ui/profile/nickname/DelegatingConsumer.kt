package com.alvozo.app.ui.profile.nickname

import app.net.mime.ErrorState
import app.net.mime.LoadResult
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands Rx callbacks to [target]. As a consumer, every kind passes the value to the target
 * function. As an error mapper, kind 19 (a ranking page's request, the target being its view
 * model) turns the error into a failed LoadResult; other kinds return the target function's
 * result.
 */
class DelegatingConsumer(val target: Any, val kind: Int) : Consumer<Any?>, Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    private fun call(value: Any?): Any? = (target as (Any?) -> Any?).invoke(value)

    override fun accept(t: Any?) {
        call(t)
    }

    override fun apply(t: Any): Any = when (kind) {
        19 -> LoadResult(app.book.query.ErrorMapper.resolve(t as Throwable).let { ErrorState(it.code, it.desc) }, null)
        else -> call(t)!!
    }
}
