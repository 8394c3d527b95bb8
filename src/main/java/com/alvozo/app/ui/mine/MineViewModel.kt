package com.alvozo.app.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.locator.ServiceLocator
import app.model.ShareInfo
import app.model.User
import app.net.mime.LoadResult
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository
import com.elritix.data.WelfareRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import session.UserSession

/**
 * The mine tab's state: the signed-in users (latest login first) for the header, and the share
 * request's progress for the share button. Every subscription ends in onCleared.
 */
class MineViewModel(
    val userRepository: UserRepository,
    private val welfareRepository: WelfareRepository,
    private val appInfoRepository: AppInfoRepository,
    private val bookShelfRepository: BookShelfRepository,
) : ViewModel() {

    /** The user's book store, which the share request goes through. */
    val repository: UserBookRepository = ServiceLocator.getBookmarkStore()

    val disposables = CompositeDisposable()

    /** Loading, then the share content or the error, as the share button asks for it. */
    val shareState: PublishSubject<LoadResult<ShareInfo?>> = PublishSubject.create()

    val usersSubject: BehaviorSubject<List<User>> = BehaviorSubject.create()

    /** Whether a user is signed in, told again each time the stored users change (the reader follows it). */
    val userInfo = MutableLiveData<Boolean>()

    init {
        disposables.add(userRepository.observeUsersByLastLogin().subscribe({ usersSubject.onNext(it) }, {}))
        disposables.add(usersSubject.subscribe({ userInfo.postValue(UserSession.isLoggedIn()) }, {}))
    }

    /** Fetches the user's profile again; the stored user, and so the header, follows. */
    fun refreshUser() {
        disposables.add(userRepository.getUser().subscribe({}, {}))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
