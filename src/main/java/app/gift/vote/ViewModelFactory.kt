package app.gift.vote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.discount.DiscountViewModel
import app.download2.DownloadChapterListViewModel
import app.locator.ServiceLocator
import app.priterix.PriteRixViewModel
import app.reader.download.ChapterDownloadViewModel
import com.alvozo.app.ui.bookdetail.index.BookDetailViewModel
import com.alvozo.app.ui.bookdetail.topfans.TopFansViewModel
import com.alvozo.app.ui.gift.giftwall.GiftWallViewModel
import com.alvozo.app.ui.reader.end.EndViewModel

/**
 * Builds the view models that take an id (a book, discount or recommendation id); [type] alone
 * picks which, as com.alvozo.app.ViewModelFactory does for those without one.
 */
class ViewModelFactory(private val id: Int, private val type: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (type) {
        0 -> BookRewardViewModel(id, ServiceLocator.getBookmarkStore())
        // The detail's report view model, as com.alvozo.app.ViewModelFactory(2) builds it; it takes no id.
        1 -> com.alvozo.app.ui.bookdetail.BookDetailViewModel(ServiceLocator.getDownloadStore())
        2 -> BookDetailViewModel(id, ServiceLocator.getAccountStore(), ServiceLocator.getBookmarkStore())
        3 -> TopFansViewModel(id, ServiceLocator.getBookmarkStore())
        6 -> GiftWallViewModel(id, ServiceLocator.getBookmarkStore())
        9 -> EndViewModel(id, ServiceLocator.getBookmarkStore(), ServiceLocator.bookShelfRepository)
        10 -> DiscountViewModel(id, ServiceLocator.getNotificationStore())
        11 -> PriteRixViewModel(id, ServiceLocator.getNotificationStore())
        12 -> ChapterDownloadViewModel(id)
        13 -> DownloadChapterListViewModel(id)
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    } as T
}

/** The factory under the name the detail's lazy values give it: a book id and the view model's type. */
typealias BookIdFactory = ViewModelFactory
