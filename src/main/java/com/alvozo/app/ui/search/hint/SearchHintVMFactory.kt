package com.alvozo.app.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.e_2
import app.locator.ServiceLocator
import com.elritix.data.BookShelfRepository
import app.book.query.SharedStateHolder
import app.data.remote.ApiService
import com.elritix.data.RecommendRepository

/** Makes the search hints' view model on the search repository and the shelf repository. */
class SearchHintVMFactory(
    private val searchRepository: e_2,
    private val bookShelfRepository: BookShelfRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchHintViewModel(searchRepository, bookShelfRepository) as T
}

/** The search screens' repositories, as the hint screen asks for them. */
object EnvelopeFactory {
    fun provideSearchHotRepository(): e_2 = ServiceLocator.getSearchStore()
}

fun provideBookShelfRepository(): BookShelfRepository = ServiceLocator.bookShelfRepository

/** The server api of the store's sources. */
fun provideFirstCategoryAPI(): ApiService = ServiceLocator.store.repository.api

/** The user-action store's shared state. */
fun provideTopSharedState(): SharedStateHolder = ServiceLocator.getUserActionStore()

/** The store's recommend repository: one serves every section ([api] and [sectionId] are the caller's own). */
fun provideSpecificSectionRepository(api: ApiService, sectionId: Long): RecommendRepository =
    ServiceLocator.getNotificationStore()
