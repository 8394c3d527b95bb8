package dialog

import androidx.lifecycle.ViewModel
import app.book.query.SharedStateHolder

/** The view model of the server-driven operation dialogs, on their store. */
class OperationViewModel(val repository: SharedStateHolder) : ViewModel()
