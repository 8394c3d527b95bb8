package app.download

import androidx.lifecycle.ViewModel
import com.elritix.data.WelfareRepository

/**
 * The reader's report view model: a chapter error report goes out through its repository, and
 * each answer is published to [resultSubject] as (feedback type, chapter id).
 */
class RepoViewModel(val repository: WelfareRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val resultSubject: io.reactivex.subjects.PublishSubject<Pair<Int, Int>> =
        io.reactivex.subjects.PublishSubject.create()

    override fun onCleared() {
        disposables.dispose()
    }
}
