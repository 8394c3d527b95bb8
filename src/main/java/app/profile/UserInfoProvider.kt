/*
 * Supplies objects on demand for the profile fragment. Type 0 builds a LoadingDialog on the
 * fragment's context. Any other type fetches NicknameViewModel from the fragment's own
 * ViewModelStore through ViewModelFactory. Because the store is scoped to the fragment, repeated
 * calls return the same ViewModel instance.
 */
package app.profile

import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.profile.nickname.NicknameViewModel
import app.loading.LoadingDialog
import functions.ZeroArgFunction
import app.book.query.DailyReadTimeDao

/** Lazy initializers of the profile screen; [type] selects which one this instance is. */
class UserInfoProvider(
    private val fragment: ProfileFragment,
    private val type: Int
) : ZeroArgFunction {
    override fun invoke(): Any {
        return when (type) {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // invoke must run only after attachment.
            0 -> fragment.requireContext().let { LoadingDialog(it) }
            else -> {
                val factory = ViewModelFactory(13)
                val viewModelStore = fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val provider = androidx.lifecycle.ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(
                    NicknameViewModel::class.java,
                    "modelClass",
                    "modelClass"
                )
                // qualifiedName is null for local and anonymous classes. That case throws here
                // instead of falling back to some other key.
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key uses ViewModelProvider's default key prefix, so this lookup lands on the
                // same store entry as the provider's default get for this class.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java as Class<NicknameViewModel>)
            }
        }
    }

}
