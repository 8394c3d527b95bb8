/*
 * Builds view models for a ViewModelProvider, with the private mode set by whichever public
 * constructor is used. Mode 0 creates a PaymentViewModel from the service locator's store and
 * welfare repository. Any other mode creates a RewardAdViewModel with the ad dispatcher's
 * repository. The stored list is cast to strings in both cases.
 */
package com.alvozo.app.ui.rewards.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elritix.data.PurchaseRepository

import group.mix.ad.fragment.RewardAdViewModel
import group.mix.ad.manager.AdDispatcher

import app.locator.ServiceLocator

/**
 * mode 为 0 时创建 PaymentViewModel，为 1 时创建 RewardAdViewModel。
 */
class PaymentViewModelFactory private constructor(
    private val mode: Int,
    private val items: List<*>
) : ViewModelProvider.Factory {

    /**
     * An ArrayList argument matches this more specific overload, so it selects mode 1 rather than
     * mode 0.
     */
    constructor(pages: ArrayList<*>) : this(1, pages)

    constructor(platforms: List<String>) : this(0, platforms)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (mode) {
            0 -> {
                if (!modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                    // In mode 0, a class that doesn't match falls back to the interface's default
                    // create.
                    return super.create(modelClass)
                }
                PaymentViewModel(
                    repo = PurchaseRepository(ServiceLocator.store),
                    benefitRepo = ServiceLocator.welfareRepository,
                    platforms = items as List<String>,
                )
            }
            else -> {
                if (!modelClass.isAssignableFrom(RewardAdViewModel::class.java)) {
                    // In contrast with mode 0, any other mode throws for a class that doesn't
                    // match.
                    throw ClassCastException("not BaseFragmentViewModel class")
                }
                @Suppress("UNCHECKED_CAST")
                RewardAdViewModel(items as List<String>, AdDispatcher.adsRepository)
            }
        } as T
    }
}
