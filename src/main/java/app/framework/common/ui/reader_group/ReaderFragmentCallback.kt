/*
 * Carries out one reader action per caseId when invoked. Each case reads the fragment's current
 * book and chapter at call time, not when the callback is built.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import com.xm.analytics.SensorsAnalytics
import comment.CommentDialogFactory
import app.util.helpers.FragmentFactoryHelper
import group.mix.ad.fragment.AdDelegateFragment

// Zero-argument callbacks of ReaderGroupFragment; caseId selects the action to run.
class ReaderFragmentCallback(val fragment: ReaderGroupFragment, val caseId: Int) : () -> Any {

	override fun invoke(): Any {
		when (this.caseId) {
			// Cases 0 and 1 both resume the page view.
			0 -> this.fragment.binding.readerPageView.paused = false
			1 -> this.fragment.binding.readerPageView.paused = false
			2 -> {
				// The action name is stored before the rewarded video starts, so code that later
				// reads pendingAdAction finds "unlock_chapter".
				this.fragment.pendingAdAction = "unlock_chapter"
				SensorsAnalytics.trackAdTrigger("unlock_chapter")
				AdDelegateFragment.showRewardedVideo(
					this.fragment.adDelegate(),
					"chapter_video_unlock",
					this.fragment.viewModel().currentChapter().chapterId,
					2
				)
			}
			3 -> {
				// Opens the same-author book list for the current book
				val context = this.fragment.requireContext()
				// The book id goes into the intent as a String, and is_get_current_book goes in as
				// 1.
				val bookId = this.fragment.bookId().toString()
				val intent = Intent(context, SameAuthorActivity::class.java)
				intent.putExtra("book_id", bookId)
				intent.putExtra("is_get_current_book", 1)
				context.startActivity(intent)
			}
			4 -> {
				val giftDialog = FragmentFactoryHelper.newBookGiftFragment(this.fragment.bookId(), 24, "reader")
				// The fragment itself receives the gift dialog's results.
				giftDialog.listener = this.fragment
				giftDialog.show(this.fragment.childFragmentManager, "send_gift")
			}
			5 -> {
				val bookId = this.fragment.bookId()
				val chapterId = this.fragment.viewModel().currentChapter().chapterId
				// When no detail is loaded, the chapter code is sent as 0. A chapter comment
				// passes paragraph index 0 and no text.
				val detail = this.fragment.viewModel().currentChapter().detail
				val commentDialog = CommentDialogFactory.newInstance(
					2, bookId, chapterId,
					detail?.chapterCode ?: 0, 0, null, 0, 0, 0,
					this.fragment.userViewModel().userRepository.localSource.userId(), "", "reader",
					null, 18400
				)
				// A posted chapter comment is handled by ReaderEventListener kind 4.
				commentDialog.onCommentSuccessListener = ReaderEventListener(this.fragment, 4)
				commentDialog.show(this.fragment.childFragmentManager, "PostCommentDialogFragment-Chapter")
			}
			else -> this.fragment.showPanel(4, "chapter_end")
		}
		// Any caseId outside 0 to 5 opens panel 4 with source "chapter_end", and every path
		// returns Unit.
		return Unit
	}
}
