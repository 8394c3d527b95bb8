package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locator.ServiceLocator
import com.alvozo.app.ui.home.HomeViewModel

/**
 * Builds a view model that takes one parameter, by kind. Kind 7: the home page's HomeViewModel for
 * section [param], on the store's recommend and search repositories.
 */
class ParamViewModelFactory(private val param: Int, private val kind: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        7 -> HomeViewModel(ServiceLocator.getNotificationStore(), param, ServiceLocator.getSearchStore()) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
