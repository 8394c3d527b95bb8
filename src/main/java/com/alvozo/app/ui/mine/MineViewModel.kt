package com.alvozo.app.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.ReaderDeferredAction
import app.locator.ServiceLocator
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import app.model.UserBadge
import app.rxsupport.KeyedFlowCache
import app.net.mime.LoadResult
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.DispatchConsumer
import com.elritix.data.ModelMapper2
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository
import com.elritix.data.WelfareRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.BannerData
import session.UserSession

/**
 * The mine tab's state: the signed-in users (latest login first) for the header, the share
 * request's progress for the share button, and the server's badges, banner (operation position 19)
 * and menus. Every subscription ends in onCleared.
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

    val badgeSubject: BehaviorSubject<UserBadge> = BehaviorSubject.create()
    val bannerSubject: BehaviorSubject<BannerData> = BehaviorSubject.create()
    val menusSubject: BehaviorSubject<List<MotionMenu>> = BehaviorSubject.create()

    init {
        disposables.add(userRepository.observeUsersByLastLogin().subscribe({ usersSubject.onNext(it) }, {}))
        disposables.add(usersSubject.subscribe({ userInfo.postValue(UserSession.isLoggedIn()) }, {}))
        disposables.add(KeyedFlowCache.get("act_operation:19", ReaderDeferredAction(welfareRepository, 19, 5))
            .subscribeOn(Schedulers.io()).subscribe({ bannerSubject.onNext(it as BannerData) }, {}))
        // DispatchConsumer's subscribe reads any kind but 4 as the motion menu source.
        disposables.add(Flowable.create(DispatchConsumer(userRepository, 11), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .subscribe({ menusSubject.onNext(ModelMapper2(15).invoke(it) as List<MotionMenu>) }, {}))
    }

    /** Fetches the user's profile and badges again; the stored user, and so the header, follows. */
    fun refreshUser() {
        disposables.add(userRepository.getUser().subscribe({}, {}))
        disposables.add(userRepository.coreStore.repository.api.getUserCenterBadge()
            .subscribe({ badgeSubject.onNext(ModelMapper2(22).invoke(it) as UserBadge) }, {}))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
