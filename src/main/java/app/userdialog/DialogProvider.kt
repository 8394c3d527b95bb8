/*
 * Builds, on demand, either the dialog's list controller with a click listener bound to the
 * fragment (type 0) or, for any other type, its view model from the fragment's ViewModelProvider.
 */
package app.userdialog

import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.library.LibraryViewModelFactory
import com.alvozo.app.view.actiondialog.DialogSixController
import com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel

class DialogProvider(
    private val fragment: ActionSixDialogFragment,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            val controller = DialogSixController()
            controller.setOnEpoxyItemClickedListener(FragmentClickListener(fragment, 6))
            controller
        }
        else -> LibraryViewModelFactory(fragment.mActionDetail).let {
            ViewModelProvider(fragment, it).get(ActionTypeSixViewModel::class.java)
        }
    }
}
