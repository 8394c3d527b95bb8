/*
 * Shows a recommendation's genres in a horizontal list inside a FrameLayout. The binding is
 * created on first access. inflateBinding attaches the inflated layout and gives the list a
 * horizontal layout manager, the lazily built GenreAdapter and a spacing decoration. recommend
 * must be set before bindData, which registers the touch listener and loads recommend.genres into
 * the adapter. removeTouchListener removes that registration.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hotbuku.hotbuku.R
import app.ui.binding.NestedListBinding
import decoration.SpacingItemDecoration
import home.epoxy.GenreAdapter
import home.epoxy.GenreClickListener
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import spacing.ItemSpacing

class GenresItem(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        /**
         * The layout is inflated unattached and then added manually, so the inflated root can be
         * passed to bind. Reading item.genresItemAdapter here forces the lazy adapter to be
         * created.
         */
        fun inflateBinding(
            context: Context,
            item: GenresItem
        ): NestedListBinding {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.recommend_home_geners, item, false)
            item.addView(view)
            val binding = NestedListBinding.bind(view)
            binding.list.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = item.genresItemAdapter
                // The spacing is 12 at both ends and 12 between items.
                addItemDecoration(
                    SpacingItemDecoration(
                        ItemSpacing().apply {
                            left = 12
                            right = 12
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
     * This is read by bindData, so it must be assigned before that call.
     */
    lateinit var recommend: StoreRecommend
    var listener: ((StoreCategoryNew) -> Unit)? = null
    private val genresItemAdapter by lazy { GenreAdapter(R.layout.item_home_recommend_genre) }
    private val binding by lazy { inflateBinding(context, this) }

    private val itemTouchListener by lazy { GenreClickListener(this) }

    fun removeTouchListener() {
        binding.list.removeOnItemTouchListener(itemTouchListener)
    }

    fun bindData() {
        // Removing first keeps rebinding from adding the listener a second time. Removing a
        // listener that was never added does nothing.
        binding.list.removeOnItemTouchListener(itemTouchListener)
        binding.list.addOnItemTouchListener(itemTouchListener)

        genresItemAdapter.apply {
            setNewData(recommend.genres)
        }
    }
}
