/*
 * Forwards each call to ownerProducer and returns its result without caching it.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
