package listing

import android.view.View
import com.alvozo.app.ui.home.epoxy_models.ChannelsItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a channel of the row reports the row's section and the channel's position to the
 * row's listener.
 */
class ChannelTouchListener(val channelsItem: ChannelsItem) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        channelsItem.listener?.invoke(channelsItem.recommend, position)
    }
}
