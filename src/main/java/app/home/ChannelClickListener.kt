package app.home

import android.view.View
import com.alvozo.app.ui.home.epoxy_models.ChannelsItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A tap on a channel of the home channels row: its listener gets the row's data and the position. */
class ChannelClickListener(val channelsItem: ChannelsItem) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        channelsItem.listener?.invoke(channelsItem.recommend, position)
    }
}
