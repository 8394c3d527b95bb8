/*
 * Routes each three-argument callback by kind. Kinds 0 and 1 open a delete-or-block and report
 * popup over a comment in the detail or list dialog. Kinds 2 to 6, 10 and 11 pass visibility
 * changes to a screen's handler, and most of those report exposure. Kind 7 hands a Throwable to a
 * wrapped one-argument function, and any other kind reloads the downloaded chapter ids. The target
 * must already be the type its kind expects, and the arguments are cast without a check, so a
 * mismatch throws ClassCastException.
 */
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

// Three-argument callbacks shared by several screens; [kind] selects the behaviour.
class CommentDialogActions(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any?
{

    override fun invoke(first: Any?, second: Any?, third: Any?): Any?
    {
        // Kinds 8 and 9, like any unlisted value, fall through to the chapter download branch.
        // That branch, kind 2 and kind 11 are the only ones returning something other than Unit.
        when (this.kind)
        {
            0 ->
            {
                // Here first is the anchor view, second the Comment and third its position; kind 1
                // takes the same arguments.
                val dialog = this.target as CommentDetailDialog
                val anchor = first as View
                val comment = second as Comment
                val position = third as Int
                val commentId = comment.id
                val userId = comment.userId
                val menuView = LayoutInflater.from(dialog.requireContext()).inflate(R.layout.book_comment_popup_more, null)
                val delete = menuView.findViewById<TextView>(R.id.tooltips_delete)
                val report = menuView.findViewById<TextView>(R.id.tooltips_report)
                // The first menu item reads delete, with a delete icon, only when the comment's
                // userId equals ServiceLocator.getUserLevel(). For any other value it offers block
                // with a block icon.
                delete.text = dialog.getString(
                    if (userId == ServiceLocator.getUserLevel()) R.string.delete else R.string.block
                )
                delete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userId == ServiceLocator.getUserLevel()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                    0,
                    0,
                    0
                )
                report.text = dialog.getString(R.string.report_upper)
                // The listeners and the highlight factory receive 2 here and 3 in kind 1. Apart
                // from the dialog type and the root view, that is the only difference between the
                // two branches.
                delete.setOnClickListener(CommentMenuClickListener(userId, dialog, position, commentId, 2))
                report.setOnClickListener(BookDetailClickListener(dialog, commentId, 2))
                // The popup is attached to the dialog's own dialogFrame. binding!! throws
                // NullPointerException if the dialog has no binding at this point.
                val coordinatorRoot: FrameLayout = (dialog.binding!! as CommentDialogBinding).dialogFrame
                val popup = Dispatcher(coordinatorRoot)
                popup.addHighlightBlock(GuideHighlightFactory(anchor, menuView, 2))
                popup.disableHighlight()
                popup.enableBackInterception()
                // The dispatcher is stored on the dialog before showHighlight runs, so the dialog
                // already holds it when the popup appears.
                dialog.dispatcher = popup
                popup.showHighlight()
                return Unit
            }
            1 ->
            {
                val dialog = this.target as CommentListDialog
                val anchor = first as View
                val comment = second as Comment
                val position = third as Int
                val commentId = comment.id
                val userId = comment.userId
                val menuView = LayoutInflater.from(dialog.requireContext()).inflate(R.layout.book_comment_popup_more, null)
                val delete = menuView.findViewById<TextView>(R.id.tooltips_delete)
                val report = menuView.findViewById<TextView>(R.id.tooltips_report)
                delete.text = dialog.getString(
                    if (userId == ServiceLocator.getUserLevel()) R.string.delete else R.string.block
                )
                delete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userId == ServiceLocator.getUserLevel()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                    0,
                    0,
                    0
                )
                report.text = dialog.getString(R.string.report_upper)
                // This is the same menu as kind 0, but 3 goes to the listeners and the factory,
                // and the popup is attached to dialogContainer.
                delete.setOnClickListener(CommentMenuClickListener(userId, dialog, position, commentId, 3))
                report.setOnClickListener(BookDetailClickListener(dialog, commentId, 3))
                val coordinatorRoot: ConstraintLayout = (dialog.binding!! as DialogCommentListBinding).dialogContainer
                val popup = Dispatcher(coordinatorRoot)
                popup.addHighlightBlock(GuideHighlightFactory(anchor, menuView, 3))
                popup.disableHighlight()
                popup.enableBackInterception()
                dialog.dispatcher = popup
                popup.showHighlight()
                return Unit
            }
            2 ->
            {
                // The nullable casts let null arguments through, and the helper's return value
                // goes back to the caller unchanged.
                return RankingController.onBookItemVisibleChange(
                    this.target as RankingController,
                    first as RankBook?,
                    second as Boolean?,
                    third as Int?
                )
            }
            3 ->
            {
                val fragment = this.target as RankingFragment2
                val book = first as RankBook
                val isVisible = second as Boolean
                val position = third as Int
                // Here first is the book, second its visibility and third its position, which
                // fills both of the first two ItemSensorData slots. The book id, rankTabIndex and
                // rankId are passed as strings under the source ranking.
                HomeExposureViewModel.reportBookExposure(
                    fragment.homeExposureViewModel,
                    isVisible,
                    "ranking",
                    ItemSensorData(
                        position,
                        position,
                        5656,
                        null,
                        book.bookId.toString(),
                        null,
                        fragment.rankTabIndex.toString(),
                        fragment.rankArgs.rankInfo.rankId.toString(),
                        fragment.rankArgs.rankInfo.rankType,
                        book.trackId,
                        book.trackSource
                    )
                )
                return Unit
            }
            4 ->
            {
                val fragment = this.target as ChannelRecommendFragment
                val recommendId = first as String
                val isVisible = second as Boolean
                val position = third as Int
                // The report takes the position first, then the recommendId, the fixed source
                // channel and the visibility.
                fragment.homeExposureViewModel.reportRecommendExposure(position, recommendId, "channel", isVisible)
                return Unit
            }
            5 ->
            {
                val fragment = this.target as RecommendMoreFragment
                // second is ignored. first and third arrive as nullable, and the !! below throws
                // NullPointerException when either is null.
                val isItemViewVisible = first as Boolean?
                val itemSensorData = third as ItemSensorData?
                val viewModel = fragment.homeExposureViewModel
                HomeExposureViewModel.reportBookExposure(
                    viewModel,
                    isItemViewVisible!!,
                    "home",
                    itemSensorData!!
                )
                return Unit
            }
            6 ->
            {
                val fragment = this.target as PriteRixFragment
                val recommendId = first as String
                val isVisible = second as Boolean
                val position = third as Int
                // This is the same report as kind 4, with channel as the source.
                fragment.homeExposureViewModel.reportRecommendExposure(position, recommendId, "channel", isVisible)
                return Unit
            }
            7 ->
            {
                // The target may be any one-argument function, and it receives first as a
                // Throwable or null. second and third are ignored, and the function's result is
                // dropped in favour of Unit.
                @Suppress("UNCHECKED_CAST")
                (this.target as Function1<Any?, Any?>).invoke(first as Throwable?)
                return Unit
            }
            10 ->
            {
                val fragment = this.target as LandeTroFragment
                val recommendId = first as String
                val isVisible = second as Boolean
                val position = third as Int
                // This is the same as kind 4, but reported under the source popup.
                fragment.homeExposureViewModel.reportRecommendExposure(position, recommendId, "popup", isVisible)
                return Unit
            }
            11 ->
            {
                return LandeTroController.fullVisibleChangeAdapter(
                    this.target as LandeTroController,
                    first as Boolean?,
                    second as String?,
                    third as String?
                )
            }
            else ->
            {
                val viewModel = this.target as ChapterDownloadViewModel
                // Here first is ignored. The ids are compared as Int: for chapterIds [12, 13] and
                // a list whose first item has chapterId 12, the flag is true, and for a first item
                // of 13 it is false. An empty chapterIds or empty items list throws instead.
                val chapterIds = second as List<*>
                val downList = third as ChapterDownloadList
                val downloadedIds = viewModel.downloadedChapterIds
                // The cached ids are replaced, not merged: they are cleared, then refilled from
                // dataSource for the view model's bookId.
                if (downloadedIds.isNotEmpty()) {
                    downloadedIds.clear()
                }
                downloadedIds.addAll(viewModel.dataSource.getDownloadedChapterIds(viewModel.bookId))
                // The list, and whether its first item is the first requested chapter
                return Pair(
                    downList,
                    downList.items[0].chapterId == (chapterIds.first() as Number).toInt()
                )
            }
        }
    }
}
