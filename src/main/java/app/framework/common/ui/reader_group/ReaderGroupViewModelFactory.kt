package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating ReaderViewModel instances with parameters
 * Used when creating the viewmodel through ViewModelProvider
 */
class ReaderGroupViewModelFactory(
    val bookId: Int,
    val position: Int,
    val autoStart: Boolean
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a ReaderViewModel is always built. The cast is unchecked, so a
     * request for another type fails only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReaderViewModel(bookId, position, autoStart) as T
    }
}
