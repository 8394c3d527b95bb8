/*
 * Wraps one target object behind several callback interfaces: Rx predicate, consumer and mapper, a
 * Play Services success listener, a window-insets listener and a list-item child-click listener.
 * Each method casts target to the type it expects and forwards to it, and for accept and apply the
 * kind picks the cast. A kind that does not match the target's real type fails with
 * ClassCastException at call time, so each target must be paired with its kind. Only the
 * item-click handler has logic of its own, updating the gift dialog's selection and commit button.
 */
package com.elritix.data

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.hotbuku.hotbuku.R
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.ui.AdActivity
import reward.gift.GiftRewardClickAction
import reward.gift.SendGiftDialogFragment
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import app.search.ResultMapper
import app.search.SearchEventHandler
import app.search.SearchResultLoadObserver
import app.search.SearchSuggestionAction

class MultiCallback(val target: Any, val kind: Int) : Predicate<Any>, ValueConsumer,
    OnSuccessListener<Any?>, OnApplyWindowInsetsListener, BaseQuickAdapter.OnItemChildClickListener, ValueFunction {

    /**
     * Ignores kind: target must always be a ResultMapper, and its result must be a Boolean or the
     * cast fails.
     */
    override fun test(t: Any): Boolean {
        return (target as ResultMapper).invoke(t) as Boolean
    }

    override fun accept(t: Any) {
        // Kinds not listed here, including 20, 22, 23 and 25, all go to a SearchEventHandler.
        when (kind) {
            2, 7 -> {
                (target as DispatchFunction).invoke(t)
            }
            11, 12, 13 -> {
                (target as GiftRewardClickAction).invoke(t)
            }
            15, 16, 17, 18 -> {
                (target as SearchResultLoadObserver).invoke(t)
            }
            27 -> {
                (target as SearchSuggestionAction).invoke(t)
            }
            20, 22, 23, 25 -> {
                (target as SearchEventHandler).invoke(t)
            }
            else -> {
                (target as SearchEventHandler).invoke(t)
            }
        }
    }

    /**
     * Target must be an AndroidPlatform and the result an AppSetIdInfo, and both are handed on as
     * arguments.
     */
    override fun onSuccess(p0: Any?) {
        AndroidPlatform.b(target as AndroidPlatform, p0 as AppSetIdInfo)
    }

    override fun onApplyWindowInsets(v: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return AdActivity.b(target as AdActivity, v, windowInsetsCompat)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (target as SendGiftDialogFragment).run {
            selectedIndex = position
            getGiftAdapter().selectedIndex = selectedIndex
            // The selected index is set on the adapter first, and the full redraw then updates
            // both the old and the new selected rows.
            getGiftAdapter().notifyDataSetChanged()
            // Index 0 is the watch-an-ad option: the button is enabled only when the
            // reward_item_list ad is ready.
            if (selectedIndex == 0) {
                binding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
                if (adDelegate.value.isAdReady("reward_item_list", true)) {
                    binding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    binding.commitButton.isEnabled = true
                } else {
                    binding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                    binding.commitButton.isEnabled = false
                }
            } else {
                // Other items compare adProgress with the item's value; with adProgress 30 and a
                // value of 50 the else branch runs, and it still leaves the button enabled.
                if (adProgress >= getRewardItems()[position].value) {
                    binding.commitButton.text = requireContext().getString(R.string.send_gift_dia)
                    binding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    binding.commitButton.isEnabled = true
                } else {
                    binding.commitButton.text = requireContext().getString(R.string.get_coins_dia)
                    binding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    com.bumptech.glide.c.O(requireContext(), getString(R.string.insufficient_balance))
                    binding.commitButton.isEnabled = true
                }
            }
        }
    }

    override fun apply(t: Any): Any? {
        // Kinds 0, 1, 3, 4, 5, 6 and 8 expect a ModelMapper2; every other kind expects a
        // ResultMapper.
        return when (kind) {
            0 -> (target as ModelMapper2).invoke(t)
            1 -> (target as ModelMapper2).invoke(t)
            3-> (target as ModelMapper2).invoke(t)
            8-> (target as ModelMapper2).invoke(t)
            5-> (target as ModelMapper2).invoke(t)
            6-> (target as ModelMapper2).invoke(t)
            4-> (target as ModelMapper2).invoke(t)
            19,21,24-> (target as ResultMapper).invoke(t)
            else-> (target as ResultMapper).invoke(t)
        }
    }
}
