/*
 * Horizontal Epoxy carousel whose props style the carousel view itself. They set side margins, a
 * drawable or color background and a span count, and getSnapHelperFactory supplies i_2(1) as the
 * snapping behaviour.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.i_2

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CarouselPagerSnap @JvmOverloads constructor(context: Context) : Carousel(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var spanCount = 0

    @ModelProp
    var itemDecoration: RecyclerView.ItemDecoration? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    @JvmField
    var pagerEnabled = false

    /**
     * Stored without a rebuild, and not hashed, so changing it alone does not mark the model as
     * changed.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    @ModelProp
    fun setHorizonMargin(margin: Int) {
        // Margins apply only when the current layout params are FrameLayout params. Otherwise the
        // call leaves them unchanged.
        if (layoutParams is FrameLayout.LayoutParams) {
            (layoutParams as FrameLayout.LayoutParams).setMargins(margin, 0, margin, 0)
        }
    }

    @ModelProp
    fun setBackgroundDrawableId(@DrawableRes drawableId: Int?) {
        // Null keeps whatever background is already set.
        if (drawableId != null) {
            background = ContextCompat.getDrawable(context, drawableId)
        }
    }

    @ModelProp
    fun setRootBackgroundColor(color: Int) {
        // -1 leaves the background unchanged. As an ARGB int, -1 is opaque white, which this
        // setter therefore never applies.
        if (color != -1) {
            setBackgroundColor(color)
        }
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
        return i_2(1)
    }

}
