/*
 * Produces an object chosen by mType when invoked, for use as the initializer of a Kotlin lazy.
 * mView is cast to MainActivity or MainFragment to match, and a mismatch throws
 * ClassCastException.
 */
package com.alvozo.app.ui.main

import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.library.LibraryViewModelFactory
import payment.PaymentClients

class MainLazyInitializer(private val mView: Any, private val mType: Int) : () -> Any {
    override fun invoke(): Any = when (mType) {
        0 -> {
            val view = mView as MainActivity
            ViewModelProvider(view, ViewModelFactory(9))[MainViewModel::class.java]
        }

        1 -> {
            val view = mView as MainActivity
            view.finish()
        }

        2 -> {
            val view = mView as MainActivity
            val view1 = view.getGooglePayClients.value
            PaymentClients.create(view, view, view1).also {
                // Each client is added as an observer of the activity lifecycle so it receives its
                // lifecycle callbacks.
                for (client in it.values) {
                    view.lifecycle.addObserver(client)
                }
            }
        }

        3 -> {
            val mFragActivity = mView as MainActivity
            val view = mFragActivity.getPaymentInstances.value
            ViewModelProvider(mFragActivity, LibraryViewModelFactory(view))[PaymentViewModel::class.java]
        }

        else -> {
            // Scoping to the activity returns the same MainViewModel that type 0 gives the
            // activity itself.
            val mFrag = mView as MainFragment
            val mActivity = mFrag.requireActivity()
            ViewModelProvider(mActivity, ViewModelFactory(9))[MainViewModel::class.java]
        }
    }
}
