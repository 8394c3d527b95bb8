/*
 * Binds the podium header from a list of BookReward entries. Entries at positions 0, 1 and 2 fill
 * the first, second and third avatar and name slots, and any entry after the third is ignored. The
 * list size then decides whether the second and third slots are visible.
 */
package com.alvozo.app.ui.bookdetail.topfans

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TopFansBinding
import app.model.BookReward

abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {
    /**
     * The position in the list, not each entry's ranking, decides which slot an entry fills, so
     * the list is expected in rank order.
     */
    @EpoxyAttribute
    lateinit var topList: ArrayList<BookReward>

    override fun TopFansBinding.bind() {
        topList.forEachIndexed { index, reward ->
            when(index) {
                0 -> {
                    Glide.with(fansHead1)
                        .load(reward.avatarUrl)
                        .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                        .into(fansHead1)

                    fansName1.text = reward.name
                }
                1 -> {
                    Glide.with(fansHead2)
                        .load(reward.avatarUrl)
                        .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                        .into(fansHead2)

                    fansName2.text = reward.name
                }
                2 -> {
                    Glide.with(fansHead3)
                        .load(reward.avatarUrl)
                        .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                        .into(fansHead3)

                    fansName3.text = reward.name
                }
            }
        }

        // Only slots 2 and 3 are toggled; slot 1 keeps its layout visibility. Size 2 shows slot 2
        // and hides slot 3, and size 3 shows both. Any other size (0, 1 or more than 3) hides
        // both.
        when(topList.size) {
            2 -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.GONE
            }
            3 -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.VISIBLE
            }
            else -> {
                topFansReward2.visibility = View.GONE
                topFansReward3.visibility = View.GONE
            }
        }
    }
}

// The binding's top_fans_head views under the names this model gives them.
private val TopFansBinding.fansHead1 get() = topFansHead1
private val TopFansBinding.fansHead2 get() = topFansHead2
private val TopFansBinding.fansHead3 get() = topFansHead3
