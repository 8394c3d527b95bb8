package com.alvozo.app.ui.discover

import app.model.DiscoverChannelList

/** The discover page's load state, as MainViewModel.stateFlow gives it. */
sealed class State {
    object Loading : State()
    object Empty : State()
    class Error(val error: Throwable) : State()
    class Success(val data: DiscoverChannelList) : State()
}
