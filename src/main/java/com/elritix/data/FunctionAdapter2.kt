/*
 * Wraps one callback so it can serve as either a consumer or a mapping function, with an integer
 * kind deciding how the callback is cast and what type its result is checked against. The creator
 * must pick the kind that matches the callback's class. accept and apply each switch on kind
 * separately, so a kind can be valid on one path and fall to the other path's else case.
 */
package com.elritix.data

import app.framework.common.ui.reader_group.CaseDispatchFunction
import functions.Callback2
import com.alvozo.app.ui.bookdetail.index.BookDetailIndexFunction
import com.alvozo.app.ui.reader.end.MessageCollector
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper as ViewModelMapper
import com.elritix.domain.model.ChapterDetail
import functions.ValueConsumer
import functions.ValueFunction
import model.ActionItem
import model.ActionResult
import app.model.Benefits
import app.model.BookAndExtension
import model.BookRecord
import app.model.ChapterPurchase
import app.model.FanRanksList
import app.model.FreeChapterDownload
import app.model.LastPageBookInfo
import app.model.Message
import app.model.ReaderWelfareCenter
import app.model.Score

/**
 * kind is fixed when the instance is built and is read on every call. A kind that one method does
 * not list goes to that method's else branch: kind 7 in apply, for example, is cast to
 * CaseDispatchFunction.
 */
class FunctionAdapter2(val function: Callback2, val kind: Int) : ValueFunction, ValueConsumer {


    /**
     * Hands t to the callback and ignores anything it returns. Kinds 14 and 16 share
     * ChapterDetailHandler, while kind 7 and every unlisted kind go to ChapterDetailConsumer. If
     * the callback's class does not match its kind, the cast throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (kind) {
            7 -> (function as ChapterDetailConsumer).invoke(t)
            10 -> (function as BookDetailIndexFunction).invoke(t)
            11 -> (function as MessageCollector).invoke(t)
            14 -> (function as ChapterDetailHandler).invoke(t)
            16 -> (function as ChapterDetailHandler).invoke(t)
            else -> (function as ChapterDetailConsumer).invoke(t)
        }
    }

    /**
     * Returns the callback's result after casting it to the type the kind names, so a wrong result
     * type fails here rather than further downstream. For example, kind 6 needs a ReadLogMapper
     * that returns a Set, and kind 18 a RemoteModelMapper that returns a FreeChapterDownload.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> (function as ViewModelMapper).invoke(t) as Message
            1 -> (function as ViewModelMapper).invoke(t) as ReaderWelfareCenter
            2 -> (function as ViewModelMapper).invoke(t) as ActionResult
            3 -> (function as ViewModelMapper).invoke(t) as Benefits
            4 -> (function as ViewModelMapper).invoke(t) as ActionItem
            5 -> (function as ViewModelMapper).invoke(t) as ActionItem
            6 -> (function as ReadLogMapper).invoke(t) as Set<*>
            8 -> (function as ViewModelMapper).invoke(t) as ChapterPurchase
            9 -> (function as ViewModelMapper).invoke(t) as Message
            12 -> (function as ViewModelMapper).invoke(t) as Message
            13 -> (function as ViewModelMapper).invoke(t) as ChapterDetail
            15 -> (function as ViewModelMapper).invoke(t) as ChapterDetail
            17 -> (function as ViewModelMapper).invoke(t) as ChapterDetail
            // Kinds 18 and 20 to 27 expect a RemoteModelMapper; most of the other listed kinds
            // expect the view-model mapper.
            18 -> (function as RemoteModelMapper).invoke(t) as FreeChapterDownload
            19 -> (function as ViewModelMapper).invoke(t) as List<*>
            20 -> (function as RemoteModelMapper).invoke(t) as BookRecord
            21 -> (function as RemoteModelMapper).invoke(t) as BookAndExtension
            22 -> (function as RemoteModelMapper).invoke(t) as FanRanksList
            23 -> (function as RemoteModelMapper).invoke(t) as Score
            24 -> (function as RemoteModelMapper).invoke(t) as List<*>
            25 -> (function as RemoteModelMapper).invoke(t) as List<*>
            26 -> (function as RemoteModelMapper).invoke(t) as LastPageBookInfo
            27 -> (function as RemoteModelMapper).invoke(t) as Message
            else -> (function as CaseDispatchFunction).invoke(t) as List<*>
        }
    }
}
