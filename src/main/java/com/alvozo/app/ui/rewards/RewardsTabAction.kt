package com.alvozo.app.ui.rewards

import app.ui.binding.RewardsBinding
import functions.Callback2
import app.model.Message
import app.model.User
import app.net.mime.LoadResult
import state.Success

/** Pairs a message with a list, moves the rewards pager, or forwards user updates, depending on kind. */
class RewardsTabAction(
    val target: Any,
    val kind: Int,
) : Callback2, androidx.lifecycle.Observer<Any?> {
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            // Kind 0 needs target to be a List and the input a Message; the result pairs
            // message.rewardValue with that list.
            val list = target as List<*>
            val message = it as Message
            LoadResult<Any?>(Success, Pair<Any?, Any?>(message.rewardValue, list))
        }
        1 -> {
            // Kind 1 does nothing for a null position; otherwise binding must be non-null or the
            // !! throws.
            val frag = target as RewardsFragment
            (it as Int?)?.let { pos ->
                (frag.binding!! as RewardsBinding).rewardsPager.setCurrentItem(pos)
                frag.viewModel.stateData.setValue(null as LoadResult<Any?>?)
            }
            Unit
        }
        else -> {
            // Any other kind needs a RewardsViewModel2 target and a User input; page and eventData
            // are touched only when premium differs from the stored page.
            val vm = target as RewardsViewModel2
            val user = it as User
            vm.subject.onNext(user)
            val prem = user.premium
            if (prem != vm.page) {
                vm.page = prem
                vm.eventData.postValue(prem)
            }
            Unit
        }
    }

    /** As an observer of the tab's page state it does what invoke does. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }
}
