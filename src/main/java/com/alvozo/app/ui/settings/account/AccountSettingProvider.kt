/*
 * Supplies a dependency of AccountSettingFragment chosen by action. Action 0 gives the
 * AccountBindViewModel scoped to that fragment. Any other value builds an AuthManager for social
 * sign-in on the fragment's child fragment manager, set up with Google client and LINE channel
 * ids.
 */
package com.alvozo.app.ui.settings.account

import androidx.lifecycle.ViewModelProvider

import com.alvozo.app.ViewModelFactory

import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager

class AccountSettingProvider(val fragment: AccountSettingFragment, val action: Int) :
    () -> Any {
    override fun invoke(): Any = when (action) {
        0 -> {
            // Repeated calls return the same view model while the fragment's store lives, whereas
            // the other branch builds a new AuthManager on every call.
            ViewModelProvider(fragment, ViewModelFactory(21))[AccountBindViewModel::class.java]
        }
        else -> {
            val accountSettingFragment = fragment
            val fragmentManager = accountSettingFragment.childFragmentManager
            AuthManager(
                fragmentManager,
                AuthBuilder(fragmentManager).apply {
                    googleClientId = "YOUR_GOOGLE_CLIENT_ID"
                    lineChannelId = "YOUR_LINE_CHANNEL_ID"
                }
            )
        }
    }
}
