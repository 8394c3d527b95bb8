/*
 * Fetches the reading-preference options for the user's current section and reports load state on
 * stateSubject. Construction calls loadSections, and the fragment's retry calls it again. Loading
 * is emitted before the request, and the success and error callbacks bound to this view model
 * handle the outcome. The subscription lives in disposables, which onCleared clears.
 */
package app.preference

import androidx.lifecycle.ViewModel
import app.channel.LambdaAdapter
import app.common.SharedFunctions
import app.data.PreferenceDataHolder
import app.data.remote.PreferenceRemoteSource
import app.locator.ServiceLocator
import app.preference2.PreferenceApi
import app.net.mime.LoadResult
import app.state.Loading
import app.support.FunctionWrapper
import com.elritix.data.UserRepository
import com.elritix.data.preference.network.model.SectionsModel
import kotlinx.coroutines.internal.u_2

class ReadingPreferenceViewModel(val repo: u_2) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val store: UserRepository = ServiceLocator.userRepository
    val stateSubject =
        androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")

    init {
        loadSections()
    }

    fun loadSections() {
        stateSubject.onNext(LoadResult(Loading, null))
        // The request carries exactly one section, the one the local preferences report as
        // current.
        val sections = intArrayOf(store.localSource.preferences.currentSection())
        // These casts throw at run time if the holder or its remote source is of a different type.
        val remote = (repo.b as PreferenceDataHolder).remote as PreferenceRemoteSource
        val response = (remote.api as PreferenceApi).getReadingPrefers(SectionsModel(sections))
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            response, FunctionWrapper(SharedFunctions(21), 23)
        )
        val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        val composed = androidx.media3.exoplayer.singleMapped(mapped, FunctionWrapper(transformer, 7), "compose(...)")
        // The success callback runs before the error callback is attached, and only one of the two
        // fires per request.
        val withResult = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            composed, LambdaAdapter(ReadingPreferenceCallbacks(this, 0), 17)
        )
        io.reactivex.internal.operators.single.SingleDoOnError(
            withResult, LambdaAdapter(ReadingPreferenceCallbacks(this, 1), 18)
        )
            .subscribe()
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposing before super.onCleared stops any request still in flight from reaching the
        // callbacks.
        disposables.clear()
        super.onCleared()
    }
}
