/*
 * Binds one fan row per BookReward: the avatar, the name, a rank badge and a VIP icon. Rankings
 * below 4 use medal images, and the rest use a zero-padded number. Rows are recycled, so each
 * branch sets every view's visibility explicitly.
 */
package com.alvozo.app.ui.bookdetail.topfans

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import app.model.BookReward
import com.bumptech.glide.request.RequestOptions

class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks){
    override fun convert(helper: BaseViewHolder, bookReward: BookReward) {
        Glide.with(mContext).load(bookReward.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
            .into(helper.getView<ImageView>(R.id.fan_user_head))
        helper.setText(R.id.fan_user_name, bookReward.name)
        helper.setVisible(R.id.fan_user_rank,bookReward.ranking<4)
        helper.setVisible(R.id.fan_user_rank_num,bookReward.ranking>3)
        when{
            // Any ranking below 4, including 0 or negatives, takes this branch. Every value other
            // than 1 or 2 gets the third-place images.
            bookReward.ranking<4 ->{
                helper.setVisible(R.id.fan_user_avatar,true)
                helper.setVisible(R.id.fan_user_rank_num,false)
                helper.setVisible(R.id.fan_user_rank,true)
                val fanAvatar = when(bookReward.ranking){
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
                helper.setImageResource(R.id.fan_user_avatar,fanAvatar)
                val fanRank = when(bookReward.ranking){
                    1->R.drawable.icon_fan_rank_one
                    2->R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
                helper.setImageResource(R.id.fan_user_rank,fanRank)
            }
            else ->{
                helper.setVisible(R.id.fan_user_avatar,false)
                helper.setVisible(R.id.fan_user_rank_num,true)
                helper.setVisible(R.id.fan_user_rank,false)
                // Pads to two digits: 7 becomes "07", while 12 and 123 stay "12" and "123".
                helper.setText(R.id.fan_user_rank_num,"%02d".format(bookReward.ranking))
            }
        }


        // A VIP icon shows only at level 3 with type 2 (the month icon) or type 4
        // (ic_vip_inactive); every other combination hides it.
        if ( bookReward.userVipLevel==3){
            when (bookReward.userVipType){
                2->{
                    helper.setVisible(R.id.fan_user_level, true).setImageResource(R.id.fan_user_level, R.drawable.icon_user_level_month)
                }
                4->{
                    helper.setVisible(R.id.fan_user_level,true).setImageResource(R.id.fan_user_level, R.drawable.ic_vip_inactive)
                }
                else -> { // 去掉VIP图标
                    helper.setVisible(R.id.fan_user_level,false)
                }
            }
        } else {
            helper.setVisible(R.id.fan_user_level,false)
        }
    }
}
