package com.alvozo.app.ui.message

import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ViewModelFactory

/**
 * Makes the view model factory that a screen's view models are built with; [kind] picks the
 * screen. Kind 13: the rewards page's RewardsViewModel2.
 */
class FactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        13 -> ViewModelFactory(17)
        else -> throw IllegalArgumentException("no view model factory for kind $kind")
    }
}
