/*
 * Returns the view model store of the lazily resolved owner; the first call forces that lazy owner
 * to initialize.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStore8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
