package com.linecorp.linesdk.openchat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locator.ServiceLocator
import app.media2.TagBookViewModel

/**
 * The tag book page's view model factory under the short name the page gives it: a
 * TagBookViewModel for the tag [keyword] (and the section, when given) on the search repository.
 */
class e_2(private val keyword: String, private val sectionId: String?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TagBookViewModel(ServiceLocator.getSearchStore(), keyword, sectionId) as T
}
