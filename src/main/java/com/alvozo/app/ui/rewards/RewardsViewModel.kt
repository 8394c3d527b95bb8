/*
 * Backs the rewards page. Construction starts one combined load of the exchange list, welfare sign
 * data and benefits, then wires Rx chains that turn inputs pushed into subjects (rewards list,
 * tickets, sign-in, tasks, coupons) into requests whose results go to MissionStreamHandler by
 * kind. Views read derived streams such as benefits, balance, checkInState, errors and messages,
 * built on missionPage and the result subjects. Every reload goes through loadInitialData, and
 * every subscription sits in one CompositeDisposable cleared in onCleared.
 */
package com.alvozo.app.ui.rewards

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.home.HomeCallbacks
import com.elritix.data.ExchangeRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.WelfareRepository
import app.net.mime.LoadResult
import state.Loading
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

class RewardsViewModel(
    val repository: WelfareRepository,
    val profileRepo: UserBookRepository,
    val exchangeRepo: ExchangeRepository
) : ViewModel() {

    /**
     * Owns every subscription in this class, including those added by each reload, check-in or
     * exchange call; nothing is removed until onCleared.
     */
    val disposable = io.reactivex.disposables.CompositeDisposable()

    val exchangeResultSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val rewardsListSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val balanceSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val ticketSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val bonusSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val taskSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val rechargeSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val signInSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val giftSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val couponSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val messageSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val errorSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val exchangeStateSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val toastSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val loadingSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val dialogSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val pageSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    // The results the pipeline handlers (MissionViewModelAction) publish. A check-in's result goes
    // to errorSubject, which gets Loading before the request.
    val checkInResult: io.reactivex.subjects.PublishSubject<Any> get() = errorSubject
    /**
     * Plain PublishSubjects drop any value sent while nobody is subscribed, whereas the
     * BehaviorSubjects below replay their latest value to each new subscriber.
     */
    val finishMissionResult: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    val claimResult: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    val receiveResult: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    val batchClaimResult: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    /**
     * startAdMission reads missionPage.value directly, so an ad tap made before any LoadResult
     * with a MissionPage arrives does nothing.
     */
    val missionPage: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    val pendingMissions: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    val stageMissions: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    val stageClaimResult: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Kotlin runs initializers in textual order, so this block runs before checkInRequests,
     * adsGroup, checkInState and adStartResults below exist. checkInState still gets any page
     * already in missionPage, because a BehaviorSubject replays its latest value on subscribe.
     */
    init {
        loadInitialData();
        bindPipelines()
    }

    /**
     * Every chain has the same shape. A subject's inputs are flat-mapped through one
     * MissionStreamHandler kind that yields a Single, and each result goes to an onNext hook built
     * on another kind: 15 then 1 for the rewards list, 4 then 5 for tickets, 6 then 7 for sign-in,
     * 0 then 10 for tasks, and 8 then 9 for coupons. The error, complete and terminate hooks are
     * no-ops.
     */
    private fun bindPipelines() {
        val defaultConsumer = Functions.emptyConsumer<Any?>()
        val defaultAction = Functions.EMPTY_ACTION
        // flatMapSingle with delayErrors false keeps all requests in flight at once, so results
        // reach the onNext handler in completion order.
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle(rewardsListSubject, RewardsDispatcher(MissionStreamHandler(this, 15), 20) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false),
                RewardsDispatcher(MissionStreamHandler(this, 1), 21), defaultConsumer, defaultAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Ticket inputs, and repeats of the same coupon input, are debounced by 300 ms before being handled.
        val unit = TimeUnit.MILLISECONDS
        // Only the last input in a burst survives: inputs at 0, 100 and 250 ms yield one request,
        // for the 250 ms input, at about 550 ms on the computation scheduler.
        val ticketInput = ticketSubject.debounce(300L, unit)
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle(ticketInput, RewardsDispatcher(MissionStreamHandler(this, 4), 24) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false),
                RewardsDispatcher(MissionStreamHandler(this, 5), 26), defaultConsumer, defaultAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle(signInSubject, RewardsDispatcher(MissionStreamHandler(this, 6), 27) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false),
                RewardsDispatcher(MissionStreamHandler(this, 7), 28), defaultConsumer, defaultAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // dailyMissionAds and reusedMissionAds both feed this chain, so both kinds of ad share
        // request kind 0 and handler kind 10.
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle(taskSubject, RewardsDispatcher(MissionStreamHandler(this, 0), 25) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false),
                MissionCallbackAdapter(MissionStreamHandler(this, 10), 5), defaultConsumer, defaultAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // groupBy on the value itself debounces each distinct input on its own: listOf(5) sent
        // twice within 300 ms gives one request, yet listOf(5) and listOf(6) both pass.
        val couponInput = couponSubject.groupBy { it }.flatMap { it.debounce(300L, unit) }
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle(couponInput, RewardsDispatcher(MissionStreamHandler(this, 8), 29) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false),
                MissionCallbackAdapter(MissionStreamHandler(this, 9), 0), defaultConsumer, defaultAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    override fun onCleared() {
        disposable.clear()
    }

    /** After a claim or a finished mission: the mission page is requested again. */
    fun refresh() = loadInitialData()

    /** Pull to refresh, retry and sign-in: the whole page is loaded again. */
    fun loadRewards() = loadInitialData()

    /**
     * A check-in tap pushes 1 here: each runs the check-in request (refreshBalance), whose
     * result goes to checkInResult.
     */
    val checkInRequests: io.reactivex.subjects.PublishSubject<Any> =
        io.reactivex.subjects.PublishSubject.create<Any>().also { requests -> disposable.add(requests.subscribe { refreshBalance() }) }

    /**
     * PublishSubject delivers on the calling thread, so refreshBalance starts before checkIn
     * returns; the 1 itself is never read.
     */
    fun checkIn() = checkInRequests.onNext(1)

    /**
     * A finished mission's reward, claimed from its reward dialog through the batch claim
     * pipeline (kind 8); a check-in's reward came with the check-in, so the page is loaded again.
     */
    fun claimReward(taskId: String, isCheckIn: Boolean) {
        // A non-numeric id such as "abc" gives null and, like a check-in, only reloads the page;
        // "42" is sent on as listOf(42).
        val id = taskId.toIntOrNull()
        if (isCheckIn || id == null) {
            refresh()
            return
        }
        // Repeat claims of one id within 300 ms merge into a single request through the coupon
        // debounce.
        couponSubject.onNext(listOf(id))
    }

    /** The missions finished and claimed (the task pipeline, kind 10): the page shows each one's reward received. */
    val missionRewards: io.reactivex.Observable<String>
        get() = claimResult.filter { it is LoadResult<*> && it.state is app.net.mime.MimeTypeF && it.data is app.model.BenefitItem }
            .map { ((it as LoadResult<*>).data as app.model.BenefitItem).id.toString() }

    /*
     * The missions page's view of the results above: the page's lists and balances, the ad
     * missions' group, a check-in that went through, and the messages of what failed.
     */
    val benefits: io.reactivex.Observable<app.model.Benefits>
        get() = missionPage.ofType(LoadResult::class.java).filter { it.data is MissionPage }.map { (it.data as MissionPage).mission }
    /**
     * Only LoadResults whose data is a MissionPage pass, so loading or failed results leave
     * balance subscribers on the last page's values.
     */
    val balance: io.reactivex.Observable<app.reward.MissionHeaderData>
        get() = missionPage.ofType(LoadResult::class.java).filter { it.data is MissionPage }.map { (it.data as MissionPage).balanceData }
    /**
     * Unlike benefits and balance, this passes every missionPage value through, whatever its type.
     */
    val userInfo: io.reactivex.Observable<Any> get() = missionPage
    val adsGroup: io.reactivex.subjects.BehaviorSubject<app.reward.AdsGroup> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * The check-in calendar of each mission page, as the check-in card shows it. A calendar with
     * no day signed yet has no current day for the card (CheckInGroup finds none), so none is
     * shown for it.
     */
    val checkInState: io.reactivex.subjects.BehaviorSubject<app.reward.CheckInGroup> =
        io.reactivex.subjects.BehaviorSubject.create<app.reward.CheckInGroup>().also { subject ->
            disposable.add(missionPage.subscribe { result ->
                val sign = ((result as? LoadResult<*>)?.data as? MissionPage)?.checkIn ?: return@subscribe
                // runCatching discards any exception from building the group, so a calendar that
                // cannot be built emits nothing and subscribers keep the previous CheckInGroup.
                runCatching {
                    // Entries of welfareList that are not WelfareSignItem are dropped before the
                    // group is built.
                    app.reward.CheckInGroup(sign.welfareList.filterIsInstance<app.model.WelfareSignItem>(),
                        sign.todayPremium, sign.tomorrowPremium, sign.todayDate, 0, 0, 0, "", "")
                }.onSuccess { subject.onNext(it) }
            })
        }
    val timerMissions: io.reactivex.Observable<app.reward.AdsGroup> get() = adsGroup
    /**
     * Because checkInResult is errorSubject, this also receives the LoadResult(Loading, null) that
     * refreshBalance sends first; only results with a MimeTypeF state pass.
     */
    val signResults: io.reactivex.Observable<Any>
        get() = checkInResult.filter { it is LoadResult<*> && it.state is app.net.mime.MimeTypeF }
    /**
     * Because checkInResult is errorSubject, check-in failures appear here; each passing
     * ErrorState is reduced to its desc text.
     */
    val errors: io.reactivex.Observable<String>
        get() = io.reactivex.Observable.merge(checkInResult, claimResult, receiveResult, finishMissionResult)
            .filter { it is LoadResult<*> && it.state is app.net.mime.ErrorState }
            .map { ((it as LoadResult<*>).state as app.net.mime.ErrorState).desc }
    /**
     * Covers claim, receive and batch claim results; a successful result with non-null data is
     * shown as data.toString().
     */
    val messages: io.reactivex.Observable<String>
        get() = io.reactivex.Observable.merge(claimResult, receiveResult, batchClaimResult)
            .filter { it is LoadResult<*> && it.state is app.net.mime.MimeTypeF && it.data != null }
            .map { (it as LoadResult<*>).data.toString() }

    /** A mission kept open long enough is finished on the server (the task pipeline, kind 0). */
    val dailyMissionAds: io.reactivex.subjects.PublishSubject<Any> get() = taskSubject
    val reusedMissionAds: io.reactivex.subjects.PublishSubject<Any> get() = taskSubject

    /**
     * A watch-ad mission tapped on the ads card: the page's mission of the same id is started
     * (MissionFragment.startMission); an ad with no such mission starts nothing.
     */
    val adStartResults: io.reactivex.subjects.PublishSubject<app.model.BenefitItem> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Returns without emitting when ad is not an AdsItem, when its id is not numeric, or when
     * missionPage holds no MissionPage. If the same id is in several lists, daily wins over
     * special and special wins over reused.
     */
    fun startAdMission(ad: Any?) {
        val id = (ad as? app.reward.AdsItem)?.id?.toIntOrNull() ?: return
        val page = (missionPage.value as? LoadResult<*>)?.data as? MissionPage ?: return
        val mission = page.mission
        (mission.dailyMissions + mission.specialMissions + mission.reusedMissions).firstOrNull { it.id == id }
            ?.let { adStartResults.onNext(it) }
    }

    /** The balance header's get-coins tap: the exchange list is requested; the page reloads after it. */
    val exchangeResults: io.reactivex.subjects.BehaviorSubject<Any> get() = exchangeResultSubject

    /**
     * Success and failure both land in exchangeResultSubject, so a subscriber must tell a result
     * from a Throwable by its type.
     */
    fun exchange() {
        disposable.add(exchangeRepo.loadExchangeList().subscribe({ exchangeResultSubject.onNext(it) }, { exchangeResultSubject.onNext(it) }))
    }

    /**
     * Loading goes to errorSubject synchronously before the giftTypePrize(2, 0) request is built;
     * success then goes to handler kind 2 and failure to kind 3.
     */
    fun refreshBalance() {
         errorSubject.onNext(LoadResult(Loading, null))
         val request = profileRepo.giftTypePrize(2, 0)
         val handled = io.reactivex.internal.operators.single.SingleDoOnSuccess(request, RewardsDispatcher(MissionStreamHandler(this, 2), 22))
         disposable.add(io.reactivex.internal.operators.single.SingleDoOnError(handled, RewardsDispatcher(MissionStreamHandler(this, 3), 23)).subscribe())
    }

    /**
     * The order decides who sees failures: doOnSuccess comes before onErrorReturn, so handler kind
     * 14 runs only on success and a failure ends in the HomeCallbacks(20) value.
     */
    fun loadRewardsList() {
         val mapped = io.reactivex.internal.operators.single.SingleMap(exchangeRepo.loadExchangeList(), MissionCallbackAdapter(LibraryStateMapper(15), 13))
         val handled = io.reactivex.internal.operators.single.SingleDoOnSuccess(mapped, MissionCallbackAdapter(MissionStreamHandler(this, 14), 18))
         disposable.add(io.reactivex.internal.operators.single.SingleOnErrorReturn(handled, HomeCallbacks(20), null).subscribe())
    }

    fun loadInitialData() {
        // zip subscribes to all three requests and combines them with HomeCallbacks(12) only when
        // each one succeeds; a single failure fails the whole zip and disposes the rest.
        val objs = Single.zip(
            exchangeRepo.loadExchangeList(),
            repository.loadWelfareSign(),
            repository.loadBenefits(),
            HomeCallbacks(12)
        )

        val mapped = io.reactivex.internal.operators.single.SingleMap(objs, MissionCallbackAdapter(LibraryStateMapper(13), 1))
        // Here onErrorReturn comes before doOnSuccess, so handler kind 11 runs on failure as well,
        // receiving the HomeCallbacks(13) value.
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, HomeCallbacks(13), null)
        // Each call starts a fresh load without cancelling earlier ones, so with overlapping
        // reloads each result reaches kind 11 as it completes.
        disposable.add(io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, MissionCallbackAdapter(MissionStreamHandler(this, 11), 2)).subscribe())
    }
}
