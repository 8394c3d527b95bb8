package com.alvozo.app.ui.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the rewards screens of one activity: a new rewards state tells the missions page to
 * load everything again.
 */
class RewardsSharedViewModel : ViewModel() {
    val rewardsState = MutableLiveData<Any?>()
}
