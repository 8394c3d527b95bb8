/*
 * Horizontal Epoxy carousel with snapping turned off. Returning null from getSnapHelperFactory
 * leaves scrolling free, and createLayoutManager sets a horizontal list that is not reversed.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CarouselNoSnap @JvmOverloads constructor(context: Context) : Carousel(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @ModelProp
    var itemDecoration: RecyclerView.ItemDecoration? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    @JvmField
    var noSnapEnabled = false

    override fun getSnapHelperFactory(): Nothing? {
        return null
    }

    /**
     * reverseLayout is false, so the first model sits at the start edge.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
