/*
 * Chained setters store the carousel's child models and layout settings. bind applies padding,
 * span count, paging, margin and background, swaps the item decoration, hands over the child
 * models and finally scrolls if a position was given. unbind calls the view's clear, and Epoxy
 * saves the view's state between binds.
 */
package home.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.alvozo.app.ui.home.epoxy_models.CarouselPagerSnap

/**
 * Epoxy model of a CarouselPagerSnap, the paging carousel of a ranking or top-tag section: its
 * models, padding (dp), item decoration, pages (virtualPage, the carousel's span count), whether
 * it pages (peekPage), the horizontal margin between the carousel and the screen (interval), the
 * bottom background, and the position it scrolls to when not -1.
 */
class CarouselPagerSnapModel : EpoxyModel<CarouselPagerSnap>() {
    private var models: List<EpoxyModel<*>> = emptyList()
    /**
     * Starts as Carousel.NO_VALUE_SET, which is the value passed to setPaddingDp when paddingDp
     * was never called.
     */
    private var paddingDp = Carousel.NO_VALUE_SET
    private var virtualPage = 0
    private var peekPage = false
    private var interval = 0
    /**
     * -1 means no scroll on bind. Any value from 0 up is scrolled to.
     */
    private var curPosition = -1
    private var bottomBackgroundResId: Int? = null
    private var snapHelper: Carousel.SnapHelperFactory? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    fun models(models: List<EpoxyModel<*>>) = apply { onMutation(); this.models = models }

    fun paddingDp(paddingDp: Int) = apply { onMutation(); this.paddingDp = paddingDp }

    fun virtualPage(virtualPage: Int) = apply { onMutation(); this.virtualPage = virtualPage }

    fun peekPage(peekPage: Boolean) = apply { onMutation(); this.peekPage = peekPage }

    fun interval(interval: Int) = apply { onMutation(); this.interval = interval }

    fun curPosition(curPosition: Int) = apply { onMutation(); this.curPosition = curPosition }

    fun bottomBackgroundResId(resId: Int?) = apply { onMutation(); bottomBackgroundResId = resId }

    fun snapHelper(snapHelper: Carousel.SnapHelperFactory?) = apply { onMutation(); this.snapHelper = snapHelper }

    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?) = apply { onMutation(); this.itemDecoration = itemDecoration }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Spans the full width and wraps its height.
     */
    override fun buildView(parent: ViewGroup): View =
        CarouselPagerSnap(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: CarouselPagerSnap) {
        view.setPaddingDp(paddingDp)
        view.setSpanCount(virtualPage)
        view.pagerEnabled = peekPage
        view.setHorizonMargin(interval)
        view.setBackgroundDrawableId(bottomBackgroundResId)
        // The decoration from the previous bind is kept on the view and removed first, so
        // rebinding does not stack decorations.
        view.itemDecoration?.let { view.removeItemDecoration(it) }
        // Remembered on the view, including null, so the next bind knows which one to remove.
        view.itemDecoration = itemDecoration
        itemDecoration?.let { view.addItemDecoration(it) }
        // Models are set after the layout settings above, and scrolling follows so the target
        // position already exists among the children.
        view.setModels(models)
        if (curPosition >= 0) view.scrollToPosition(curPosition)
    }

    override fun unbind(view: CarouselPagerSnap) {
        view.clear()
    }

    /**
     * Has Epoxy save the view's state when it is unbound and restore it on the next bind.
     */
    override fun shouldSaveViewState(): Boolean = true

    /**
     * Child models are compared with their own equals, so a change in any child rebinds the whole
     * carousel. hashCode uses the same fields.
     */
    override fun equals(other: Any?): Boolean =
        other is CarouselPagerSnapModel && super.equals(other) && models == other.models &&
            paddingDp == other.paddingDp && virtualPage == other.virtualPage && peekPage == other.peekPage &&
            interval == other.interval && curPosition == other.curPosition &&
            bottomBackgroundResId == other.bottomBackgroundResId && itemDecoration == other.itemDecoration

    override fun hashCode(): Int =
        listOf(super.hashCode(), models, paddingDp, virtualPage, peekPage, interval, curPosition,
            bottomBackgroundResId, itemDecoration).hashCode()
}
