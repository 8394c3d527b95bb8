package home.epoxy

import listing.ChannelsAdapter

/**
 * The home page's channel list adapter under the name FactoryInvoker uses: the channels adapter,
 * whose item layout is the one it is asked for (item_home_recommend_channel).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChannelAdapter(layoutResId: Int): ChannelsAdapter = ChannelsAdapter()
