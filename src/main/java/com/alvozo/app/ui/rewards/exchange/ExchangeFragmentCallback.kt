/*
 * Reacts to exchange-page events for a fragment, with the branch fixed by the action code given at
 * construction, so one class can serve as several different listeners. Action 0 opens the payment
 * log for argument 0 and the premium screen for any other int. Action 1 applies a mall load
 * result, and action 2 drives the loading dialog and analytics around an exchange result. Action 3
 * refreshes when given a non-null int, and every other code starts a free-ad exchange for the
 * tapped item. Each branch casts arg to the type it expects, so a wrong argument type throws
 * ClassCastException, and every call returns Unit.
 */
package com.alvozo.app.ui.rewards.exchange

import android.content.Intent
import com.bumptech.glide.c
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.log.PaymentLogActivity
import com.alvozo.app.ui.premium.PremiumActivity
import com.xm.analytics.SensorsAnalytics
import app.ui.binding.ExchangeListBinding
import app.model.ExchangeData
import app.model.ExchangeMallList
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.Loading
import state.Success
import app.common.util.AppUtils

class ExchangeFragmentCallback(
    val fragment: ExchangeFragment,
    val action: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (action) {
            0 -> {
                val p = arg as Int
                if (p == 0) {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, PaymentLogActivity::class.java))
                } else {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, PremiumActivity::class.java))
                }
            }

            1 -> {
                val result = arg as LoadResult<*>
                (fragment.binding!! as ExchangeListBinding).exchangeRefresh.isRefreshing = false
                when (val state = result.state) {
                    // Null data skips setupData, but the content view is still shown.
                    Success -> {
                        (result.data as ExchangeMallList?)?.let { mallData ->
                            fragment.getMallController().setupData(mallData)
                        }
                        fragment.mStateHelper.showContent()
                    }

                    is ErrorState -> {
                        // On error the state helper is left as it was; only the hint built from
                        // the code and message is passed on.
                        c.O(
                            fragment.requireContext(),
                            AppUtils.getErrorHint(
                                fragment.requireContext(),
                                state.code,
                                state.message
                            )
                        )
                    }

                    else -> Unit
                }
            }

            2 -> {
                val loadingDialog = fragment.loadingHelper
                val result = arg as LoadResult<*>
                // Loading shows the dialog, and both Success and errors dismiss it; any other
                // state leaves it as it is.
                when (val state = result.state) {
                    Success -> {
                        loadingDialog.value.dismiss()
                        // The id may be null and is passed to analytics unchanged.
                        val exchangeId = result.data as Int?
                        SensorsAnalytics.trackExchangeSuccess(
                            "voucher_shop",
                            null,
                            null,
                            null,
                            "all_remove_ad",
                            exchangeId
                        )
                        c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_exchange_success_toast)
                        )
                    }

                    Loading -> loadingDialog.value.show()

                    is ErrorState -> {
                        loadingDialog.value.dismiss()
                        c.O(
                            fragment.requireContext(),
                            AppUtils.getErrorHint(
                                fragment.requireContext(),
                                state.code,
                                state.message
                            )
                        )
                    }

                    else -> Unit
                }
            }

            3 -> {
                // Only whether a value is present matters; the int itself is ignored.
                if ((arg as Int?) != null) {
                    fragment.getEventHelper().refresh()
                }
            }

            else -> {
                val item = arg as ExchangeData
                SensorsAnalytics.trackOpenReward("voucher_shop", null, null, null, null)
                // The minutes argument is 0 on this path.
                fragment.getEventHelper().exchangeForFreeAd(item.id, 0)
            }
        }
        return Unit
    }
}
