/*
 * Feeds the account screen through RxJava subjects. The init block wires three streams: observed
 * users go to refreshUserProfile and trigger a new act-operation request when the user id changes;
 * values pushed into refreshSystem are filtered, debounced and each starts a getUser() call;
 * messages go to dataSubject. Each subscription is held in disposables until onCleared.
 * requestActOperation loads an ActOperationGroup through KeyedFlowCache and pushes it to
 * actSubject.
 */
package com.alvozo.app.ui.mine

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.ReaderDeferredAction
import com.alvozo.app.ui.library.LibraryStateMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository
import com.elritix.data.WelfareRepository
import com.elritix.domain.model.ActOperation
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import app.model.ActOperationGroup
import app.model.ShareInfo
import app.model.User
import app.net.mime.LoadResult
import app.rxsupport.KeyedFlowCache
import app.locator.ServiceLocator
import io.reactivex.internal.functions.Functions

class AccountCenterViewModel(
    private val repository: UserRepository,
    private val benefitsRepository: WelfareRepository,
    private val systemRepository: AppInfoRepository,
    private val profileRepo: UserBookRepository,
) : ViewModel() {

    var subscriber: LambdaSubscriber<Any?>? = null

    /**
     * Every subscription made in init and in requestActOperation is added here, so onCleared can
     * dispose all of them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * As a BehaviorSubject it replays the latest user to any observer that subscribes later.
     */
    val refreshUserProfile: io.reactivex.subjects.BehaviorSubject<User> =
        androidx.media3.exoplayer.newSubject("create(...)")

    /**
     * Values sent here drive the debounced user refresh in init; as a PublishSubject it only
     * reaches observers already subscribed.
     */
    val refreshSystem: io.reactivex.subjects.PublishSubject<Int> =
        androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    val dataSubject: io.reactivex.subjects.BehaviorSubject<List<*>> =
        androidx.media3.exoplayer.newSubject("create(...)")

    val actSubject: io.reactivex.subjects.BehaviorSubject<ActOperationGroup> =
        androidx.media3.exoplayer.newSubject("create(...)")

    val actOperationResult: io.reactivex.subjects.BehaviorSubject<LoadResult<ActOperation>> =
        androidx.media3.exoplayer.newSubject("create(...)")

    val shareResult: io.reactivex.subjects.PublishSubject<LoadResult<ShareInfo>> =
        androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    /**
     * Starts from ServiceLocator.getUserLevel() and is compared with each observed user's id to
     * decide whether act operations must be reloaded.
     */
    private var currentUserId = ServiceLocator.getUserLevel()

    val itemListSubject: io.reactivex.subjects.BehaviorSubject<List<*>> =
        androidx.media3.exoplayer.newSubject("create(...)")

    init {
        // This no-op fills the onError slot of FlowableDoOnEach; EMPTY_ACTION fills the completion
        // and after-terminate slots.
        val emptyAction = Functions.emptyConsumer<Any?>()

        // Reload the act operations whenever the signed-in user changes.
        disposables.add(FlowableDoOnEach(repository.observeUser(), io.reactivex.functions.Consumer<User> { user ->
            refreshUserProfile.onNext(user)
            val id = user.id
            // The id is updated before requesting, so repeated emissions of one user cause no
            // refetch: with currentUserId 7, a user with id 7 does nothing, while id 9 sets it to
            // 9 and requests once.
            if (id != currentUserId) {
                currentUserId = id
                requestActOperation()
            }
        }, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())

        // Values arriving within 300 ms of each other collapse into the last one, so a burst of
        // refresh signals yields one getUser() call.
        val flowable = refreshSystem.filter(LibraryStateMapper(this)).debounce(300L, TimeUnit.MILLISECONDS)
        // OnErrorComplete with alwaysTrue turns any getUser() failure into completion, so a failed
        // fetch does not end the refresh stream.
        disposables.add(ObservableFlatMapCompletableCompletable(flowable, io.reactivex.functions.Function<Int, io.reactivex.CompletableSource> { _ ->
            io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                io.reactivex.internal.operators.completable.CompletableFromSingle(repository.getUser()), Functions.alwaysTrue()
            )
        }, false).subscribe())

        disposables.add(FlowableDoOnEach(repository.getMessages(), io.reactivex.functions.Consumer<List<*>> { list ->
            dataSubject.onNext(list)
        }, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())

        // Runs after the user subscription is set up; if the observed user's id differs from the
        // starting value, a second request follows.
        requestActOperation()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call adds a new subscription without disposing earlier ones, so they all stay active
     * until onCleared.
     */
    fun requestActOperation() {
        val pos = 19
        val flowable = KeyedFlowCache.get(
            "act_operation:$pos",
            ReaderDeferredAction(
                benefitsRepository, pos, 5
            )
        )

        // The lambda forwards each group to actSubject, failures are printed, and
        // RequestMax.INSTANCE is passed as the third argument.
        val subscribe = flowable.e(
            { group: ActOperationGroup -> actSubject.onNext(group) },
            Throwable::printStackTrace,
            FlowableInternalHelper.RequestMax.INSTANCE
        )

        disposables.add(subscribe)
    }
}
