/*
 * Lazy initializer for BaseBindingDialogFragment, where kind chooses what to produce. Kind 0 gives
 * the fragment-scoped OperationViewModel. Kinds 1 and 2 read the dialog and retain-payment
 * argument models, and every other kind reads the book model.
 */
package app.dialog

import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ViewModelFactory
import dialog.OperationViewModel
import operation.dialog.lib.model.DialogDataBookModel
import operation.dialog.lib.model.DialogDataModel
import operation.dialog.lib.model.RetainPaymentModel

class DialogStateProvider(private val fragment: BaseBindingDialogFragment<*>, private val kind: Int) : () -> Any? {

    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            // Scoped to the fragment's viewModelStore, so the same instance is returned for as
            // long as that store lives.
            val provider = ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(27),
                fragment.defaultViewModelCreationExtras,
            )
            val modelClass = OperationViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key has the same form as ViewModelProvider's default key, so a plain get by
            // class for this type resolves to the same instance.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
                ?: throw ClassCastException()
        }

        // Missing arguments, a missing key or a value of the wrong type all yield null.
        1 -> fragment.arguments
            ?.getSerializable(BaseBindingDialogFragment.DATA_DIALOG)
            ?.let { it as? DialogDataModel }

        2 -> fragment.arguments
            ?.getSerializable(BaseBindingDialogFragment.DATA_RETAIN)
            ?.let { it as? RetainPaymentModel }

        else -> fragment.arguments
            ?.getSerializable(BaseBindingDialogFragment.DATA_BOOK)
            ?.let { it as? DialogDataBookModel }
    }
}
