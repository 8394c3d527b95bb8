/*
 * BaseQuickAdapter inflates each channel row from item_home_recommend_channel, and convert fills
 * it in.
 */
package listing

import android.widget.ImageView
import app.model.Channel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R

/**
 * The channels row of the store page: each channel's icon and name.
 */
class ChannelsAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_home_recommend_channel) {

    override fun convert(helper: BaseViewHolder, item: Channel) {
        helper.setText(R.id.tv_channel_name, item.channelName)
        val icon = helper.getView<ImageView>(R.id.iv_channel_icon)
        // Glide ties the load to the icon view's lifecycle.
        Glide.with(icon).load(item.img).into(icon)
    }
}
