/*
 * Every call casts the delegate to the concrete type its kind expects and then invokes it, so a
 * kind paired with another delegate type throws ClassCastException on first use. One instance can
 * serve as mapper, consumer and predicate. For example, kind 6 with a BookShelfSyncMapper makes
 * apply return that mapper's Rx source.
 */
package com.elritix.data

import androidx.compose.runtime.snapshots.t_2
import androidx.compose.runtime.MultiLambda
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate

/**
 * 包装一个函数，按 [kind] 区分其来源，可用作 accept / apply / test 回调。
 */
class LambdaAdapter(val delegate: (Any?) -> Any?, val kind: Int) :
    ValueFunction,
    Predicate<Any>,
    ValueConsumer {

    /**
     * Kinds not listed here, such as 5, 7, 15 or 16, reach the else branch and need a
     * ModelFunction delegate.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> (delegate as RepositoryFunction).invoke(t)
        1 -> (delegate as SourceFunction).invoke(t)
        // Kinds 2, 3 and 4 all need a BookFunction delegate.
        2 -> (delegate as BookFunction).invoke(t)
        3 -> (delegate as BookFunction).invoke(t)
        4 -> (delegate as BookFunction).invoke(t)
        6 -> (delegate as BookShelfSyncMapper).invoke(t)
        8 -> (delegate as ModelFunction).invoke(t)
        9 -> (delegate as ModelFunction).invoke(t)
        10 -> (delegate as ModelFunction).invoke(t)
        11 -> (delegate as t_2).invoke(t)
        12 -> (delegate as RepositoryFunction).invoke(t)
        13 -> (delegate as ModelFunction).invoke(t)
        14 -> (delegate as ModelFunction).invoke(t)
        18 -> (delegate as ModelFunction).invoke(t)
        19 -> (delegate as ModelFunction).invoke(t)
        20 -> (delegate as ModelFunction).invoke(t)
        21 -> (delegate as ModelFunction).invoke(t)
        22 -> (delegate as ModelFunction).invoke(t)
        23 -> (delegate as ModelFunction).invoke(t)
        24 -> (delegate as ModelFunction).invoke(t)
        25 -> (delegate as ModelFunction).invoke(t)
        27 -> (delegate as ModelFunction).invoke(t)
        28 -> (delegate as ModelFunction).invoke(t)
        else -> (delegate as ModelFunction).invoke(t)
    }

    /**
     * The delegate's result is discarded. Kinds other than 7, 14, 15, 16 and 28 require a MultiLambda delegate.
     */
    override fun accept(t: Any?) {
        // The same kind can need a different delegate here than in apply: kinds 14 and 28 need a
        // ModelFunction for apply but a chapter handler or consumer for accept.
        when (kind) {
            7 -> (delegate as RepositoryFunction).invoke(t)
            // A fetched chapter goes to the chapter cache (ChapterDetailCallable).
            14 -> (delegate as ChapterDetailHandler).invoke(t)
            15 -> (delegate as ActionFunction).invoke(t)
            16 -> (delegate as ActionFunction).invoke(t)
            // The chapter list's catalog goes to the book's cache (ChapterListCallable).
            28 -> (delegate as ChapterDetailConsumer).invoke(t)
            else -> (delegate as MultiLambda).invoke(t)
        }
    }

    /**
     * Every kind needs a ModelFunction here, and a null or non-Boolean result throws on the cast
     * instead of reading as false.
     */
    override fun test(t: Any): Boolean = when (kind) {
        5 -> (delegate as ModelFunction).invoke(t) as Boolean
        else -> (delegate as ModelFunction).invoke(t) as Boolean
    }
}
