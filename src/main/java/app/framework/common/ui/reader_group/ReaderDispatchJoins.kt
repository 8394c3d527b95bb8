package app.framework.common.ui.reader_group

import android.view.View
import app.locator.UserManager
import app.model.Book
import com.alvozo.app.ui.ranking.RankingFragment2
import com.alvozo.app.ui.reader.ReaderSettingView
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.UserBookRepository
import dialogs.TortDialog
import io.reactivex.functions.Action

// Joins for the reader's dispatchers and callbacks under the names they use.

/** The view model's actions (kind 0: the refresh after a whole-book unlock is done), as the unlock callback names them. */
typealias ReaderGroupViewModelAction = ReaderGroupAction

/** ReaderStateHandler, as the unlock requests' error steps name it (kind 3: the error to the refresh stream). */
typealias ReaderGroupVmCallback = ReaderStateHandler
typealias ReaderGroupVmHandler = ReaderStateHandler

/** ReaderGroupTask, as the batch unlock names it (kind 0: the newly unlocked ids to the fragment). */
typealias ChapterUnlockAction = ReaderGroupTask

/** The chapters of a batch unlock, stored as the signed-in user's unlocked chapters of the book. */
class SubscribedChaptersAction(val repository: UserBookRepository, val bookId: Int, val ids: IntArray) : Action {
    override fun run() {
        val store = repository.coreStore
        store.database.insertIdsForUser(bookId, store.getBalance(), ids)
    }
}

/**
 * A chapter complaint's answer: ChapterResultHandler's step of [kind] (2: a taken complaint hides
 * the chapter in the book's shield list), run on the store of the reader's book repository.
 */
class ChapterComplaintMapper(val bookId: Int, val chapterId: Int, val kind: Int, val repository: UserBookRepository) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        ChapterResultHandler(bookId, chapterId, kind, BlockComplaintRepository(repository.coreStore, 0)).invoke(p1)
}

/** Kind 0: the copyright notice's close button closes it. */
class TortDialogAction(val dialog: TortDialog, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        dialog.dismissAllowingStateLoss()
        return Unit
    }
}

/** What the confirm dialog's positive button runs, under the name the reader's read-log offer sets it by. */
var common.ConfirmDialogs.onConfirmListener: functions.ZeroArgFunction?
    get() = callback
    set(value) {
        callback = value
    }

/** Chapter-end ads turned off (while an ad-free refresh is pending): the ad-free status turns on. */
fun ReaderViewModel.disableChapterAds() = adFreeStatusSubject.onNext(true)

/** Reading stops: the read reports count pages turned by hand again. */
fun ReaderViewModel.stopReading() {
    autoReadingState = 0
}

/** The book's view model, as the copyright notice's report reaches it: the reader's own. */
val ReaderGroupFragment.bookDetailViewModel: ReaderViewModel get() = readerViewModel

/** Whether someone is signed in, as the cover-item handler reads it. */
val ReaderGroupFragment.mUser: Lazy<Boolean> get() = lazyOf(UserManager.isLoggedIn())

/** Reports the book against the copyright notice's [reason] (a feedback message for the book). */
fun ReaderViewModel.submitTort(bookId: Int, reason: String) {
    val params = mapOf("book_id" to bookId.toString(), "feed_type" to "2", "feed_content" to reason)
    disposables.add(repository.coreStore.remote.api.submitFeedback(params).subscribe({}, {}))
}

/** The book's type: 1 for a short story (read in vertical scroll mode, without the paid options), else 0. */
val Book.bookType: Int get() = if (isShortStory) 1 else 0

/** The settings panel's paid option (auto-unlock) and its title. */
val ReaderSettingView.paidOptionGroup: View get() = autoUnlockSwitch
val ReaderSettingView.paidOptionTitle: View get() = findViewById(com.hotbuku.hotbuku.R.id.reader_setting_auto_unlock_title)

// The ranking page's values under the names its book-click report reads them by
// (ReaderGroupCallback kind 2): its ranking group as the report's block, and the selected ranking.
val RankingFragment2.sectionId: Lazy<Int?> get() = lazyOf(rankGroupId)
fun RankingFragment2.viewModel(): RankingFragment2.RankArgs = rankArgs
fun RankingFragment2.RankArgs.rankInfo() = rankInfo
