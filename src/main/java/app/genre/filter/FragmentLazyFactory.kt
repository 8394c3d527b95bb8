/*
 * Builds the fragment's lazily created members on demand. The owner supplies the view model store,
 * creation extras, context and group id, and the kind chooses what invoke builds and returns. The
 * view model branches call getOrCreate with the class and a key made of the ViewModelProvider
 * default-key prefix and the class's qualified name.
 */
package app.genre.filter

import androidx.compose.runtime.snapshots.z_2
import androidx.media3.exoplayer.kotlinClassOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.query.DailyReadTimeDao
import app.framework.common.ui.reader_group.ReaderGroupCallback
import app.ui.binding.GenreListBinding
import functions.ZeroArgFunction
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.genre.more.GenreMoreController
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.tag.FilterLayout

/**
 * Each kind builds one lazily created member of the fragment: 0 HomeExposureViewModel, 2 the
 * controller, 3 ReaderGroupViewModel, other kinds the FilterLayout (kind 1, the fragment form of
 * the load-more listener, is built by FragmentLazyFactoryInternals.kt, out of the build).
 */
class FragmentLazyFactory(
    val owner: GenreMoreFragment,
    val kind: Int,
) : ZeroArgFunction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return owner.run {
                    val provider = DailyReadTimeDao(
                        viewModelStore,
                        ViewModelFactory(7),
                        defaultViewModelCreationExtras
                    )
                    val modelClass = kotlinClassOf(HomeExposureViewModel::class.java, "modelClass", "modelClass")
                    // A null qualified name, which local and anonymous classes have, throws
                    // IllegalArgumentException before any key is built.
                    val qualifiedName = modelClass?.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val obj = provider.getOrCreate(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                        modelClass
                    ) as HomeExposureViewModel

                    obj
                }
            }

            1 -> return FragmentLazyFactoryInternals(owner, kind).invoke()

            2 -> {
                return owner.run {
                    val obj = GenreMoreController()
                    // Both click hooks on the controller are objects holding this fragment, one
                    // built with 1 and the other with 2.
                    obj.setOnBookItemClickedListener(ReaderGroupCallback(this, 1))
                    obj.mFlItemClick = z_2(this, 2)
                    obj
                }
            }

            3 -> {
                return owner.run {
                    val provider = DailyReadTimeDao(
                        viewModelStore,
                        ArgsViewModelFactory(_groupId, 0),
                        defaultViewModelCreationExtras
                    )
                    val modelClass = ReaderGroupViewModel::class
                    val qualifiedName = modelClass?.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val obj = provider.getOrCreate(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                        modelClass
                    ) as ReaderGroupViewModel

                    obj
                }
            }

            else -> {
                return owner.run {
                    val obj = FilterLayout(requireContext())
                    // The FilterChangeAction holds both the fragment and this particular layout
                    // instance.
                    obj.setOnSubmitListener(FilterChangeAction(this, obj, 0))
                    obj
                }
            }
        }
    }
}
