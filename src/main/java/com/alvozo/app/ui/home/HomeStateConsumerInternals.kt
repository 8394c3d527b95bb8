package com.alvozo.app.ui.home

import app.model.UserBadge

/**
 * HomeStateConsumer's mode 2 (the badge), which nothing in the app builds; it reads a member the
 * badge does not hold. Moved verbatim; this file stays out of the build.
 */
class HomeStateConsumerInternals(@JvmField val fragment: HomeFragment, @JvmField val mode: Int) {
    fun invoke(it: Any?): Any {
        when(mode) {
            2 -> {
                val info = it as UserBadge
                info.detail
            }
        }
        return Unit
    }
}
