package com.alvozo.app.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.e_2
import app.locator.ServiceLocator
import com.elritix.data.BookShelfRepository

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
