package com.alvozo.app.ui.rewards

import androidx.lifecycle.u1
import async.Call
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.home.HomeCallbacks
import com.elritix.data.ExchangeRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.WelfareRepository
import app.net.mime.LoadResult
import state.Loading
import java.util.concurrent.TimeUnit

class RewardsViewModel(
    val repository: WelfareRepository,
    val profileRepo: UserBookRepository,
    val exchangeRepo: ExchangeRepository
) : u1() {

    val disposable = io.reactivex.disposables.a()

    val exchangeResultSubject: io.reactivex.subjects.c<Any> = androidx.media3.exoplayer.f_2.h("create(...)")
    val rewardsListSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val balanceSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val ticketSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val bonusSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val taskSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val rechargeSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val signInSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val giftSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val couponSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val messageSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val errorSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")
    val exchangeStateSubject: io.reactivex.subjects.c<Any> = androidx.media3.exoplayer.f_2.h("create(...)")
    val toastSubject: io.reactivex.subjects.c<Any> = androidx.media3.exoplayer.f_2.h("create(...)")
    val loadingSubject: io.reactivex.subjects.c<Any> = androidx.media3.exoplayer.f_2.h("create(...)")
    val dialogSubject: io.reactivex.subjects.c<Any> = androidx.media3.exoplayer.f_2.h("create(...)")
    val pageSubject: io.reactivex.subjects.f_2<Any> = androidx.media3.exoplayer.f_2.i("create(...)")

    init {
        // Runs before bindPipelines, so the initial zipped requests are started before any subject
        // pipeline is wired.
        loadInitialData();
        bindPipelines()
    }

    private fun bindPipelines() {
        val defaultConsumer = io.reactivex.internal.functions.b_2.d_3
        val defaultAction = io.reactivex.internal.functions.b_2.c
        // The kind numbers given to MissionStreamHandler, RewardsDispatcher and
        // MissionCallbackAdapter pick their branch, so each pair here must match a case those
        // classes handle.
        disposable.b(
            io.reactivex.internal.operators.observable.j_2(
                io.reactivex.internal.operators.observable.o(rewardsListSubject, RewardsDispatcher(MissionStreamHandler(this, 15), 20), 1),
                RewardsDispatcher(MissionStreamHandler(this, 1), 21), defaultConsumer, defaultAction
            ).c()
        )
        // Ticket and coupon inputs are debounced by 300 ms before being handled.
        val unit = TimeUnit.MILLISECONDS
        val ticketInput = ticketSubject.g(300L, unit)
        disposable.b(
            io.reactivex.internal.operators.observable.j_2(
                io.reactivex.internal.operators.observable.o(ticketInput, RewardsDispatcher(MissionStreamHandler(this, 4), 24), 1),
                RewardsDispatcher(MissionStreamHandler(this, 5), 26), defaultConsumer, defaultAction
            ).c()
        )
        disposable.b(
            io.reactivex.internal.operators.observable.j_2(
                io.reactivex.internal.operators.observable.o(signInSubject, RewardsDispatcher(MissionStreamHandler(this, 6), 27), 1),
                RewardsDispatcher(MissionStreamHandler(this, 7), 28), defaultConsumer, defaultAction
            ).c()
        )
        disposable.b(
            io.reactivex.internal.operators.observable.j_2(
                io.reactivex.internal.operators.observable.o(taskSubject, RewardsDispatcher(MissionStreamHandler(this, 0), 25), 1),
                MissionCallbackAdapter(MissionStreamHandler(this, 10), 5), defaultConsumer, defaultAction
            ).c()
        )
        val couponInput = couponSubject.g(300L, unit)
        disposable.b(
            io.reactivex.internal.operators.observable.j_2(
                io.reactivex.internal.operators.observable.o(couponInput, RewardsDispatcher(MissionStreamHandler(this, 8), 29), 1),
                MissionCallbackAdapter(MissionStreamHandler(this, 9), 0), defaultConsumer, defaultAction
            ).c()
        )
    }

    /**
     * This is the container every pipeline and request in this class was added to.
     */
    override fun d() {
        disposable.e()
    }

    fun refreshBalance() {
         // A Loading result is pushed to errorSubject before the request is built, so observers
         // get it ahead of any outcome.
         errorSubject.onNext(LoadResult(Loading, null))
         val request = profileRepo.giftTypePrize(2, 0)
         // Handler kind 2 wraps the request first and kind 3 wraps that, so kind 2 is the inner
         // stage; only the outer stage's e() result is kept.
         val handled = io.reactivex.internal.operators.single.d(request, RewardsDispatcher(MissionStreamHandler(this, 2), 22), 1)
         disposable.b(io.reactivex.internal.operators.single.d(handled, RewardsDispatcher(MissionStreamHandler(this, 3), 23), 0).e())
    }

    fun loadRewardsList() {
         // The exchange list passes LibraryStateMapper(15) before handler kind 14, with
         // HomeCallbacks(20) as the outermost stage.
         val mapped = io.reactivex.internal.operators.single.e_2(exchangeRepo.loadExchangeList(), MissionCallbackAdapter(LibraryStateMapper(15), 13), 2)
         val handled = io.reactivex.internal.operators.single.d(mapped, MissionCallbackAdapter(MissionStreamHandler(this, 14), 18), 1)
         disposable.b(io.reactivex.internal.operators.single.h_2(handled, HomeCallbacks(20), null).e())
    }

    fun loadInitialData() {
        // loadRewardsList calls loadExchangeList again, so the two paths each issue their own
        // exchange list request.
        val objs = Call.zip(
            exchangeRepo.loadExchangeList(),
            repository.loadWelfareSign(),
            repository.loadBenefits(),
            HomeCallbacks(12)
        )

        val mapped = io.reactivex.internal.operators.single.e_2(objs, MissionCallbackAdapter(LibraryStateMapper(13), 1), 2)
        // HomeCallbacks(13) sits between the mapping and handler kind 11, the same stage order as
        // loadRewardsList.
        val recovered = io.reactivex.internal.operators.single.h_2(mapped, HomeCallbacks(13), null)
        disposable.b(io.reactivex.internal.operators.single.d(recovered, MissionCallbackAdapter(MissionStreamHandler(this, 11), 2), 1).e())
    }
}
