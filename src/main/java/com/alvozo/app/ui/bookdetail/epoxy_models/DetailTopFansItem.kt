/*
 * Displays a top-fans header with up to three avatars, a received-gifts count and a send-gift
 * button. The caller sets rewardTopThree before calling bindRewardTopThree. The two listeners are
 * read only when a tap happens, so setting them after binding still works. The count text and all
 * three avatars open the top-fans list, and the send button triggers gifting.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import app.ui.binding.FansHeaderBinding
import app.model.RewardTopThree

class DetailTopFansItem(context: Context) : FrameLayout(context, null, 0) {
    private val bindingLazy = lazy {
        FansHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding by bindingLazy

    lateinit var rewardTopThree: RewardTopThree

    @JvmField
    var listenerSendGift: functions.ZeroArgFunction? = null

    @JvmField
    var listenerLookTopFans: functions.ZeroArgFunction? = null

    // The setters the model binds through; the click listener reads the fields.
    fun setListenerSendGift(listener: functions.ZeroArgFunction?) {
        listenerSendGift = listener
    }

    fun setListenerLookTopFans(listener: functions.ZeroArgFunction?) {
        listenerLookTopFans = listener
    }

    fun bindRewardTopThree() {
        // A recycled view may still show avatars from an earlier, longer list, so all three are
        // hidden before the current entries reveal theirs.
        binding.userHead1.visibility = View.GONE
        binding.userHead2.visibility = View.GONE
        binding.userHead3.visibility = View.GONE
        // Indices 0, 1 and 2 reveal and load heads 1, 2 and 3. Any later index reveals nothing,
        // but the else branch below loads it into userHead3.
        rewardTopThree.list.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    binding.userHead1.visibility = View.VISIBLE
                }
                1 -> {
                    binding.userHead2.visibility = View.VISIBLE
                }
                2 -> {
                    binding.userHead3.visibility = View.VISIBLE
                }
            }
            // Both the placeholder and the error image use the default user picture. The request
            // is tied to this view's lifecycle.
            Glide.with(this)
                .load(item.avatarUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                .into(
                    when (index) {
                        0 -> binding.userHead1
                        1 -> binding.userHead2
                        else -> binding.userHead3
                    }
                )

        }
        // The plural string applies only when rewardNum exceeds 1, so counts of 0 and 1 both use
        // the singular. The displayed figure is fuzzyRewardNum, not rewardNum.
        binding.sendNum.text = if (rewardTopThree.rewardNum > 1) {
            String.format(context.getString(R.string.gifts_received), rewardTopThree.fuzzyRewardNum)

        } else {
            String.format(context.getString(R.string.gift_received), rewardTopThree.fuzzyRewardNum)
        }
        binding.sendNum.setOnClickListener {
            listenerLookTopFans?.invoke()
        }

        binding.userHead1.setOnClickListener {
            listenerLookTopFans?.invoke()
        }

        binding.userHead2.setOnClickListener {
            listenerLookTopFans?.invoke()
        }

        binding.userHead3.setOnClickListener {
            listenerLookTopFans?.invoke()
        }

        binding.sendGift.setOnClickListener {
            listenerSendGift?.invoke()
        }
    }
}
