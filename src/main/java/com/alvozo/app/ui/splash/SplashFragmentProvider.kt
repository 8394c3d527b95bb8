package com.alvozo.app.ui.splash

import androidx.lifecycle.ViewModelProvider
import app.loading.LoadingDialog
import com.alvozo.app.ViewModelFactory

class SplashFragmentProvider(
    val fragment: SplashFragment,
    val kind: Int
) : () -> Any { // 仅仅代表的懒加载(在首次实用的时机)
    /**
     * Kind 0 builds the view model and any other value builds a LoadingDialog. The result is Any,
     * so callers cast it.
     */
    override fun invoke(): Any = when (kind) {
        0 -> createViewModel(fragment)
        else -> createLoadingDialog(fragment)
    }

    /**
     * The fragment's ViewModelStore caches the instance, so a repeated get returns the same view
     * model while that store lives.
     */
    private fun createViewModel(fragment: SplashFragment) = (ViewModelProvider(
        fragment.viewModelStore,
        ViewModelFactory(22),
        fragment.defaultViewModelCreationExtras
    )).get(SplashViewModel::class.java)

    private fun createLoadingDialog(fragment: SplashFragment) = LoadingDialog(fragment.requireContext())
}
