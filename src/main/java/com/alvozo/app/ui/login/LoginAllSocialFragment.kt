package com.alvozo.app.ui.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The full sign-in screen (every provider the login screen offers) shown over a prompt: it holds
 * a LoginFragment, opened with the prompt's source and its close menu.
 */
class LoginAllSocialFragment : DialogFragment() {

    private var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val login = LoginFragment().apply {
                arguments = bundleOf("source" to lastSource, "show_close_menu" to true)
            }
            childFragmentManager.beginTransaction().add(view.id, login).commit()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }

    companion object {
        /** Where the last sign-in was opened from, handed to the login screen as its source. */
        var lastSource: String = "other"

        /**
         * Shows the sign-in screen in [fragmentManager]; [onClose] runs when it is closed (signed
         * in or not), [onShown] once it is up.
         */
        fun startLogin(fragmentManager: FragmentManager, onClose: () -> Unit, onShown: () -> Unit) {
            LoginAllSocialFragment().also {
                it.onClose = onClose
                it.show(fragmentManager, LoginAllSocialFragment::class.java.simpleName)
            }
            onShown()
        }
    }
}
