/*
 * Shows a recommendation's channels in a horizontally scrolling RecyclerView inside a FrameLayout.
 * The binding is built lazily on first use. inflateBinding inflates the layout, attaches it to
 * this view, and sets up a horizontal LinearLayoutManager, the lazily created ChannelsAdapter and
 * a spacing decoration on the list. A caller assigns recommend and then calls bindData, which
 * registers the touch listener and passes the channels to the adapter. removeTouchListener takes
 * the registration away again.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hotbuku.hotbuku.R
import app.ui.binding.ScrollableRecyclerBinding
import decoration.SpacingItemDecoration
import listing.ChannelTouchListener
import listing.ChannelsAdapter
import app.model.StoreRecommend
import spacing.ItemSpacing

class ChannelsItem(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        /**
         * The layout is inflated with attachToRoot false and then added by hand, so the inflated
         * root is what bind receives. Reading item.categoryItemAdapter here creates the adapter if
         * it does not exist yet.
         */
        fun inflateBinding(
            context: Context,
            item: ChannelsItem
        ): ScrollableRecyclerBinding {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.recommend_home_channels, item, false)
            item.addView(view)
            val binding = ScrollableRecyclerBinding.bind(view)
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = item.categoryItemAdapter
                // The spacing is 20 at the left and right ends and 12 between items, given to
                // ItemSpacing as raw numbers.
                addItemDecoration(
                    SpacingItemDecoration(
                        ItemSpacing().apply {
                            left = 20
                            right = 20
                            horizontalSpacing = 12
                            verticalSpacing = 12
                        }
                    )
                )
            }
            return binding
        }
    }

    /**
     * This must be assigned before bindData, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recommend: StoreRecommend
    var listener: ((StoreRecommend, Int) -> Unit)? = null
    private val categoryItemAdapter by lazy { ChannelsAdapter() }
    private val binding by lazy { inflateBinding(context, this) }

    private val itemTouchListener by lazy { ChannelTouchListener(this) }

    fun removeTouchListener() {
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    fun bindData() {
        // Removing before adding means repeated bindData calls never register the same listener
        // twice on the RecyclerView. Removing a listener that is absent does nothing.
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        binding.recyclerView.addOnItemTouchListener(itemTouchListener)

        categoryItemAdapter.apply {
            setNewData(recommend.channels)
        }
    }
}
