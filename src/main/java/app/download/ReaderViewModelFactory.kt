package app.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.genre.GenreViewModel
import app.locator.ServiceLocator
import app.preference.ReadingPreferenceViewModel

/**
 * [type] picks the ViewModel: 0 the reader's settings, 1 the welfare book model, 2 the reading
 * preference model, 4 the genre list. Dependencies are read from ServiceLocator when create runs.
 */
class ReaderViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model: ViewModel = when (type) {
            0 -> ReaderConfigViewModel(ServiceLocator.store)
            1 -> BookViewModel(ServiceLocator.welfareRepository)
            2 -> ReadingPreferenceViewModel(ServiceLocator.getPreferenceRepository())
            4 -> GenreViewModel(ServiceLocator.getHistoryStore())
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
        if (!modelClass.isInstance(model)) throw IllegalArgumentException("Unknown ViewModel class")
        return model as T
    }
}
