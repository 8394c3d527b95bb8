package androidx.compose.runtime.snapshots

import app.framework.common.ui.reader_group.PageView
import com.alvozo.app.ui.feedback.user.UserFeedBackFragment
import com.alvozo.app.ui.feedback.user.UserFeedBackViewModel
import com.alvozo.app.ui.history.HistoryViewModel
import group.deny.novelory.base.ComponentResource

/**
 * Small one-argument jobs in one class; kind selects the one that runs, with the value it
 * captured as target.
 */
class a0_2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // The reader's pages that show the chapter whose comments just arrived (target: the
        // chapter id paired with its comments).
        2 -> (value as PageView).getCurrentPageItem().chapterId == (target as Pair<*, *>).first
        // The ad link service's answer in the app's own form, as the scheduler keeps it.
        4 -> (value as com.xm.sdk.ad.core.network.AdConfigDataModel).toDomainConfig()
        // The book detail's page of comments passes on to its list as it came (target: the comment
        // repository, which keeps no copy).
        6 -> value
        // Pull to refresh on the user's feedback list reloads it from the first row.
        24 -> ((target as UserFeedBackFragment).viewModel.value as UserFeedBackViewModel).loadFeeds(0)
        // A loaded (or failed) page of the user's feedback goes to the list's subject.
        25 -> (target as UserFeedBackViewModel).feedSubject.onNext(value as ComponentResource<List<app.model.FeedItem>>)
        // The reading history, each time it changes, goes to the history screen's list subject.
        26 -> (target as HistoryViewModel).pendingSubject.onNext(value as Any)
        // A page of the vouchers history (with the offset it was asked from) goes to its list.
        28 -> (target as com.alvozo.app.ui.premium.PremiumListFragment).showPage(
            value as Pair<Int, app.net.mime.LoadResult<List<app.model.PremiumDetail>>>
        )
        else -> throw IllegalStateException("a0_2 kind $kind is not written")
    }
}
