/*
 * Loads the genre list from the repository for its current section and pushes each result into
 * stateSubject, which the fragment observes. A load starts at construction and again on each
 * loadGenres call. Each subscription is kept in a CompositeDisposable that is cleared with the
 * view model.
 */
package app.genre

import androidx.lifecycle.ViewModel
import com.elritix.data.BookShelfRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import app.model.NewGenreList
import app.net.mime.LoadResult
import app.net.mime.SuccessState

/**
 * Genre ViewModel.
 * Loads the genre list and publishes its load states through [stateSubject].
 */
class GenreViewModel(
    private val recommendRepository: BookShelfRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val stateSubject: Subject<LoadResult<NewGenreList>> = androidx.media3.exoplayer.newSubject("create(...)")

    init {
        loadGenres()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun loadGenres() {
        val repository = recommendRepository
        // The section is read on each call, so a reload uses the section current at that moment.
        val currentId = repository.coreStore.cache.getSection()

        // Items are mapped to a NewGenreList and wrapped as success results. Errors become error
        // results through onErrorReturn, so stateSubject only ever receives onNext and its
        // observers are never terminated.
        val disposable = Flowable.create(
            androidx.media3.exoplayer.GenreListSource(repository, currentId, 4),
            BackpressureStrategy.BUFFER
        )
            .map { com.elritix.data.ModelMapper(21).invoke(it) as NewGenreList }
            .map { LoadResult(SuccessState, it) }
            .onErrorReturn { error -> LoadResult.error(error) }
            .doOnNext { stateSubject.onNext(it) }
            .subscribe()

        disposables.add(disposable)
    }
}
