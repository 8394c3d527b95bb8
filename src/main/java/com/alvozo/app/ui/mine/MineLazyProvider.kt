/*
 * Builds values on demand for the Mine screen, and the branch number set at construction decides
 * what invoke creates or does. Branches 0 to 2 get view models through ViewModelProvider with a
 * numbered ViewModelFactory, branch 3 builds a loading dialog, and the remaining branches start an
 * activity and return Unit.
 */
package com.alvozo.app.ui.mine

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.log.PaymentLogActivity
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.message.NotificationActivity
import com.alvozo.app.ui.premium.PremiumActivity
import com.alvozo.app.ui.profile.ProfileActivity

import functions.ZeroArgFunction
import app.loading.LoadingDialog

class MineLazyProvider(val fragment: MineFragment, val branch: Int) : ZeroArgFunction {
    override fun invoke(): Any {
        val host: MineFragment = fragment
        return when(branch) {
            // ViewModelProvider returns the instance already held in the fragment's store, so
            // repeated calls give the same MineViewModel.
            0 -> ViewModelProvider(host.viewModelStore, ViewModelFactory(10), host.defaultViewModelCreationExtras)[MineViewModel::class]
            1 -> ViewModelProvider(host.viewModelStore, ViewModelFactory(7), host.defaultViewModelCreationExtras)[HomeExposureViewModel::class]
            2 -> {
                val activity = host.requireActivity()
                // Using the activity's store means this MainViewModel is the one shared by every
                // fragment of that activity.
                ViewModelProvider(activity.viewModelStore, ViewModelFactory(9), activity.defaultViewModelCreationExtras)[MainViewModel::class]
            }
            3 -> LoadingDialog(host.requireContext()).apply { setMessage(host.getString(R.string.loading_message)) }
            4 -> {
                val context = host.requireContext()
                context.startActivity(Intent(context, ProfileActivity::class.java))
                Unit
            }
            5 -> {
                val context = host.requireContext()
                context.startActivity(Intent(context, NotificationActivity::class.java).apply {
                    // The notification screen is opened with the extra "type" set to 2.
                    putExtra("type", 2)
                })
                Unit
            }
            6 -> {
                val context = host.requireContext()
                context.startActivity(Intent(context, PaymentLogActivity::class.java))
                Unit
            }
            else -> {
                // Any branch number above 6 ends here, and MineClickHandler passes 7 for this
                // screen.
                val context = host.requireContext()
                context.startActivity(Intent(context, PremiumActivity::class.java))
                Unit
            }
        }
    }
}
