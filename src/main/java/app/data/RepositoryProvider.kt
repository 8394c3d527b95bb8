package app.data

import app.locator.ServiceLocator
import com.elritix.data.BookmarkDataSource

/** The account's server data source for screens that page through its records (payment log). */
object RepositoryProvider {
    fun provideRepository(): BookmarkDataSource = BookmarkDataSource(ServiceLocator.store, 0)
}
