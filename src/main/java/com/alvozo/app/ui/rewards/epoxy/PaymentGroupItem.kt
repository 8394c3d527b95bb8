/*
 * Hosts two nested lists for one payment screen: a two-column grid of SKU models and a horizontal
 * row of payment channel models, each driven by its own inline EpoxyController. The init block
 * attaches both RecyclerViews to those controllers and saves the container's inflated background.
 * After Epoxy sets the props, updateView pushes both model lists into the controllers, hides the
 * channel area when there are too few channels, fills in the title and routes both top-up buttons
 * to one callback.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.hotbuku.hotbuku.R
import app.ui.binding.TopUpBinding
import decoration.SpacingItemDecoration
import spacing.ItemSpacing

@ModelView(autoLayout = Size.MATCH_WIDTH_MATCH_HEIGHT)
class PaymentGroupItem @JvmOverloads constructor (
        context: Context
) : FrameLayout(context, null, DEFAULT_STYLE) {

    /**
     * This is first read inside init, so the layout is inflated while the view is being
     * constructed.
     */
    private val binding by lazy { TopUpBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * setModels stores the list before it requests a build, which matters because buildModels
     * dereferences it with !!.
     */
    private val controller =
            object : EpoxyController() {
                private var currentModels: List<EpoxyModel<*>>? = null

                override fun buildModels() {
                    add(currentModels!!)
                }

                fun setModels(models: List<EpoxyModel<*>>) {
                    currentModels = models
                    requestModelBuild()
                }
            }
    /**
     * Follows the same pattern as the SKU controller, but for the channel row.
     */
    private val channelController =
            object : EpoxyController() {
                private var currentModels: List<EpoxyModel<*>>? = null

                override fun buildModels() {
                    add(currentModels!!)
                }

                fun setModels(models: List<EpoxyModel<*>>) {
                    currentModels = models
                    requestModelBuild()
                }
            }

    var models: List<EpoxyModel<*>> = listOf()

    var channelModels: List<EpoxyModel<*>> = listOf()

    /**
     * Holds the background the layout inflated with, so that it can be restored after a bind has
     * replaced it with transparent.
     */
    private val clContainerBackground: Drawable?

    var upPercent: Int = 0

    var first: Boolean = false

    @set:CallbackProp
    var topUpClickedListener: (() -> Unit)? = null

    @AfterPropsSet
    fun updateView() {
        with(binding) {
            // With zero or one channel, the channel area is hidden and the container turns
            // transparent. With two or more, both come back.
            if (channelModels.size <= 1) {
                channelContainer.visibility = View.GONE
                clContainer.setBackgroundResource(R.color.transparent)
            } else {
                channelContainer.visibility = View.VISIBLE
                clContainer.background = clContainerBackground
            }
            controller.setModels(models)
            channelController.setModels(channelModels)
            // Only the first group shows the formatted title, so upPercent 20 is passed into the
            // string resource. Any other group clears the text.
            tvTitleUpDesc.text = if (first) tvTitleUpDesc.context.getString(R.string.payment_sku_list_up_to, upPercent) else ""
            // The two buttons share one callback, and a null listener makes both of them do
            // nothing.
            buttonTopUp.setOnClickListener {
                topUpClickedListener?.invoke()
            }
            buttonTopUpBottom.setOnClickListener {
                topUpClickedListener?.invoke()
            }
        }
    }

    init {
        binding.rvSkuList.run {
            // The grid uses two columns.
            layoutManager = GridLayoutManager(binding.root.context, 2)
            adapter = controller.adapter
            itemAnimator = null
            isNestedScrollingEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
            // Sets edge padding of 6 on the left and right, with gaps of 7 between columns and 8
            // between rows, in whatever unit SpacingItemDecoration applies.
            addItemDecoration(SpacingItemDecoration(ItemSpacing().apply {
                left = 6
                right = 6
                top = 0
                bottom = 0
                horizontalSpacing = 7
                verticalSpacing = 8
            }))
        }
        binding.rvChannelList.run {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = channelController.adapter
            isNestedScrollingEnabled = false
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(ItemSpacing().apply {
                left = 0
                right = 0
                top = 0
                bottom = 0
                horizontalSpacing = 8
                verticalSpacing = 0
            }))
        }
        // This runs after the inflation above and before any bind, so it captures the original
        // background and not the transparent one.
        clContainerBackground = binding.clContainer.background
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
