package app.gift.vote

import androidx.lifecycle.ViewModel
import app.locator.ServiceLocator
import app.model.User
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.SuccessState
import app.book.query.ErrorMapper
import com.elritix.data.UserBookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The gift sending of a book (the gift and vote dialog, SendGiftDialogFragment): [giftSubject]
 * holds the user whose balance the gifts are weighed against, [exchangeGift] sends one gift to
 * the server, and its result goes to [rewardSubject] (the prize id and the gift's picture, which
 * the screen plays); [giftErrorSubject] and [rewardErrorSubject] carry the results of gifts sent
 * by url and of votes, which the dialog also hears.
 */
class BookRewardViewModel(val bookId: Int, val repository: UserBookRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    val giftSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val rewardSubject: PublishSubject<LoadResult<Pair<Int, Int>>> = PublishSubject.create()
    val giftErrorSubject: PublishSubject<LoadResult<String>> = PublishSubject.create()
    val rewardErrorSubject: PublishSubject<LoadResult<Any>> = PublishSubject.create()

    init {
        disposables.add(
            ServiceLocator.userRepository.observeUser()
                .subscribeOn(Schedulers.io())
                .subscribe({ giftSubject.onNext(it) }, {})
        )
    }

    fun exchangeGift(prizeId: Int, img: Int) {
        val api = repository.coreStore.repository.api
        disposables.add(
            api.rewardPrize(bookId, prizeId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    rewardSubject.onNext(LoadResult(SuccessState, Pair(prizeId, img)))
                    repository.coreStore.cancelBalanceRefresh()
                }, {
                    val error = ErrorMapper.resolve(it)
                    val failure = ErrorState(error.code, error.desc)
                    rewardSubject.onNext(LoadResult(failure, null))
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
