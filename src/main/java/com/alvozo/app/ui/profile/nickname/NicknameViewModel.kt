package com.alvozo.app.ui.profile.nickname

import androidx.lifecycle.u1

import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.elritix.data.UserRepository

import app.profile.ApiError

import io.reactivex.disposables.a
import io.reactivex.internal.operators.flowable.o
import io.reactivex.internal.operators.observable.p
import io.reactivex.subjects.c
import io.reactivex.subjects.f_2

import java.io.File

import app.model.User
import app.model.UserVipOwner

import rxutil.KeyedFlowables

class NicknameViewModel(
    @JvmField val repository: UserRepository
) : u1() {
    /**
     * Holds every subscription made in init so that d() can dispose them together.
     */
    @JvmField val disposables = a()
    @JvmField val userSubject: c<User> = androidx.media3.exoplayer.f_2.h("create(...)")
    @JvmField val nicknameSubject: f_2<String> = androidx.media3.exoplayer.f_2.i("create(...)")
    @JvmField val errorSubject: f_2<ApiError> = androidx.media3.exoplayer.f_2.i("create(...)")
    @JvmField val listSubject: c<List<*>> = androidx.media3.exoplayer.f_2.h("create(...)")
    @JvmField val itemSubject: c<UserVipOwner> = androidx.media3.exoplayer.f_2.h("create(...)")
    @JvmField val avatarSubject: c<File> = androidx.media3.exoplayer.f_2.h("create(...)")
    @JvmField val stateSubject: f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")

    init {
        val userFlow = repository.userFlow()
        val onError = io.reactivex.internal.functions.b_2.d_3
        // Kind 5 forwards each user from the repository to userSubject.
        disposables.b(o(userFlow, DelegatingConsumer(NicknameAction(this, 5), 10), onError).d())

        // Each nickname pushed into nicknameSubject starts one update request through kind 0.
        disposables.b(p(nicknameSubject, DelegatingConsumer(NicknameAction(this, 0), 7)).e())

        disposables.b(
            o(repository.listFlow(), DelegatingConsumer(NicknameAction(this, 4), 9), onError).d()
        )

        // Kind 3 forwards the value cached under "user_detail_vip_info" to itemSubject.
        disposables.b(
            o(
                KeyedFlowables.create("user_detail_vip_info", BookDetailSupplier(repository, 13)),
                DelegatingConsumer(NicknameAction(this, 3), 8),
                onError
            ).d()
        )

        // Kind 6 falls through to the avatar upload branch, so each File pushed here is uploaded.
        disposables.b(p(avatarSubject, DelegatingConsumer(NicknameAction(this, 6), 11)).e())
    }

    override fun d() {
        disposables.e()
    }
}
