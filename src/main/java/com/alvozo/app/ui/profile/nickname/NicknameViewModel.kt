/*
 * Holds the nickname and avatar screen's state as Rx subjects and wires them up in init.
 * Repository flows for the current user, users by last login and cached VIP info are copied into
 * subjects. Nickname and avatar values pushed by the screen are flat-mapped into upload requests.
 * Every piece of that wiring goes through a NicknameAction of a fixed kind. All subscriptions live
 * in disposables, which onCleared clears.
 */
package com.alvozo.app.ui.profile.nickname

import androidx.lifecycle.ViewModel

import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.elritix.data.UserRepository

import app.profile.ApiError

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File

import app.model.User
import app.model.UserVipOwner

import app.rxsupport.KeyedFlowCache
import io.reactivex.internal.functions.Functions

class NicknameViewModel(
    @JvmField val repository: UserRepository
) : ViewModel() {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val userSubject: BehaviorSubject<User> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val nicknameSubject: PublishSubject<String> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    @JvmField val errorSubject: PublishSubject<ApiError> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    @JvmField val listSubject: BehaviorSubject<List<*>> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val itemSubject: BehaviorSubject<UserVipOwner> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val avatarSubject: BehaviorSubject<File> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val stateSubject: PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    init {
        val userFlow = repository.observeUser()
        val onError = Functions.emptyConsumer<Any?>()
        disposables.add(FlowableDoOnEach(userFlow, DelegatingConsumer(NicknameAction(this, 5), 10), onError, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())

        // Each emitted nickname starts its own update request; because those requests complete
        // even on failure, this subscription keeps serving later nicknames.
        disposables.add(ObservableFlatMapCompletableCompletable(nicknameSubject, DelegatingConsumer(NicknameAction(this, 0), 7) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>, false).subscribe())

        disposables.add(
            FlowableDoOnEach(repository.observeUsersByLastLogin(), DelegatingConsumer(NicknameAction(this, 4), 9), onError, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )

        // The VIP info flow comes from KeyedFlowCache under the key user_detail_vip_info, built
        // from BookDetailSupplier(repository, 13).
        disposables.add(
            FlowableDoOnEach(
                KeyedFlowCache.cachedFlow("user_detail_vip_info", BookDetailSupplier(repository, 13)),
                DelegatingConsumer(NicknameAction(this, 3), 8),
                onError,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )

        // Kind 6 falls into NicknameAction's else branch, so each File on avatarSubject is
        // uploaded as the avatar.
        disposables.add(ObservableFlatMapCompletableCompletable(avatarSubject, DelegatingConsumer(NicknameAction(this, 6), 11) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>, false).subscribe())
    }

    /**
     * Clearing disposes the five subscriptions made in init when the view model is destroyed.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
