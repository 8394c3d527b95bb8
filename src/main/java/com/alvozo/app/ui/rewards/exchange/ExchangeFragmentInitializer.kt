/*
 * Builds the fragment's dependencies and runs its setup steps, one per action code; branches that
 * produce a value return it, and the others return Unit.
 */
package com.alvozo.app.ui.rewards.exchange

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.rewards.RewardsViewModel2
import kotlinx.coroutines.launch
import app.loading.LoadingDialog

class ExchangeFragmentInitializer(
    val fragment: ExchangeFragment,
    val action: Int
) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                // The coroutine is tied to the fragment's lifecycle and is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch {
                    ensureListenerSuspend(fragment)
                }
            }

            1 -> {
                // Scoped to the fragment's view model store, so the view model survives
                // configuration changes and lives as long as the fragment.
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(18),
                    fragment.defaultViewModelCreationExtras
                )
                    .get(ExchangeViewModel::class)
            }

            2 -> {
                val activity = fragment.requireActivity()
                // Scoped to the activity's store, so fragments of the same activity share one
                // MainViewModel.
                return ViewModelProvider(
                    activity.viewModelStore,
                    ViewModelFactory(9),
                    activity.defaultViewModelCreationExtras
                )
                    .get(MainViewModel::class)
            }

            3 -> {
                // A new dialog is built on each call; requireContext throws if the fragment is not
                // attached.
                val loadingDialog = LoadingDialog(fragment.requireContext())
                loadingDialog.setMessage(fragment.getString(R.string.loading_message))
                return loadingDialog
            }

            else -> {
                (fragment.getViewModel().value as RewardsViewModel2)
                    .getStateData()
                    .setValue(0)
            }
        }
        return Unit
    }
}
