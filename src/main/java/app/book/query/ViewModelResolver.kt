package app.book.query

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** A ViewModelProvider that its callers ask by key and Kotlin class. */
class ViewModelResolver(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    /** The view model of [modelClass] under [key]; callers cast it to the class they asked for. */
    @Suppress("UNCHECKED_CAST")
    fun getViewModel(key: String, modelClass: KClass<*>): ViewModel = provider.get(key, modelClass.java as Class<ViewModel>)
}
