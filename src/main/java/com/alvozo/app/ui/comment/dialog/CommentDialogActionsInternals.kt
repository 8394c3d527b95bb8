package com.alvozo.app.ui.comment.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CommentDialogBinding
import app.ui.binding.DialogCommentListBinding
import app.channel.recommend.ChannelRecommendFragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookDetailClickListener
import com.alvozo.app.ui.bookdetail.CommentMenuClickListener
import com.alvozo.app.ui.bookdetail.GuideHighlightFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.library.dialog.LandeTroController
import com.alvozo.app.ui.ranking.RankingController
import com.alvozo.app.ui.ranking.RankingFragment2
import comment.Comment
import app.reader.download.ChapterDownloadViewModel
import app.dispatch3.Dispatcher
import app.locator.ServiceLocator
import app.model.ChapterDownloadList
import app.model.RankBook
import app.recommend.RecommendMoreFragment
import landetro.LandeTroFragment
import app.priterix.PriteRixFragment

/*
 * The kinds of CommentDialogActions that stand in for kotlinx-coroutines internals (the Mutex
 * cancellation handler, kind 8, with its constructor, and a semaphore release, kind 9), moved
 * aside from CommentDialogActions: nothing in the app constructs those kinds. Kept out of the
 * build (see the README).
 */
class CommentDialogActionsInternals(@JvmField val target: Any?, @JvmField val kind: Int) {

    // Cancellation handler that releases the mutex; the waiter itself is not used.
    constructor(mutex: kotlinx.coroutines.sync.d, waiter: kotlinx.coroutines.sync.b_2) : this(mutex, 8)

    fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (this.kind) {
            8 ->
            {
                val mutex = this.target as kotlinx.coroutines.sync.d
                // The field is cleared before f is called on the mutex.
                kotlinx.coroutines.sync.d.h.set(mutex, null)
                mutex.f(null)
                return Unit
            }
            9 ->
            {
                (this.target as kotlinx.coroutines.sync.g_2).b()
                return Unit
            }
        }
        return Unit
    }
}
