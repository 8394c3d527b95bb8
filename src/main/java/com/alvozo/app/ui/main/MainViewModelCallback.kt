/*
 * Applies values from MainViewModel's Rx streams to that model, choosing the action by kind. It
 * forwards users, counts, load results and badges into the model's flows and subjects, builds the
 * user-center badge request, restarts the count query when the user id changes, and publishes the
 * discover channel list or its failure. Each instance serves one stream through a
 * DelegatingListener, so each kind expects one argument type and any other type fails its cast.
 */
package com.alvozo.app.ui.main

import androidx.lifecycle.viewModelScope
import functions.Callback2
import com.elritix.data.DispatchConsumer
import com.elritix.data.ModelMapper2
import kotlinx.coroutines.launch
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.User
import app.model.UserBadge
import app.net.mime.LoadResult
import io.reactivex.internal.functions.Functions

class MainViewModelCallback(val viewModel: MainViewModel, val kind: Int) :
    Callback2 {
    override fun invoke(obj: Any): Any {
        when (kind) {
            0 -> {
                val user = obj as User
                // emit is a suspending call, so it is launched in viewModelScope instead of being
                // called directly from the stream callback.
                viewModel.viewModelScope.launch {
                    viewModel.eventFlow.emit(user)
                }
            }
            1 -> viewModel.badgeCountSubject.onNext(obj as Int)
            2 -> viewModel.userInfoSubject.onNext(obj as LoadResult<*>)
            3 -> {
                val single = viewModel.userRepository.coreStore.repository.api.getUserCenterBadge()
                val mapper = com.elritix.data.FunctionAdapter(ModelMapper2(22), 29)
                val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapper)
                val badgeConsumer = DelegatingListener(MainViewModelCallback(viewModel, 4), 9)
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(mapped, badgeConsumer)
                val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(withSuccess)
                // Kind 3 returns this Completable instead of Unit. A failed badge request
                // completes quietly, so MainViewModel's throttled refresh stream keeps running.
                return io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, Functions.alwaysTrue())
            }
            4 -> viewModel.tabSubject.onNext(obj as UserBadge)
            5 -> {
                val uid = (obj as User).id
                // Only a new id restarts the count query; repeated emissions of the same user
                // leave the running query alone.
                if (uid != viewModel.tabIndex) {
                    viewModel.tabIndex = uid
                    viewModel.refreshUpdatingCount()
                }
            }
            6 -> {
                val channelList = obj as DiscoverChannelList
                // The "home" channel always comes first, so a list of three channels is published
                // as four entries.
                val discoverChannels = mutableListOf<Any>(DiscoverChannel("home", "Home"))
                discoverChannels.addAll(channelList.channels)
                viewModel.channelsSubject.onNext(discoverChannels)
                viewModel.stateFlow.value = com.alvozo.app.ui.discover.State.Success(channelList)
            }
            else -> {
                // On failure the pager still gets one page, the home channel, while the state
                // carries the error.
                viewModel.channelsSubject.onNext(listOf(DiscoverChannel("home", "Home")))
                viewModel.stateFlow.value = com.alvozo.app.ui.discover.State.Error(obj as Throwable)
            }
        }
        return Unit
    }

}
