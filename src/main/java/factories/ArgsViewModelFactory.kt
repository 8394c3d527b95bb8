package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ui.feedback.detail.FeedBackDetailViewModel
import com.elritix.data.UserRepository

/**
 * A view model factory that hands one number to the model it builds; [type] 5 builds a feedback
 * thread's FeedBackDetailViewModel for the feedback id [argument].
 */
class ArgsViewModelFactory(private val argument: Int, val type: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (type == 5 && modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
            return FeedBackDetailViewModel(UserRepository.getInstance(), argument) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
