/*
 * Produces values for LoginFragment, with caseIndex selecting what invoke returns. The options are
 * the LoginViewModel from the fragment's ViewModelStore, an AuthManager built on its child
 * fragment manager, the "show_skip" argument, or the "login_uri" or "source_page" extra of the
 * activity intent.
 */
package com.alvozo.app.ui.login

import androidx.lifecycle.ViewModelProvider
import functions.ZeroArgFunction
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager

class LoginDialogLazyValue(
    private val caseIndex: Int,
    private val owner: LoginFragment
) : ZeroArgFunction {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                ViewModelProvider(owner.viewModelStore, androidx.lifecycle.ViewModelProvider.NewInstanceFactory(), owner.defaultViewModelCreationExtras)[LoginViewModel::class.java]
            }
            1 -> {
                val childFragmentManager = owner.childFragmentManager
                val authBuilder = AuthBuilder(childFragmentManager)
                authBuilder.googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
                authBuilder.lineChannelId = "YOUR_LINE_CHANNEL_ID"
                AuthManager(childFragmentManager, authBuilder)
            }
            2 -> {
                // Missing arguments and a missing key both give false.
                owner.arguments?.getBoolean("show_skip", false) == true
            }
            3 -> {
                // A missing login_uri extra becomes an empty string.
                owner.requireActivity().intent.getStringExtra("login_uri") ?: ""
            }
            else -> {
                // Every caseIndex other than 0 to 3, including negative ones, lands here. A
                // missing extra becomes "other".
                owner.requireActivity().intent.getStringExtra("source_page") ?: "other"
            }
        }
    }
}
