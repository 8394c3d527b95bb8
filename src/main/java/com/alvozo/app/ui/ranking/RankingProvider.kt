/*
 * Supplies RankingFragment's lazily built values, chosen by kind. Kind 0 gives a pager adapter
 * that starts with no tabs, and kind 1 gives the fragment-scoped RankingViewModel. Any other kind
 * gives the rank_id argument.
 */
package com.alvozo.app.ui.ranking

import com.alvozo.app.ViewModelFactory
import androidx.lifecycle.ViewModelProvider

class RankingProvider(@JvmField val fragment: RankingFragment, @JvmField val kind: Int) :
    () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> RankingPagerAdapter(fragment.childFragmentManager, fragment.lifecycle).apply { tabs = emptyList() }
        1 -> {
            val factory = ViewModelFactory(14)
            // The model comes from the fragment's own store, so repeated lookups with the same key
            // return the same instance.
            val provider = ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = RankingViewModel::class
            val qualifiedName = modelClass?.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // View models are keyed by their class name, as the default provider does.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as RankingViewModel
        }
        else -> fragment.arguments?.getInt("rank_id")
    }
}
