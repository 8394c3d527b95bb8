/*
 * Binds one fan row from its bookReward attribute. The row gets the avatar loaded by Glide, the
 * name, a rank badge chosen from the ranking, and a VIP level icon chosen from the level and type
 * pair.
 */
package com.alvozo.app.ui.bookdetail.topfans

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.FanUserBinding
import app.model.BookReward

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanUserBinding>() {
    @EpoxyAttribute
    lateinit var bookReward: BookReward

    override fun FanUserBinding.bind() {
        val fanUserImg = fanUserHead
        val fanUserRank = fanUserRank
        val fanUserRankNum = fanUserRankNum
        val fanUserLevel = fanUserLevel
        val fanUserAvatar = fanUserAvatar

        // Placeholder and error both use img_user, so the default head shows while loading and
        // when the avatar fails to load.
        Glide.with(fanUserImg)
            .load(bookReward.avatarUrl)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(fanUserImg)

        fanUserName.text = bookReward.name

        // Ranks 1 to 3 show the medal images and hide the number; rank 4 and up hide the medals
        // and show the number. INVISIBLE keeps the hidden views' space so rows stay aligned.
        fanUserAvatar.visibility = if (bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
        fanUserRank.visibility = if (bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
        fanUserRankNum.visibility = if (bookReward.ranking < 4) View.INVISIBLE else View.VISIBLE
        if (bookReward.ranking < 4) {
            // Any ranking below 4 other than 1 or 2, including 0 or negatives, gets the
            // third-place images.
            fanUserAvatar.setImageResource(when (bookReward.ranking) {
                1 -> R.drawable.head_fan_rank_one
                2 -> R.drawable.head_fan_rank_two
                else -> R.drawable.head_fan_rank_three
            })
            fanUserRank.setImageResource(when (bookReward.ranking) {
                1 -> R.drawable.icon_fan_rank_one
                2 -> R.drawable.icon_fan_rank_two
                else -> R.drawable.icon_fan_rank_three
            })
        } else {
            // Pads to two digits: rank 5 shows as 05 and rank 12 as 12.
            fanUserRankNum.text = String.format("%02d", bookReward.ranking)
        }

        // The level icon shows only for userVipLevel 3 with userVipType 2 or 4. Every other
        // combination hides it with GONE, which also resets a recycled row that showed one before.
        when (bookReward.userVipLevel) {
            3 -> when (bookReward.userVipType) {
                2 -> {
                    fanUserLevel.visibility = View.VISIBLE
                    fanUserLevel.setImageResource(R.drawable.icon_user_level_month)
                }
                4 -> {
                    fanUserLevel.visibility = View.VISIBLE
                    fanUserLevel.setImageResource(R.drawable.ic_vip_inactive)
                }
                else -> fanUserLevel.visibility = View.GONE
            }
            else -> fanUserLevel.visibility = View.GONE
        }
    }
}
