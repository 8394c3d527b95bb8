package app.book.query

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** androidx's ViewModelProvider under the name the detail's lazy values give it; it hands on to it. */
class ViewModelStoreProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(key: String, modelClass: KClass<*>): ViewModel =
        provider.get(key, (modelClass as KClass<ViewModel>).java)
}
