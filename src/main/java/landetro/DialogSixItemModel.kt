/*
 * Describes one full-width book card for an Epoxy list, built in code as a DialogSixItem rather
 * than inflated from a layout. Callers set props through the chained setters, which record
 * required ones in assignedAttributes and call onMutation; addTo then rejects the model unless
 * book, sensorData and title are all set. On bind the props go onto the view, either all of them
 * or only those that differ from the previously bound model, and unbind takes the listeners off
 * again. Visibility state changes from Epoxy's tracker become calls on the view's visibility
 * listeners.
 */
package landetro

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.library.dialog.DialogSixItem
import java.util.BitSet
import app.model.Book
import app.model.RecommendGroup

/**
 * Epoxy model that binds a recommended book card to a programmatically built [DialogSixItem].
 */
class DialogSixItemModel : EpoxyModel<DialogSixItem>(), GeneratedModel<DialogSixItem> {
    /**
     * These three start null; bind unwraps them with !!, relying on addTo having checked that each
     * was set.
     */
    var title: String? = null
    var book: Book? = null
    var sensorData: ItemSensorData? = null

    // Bits 1, 3 and 4 mark title, book and sensorData as assigned.
    val assignedAttributes = BitSet(8)
    /**
     * The remaining props are optional; the three listeners count in equals and hashCode only by
     * whether they are null.
     */
    var inLib = false
    var recommend: RecommendGroup? = null
    var listener: ((View, Book, RecommendGroup?, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    /**
     * Runs after bind: checks that the model was not mutated during bind, then lets the view
     * finish setup now that every prop is in place.
     */
    override fun handlePostBind(view: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.afterPropsSet()
    }

    /**
     * The model is registered before the required props are checked, so a missing one throws after
     * the add has run; book is checked first, then sensorData, then title.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(3)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedAttributes.get(4)) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    override fun handlePreBind(epoxyHolder: com.airbnb.epoxy.EpoxyViewHolder, view: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Used on first bind, and by the diff bind below when the previous model is another type;
     * every prop is written, including null listeners and a null recommend.
     */
    override fun bind(view: DialogSixItem) {
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.book = book!!
        view.setInLib(inLib)
        view.sensorData = sensorData!!
        view.listener = listener
        view.setTitle(title!!)
        view.recommend = recommend
    }

    /**
     * Epoxy calls this instead of inflating a layout; the card fills the parent's width and wraps
     * its content height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = DialogSixItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * String-id overload that returns this type so id can sit in a setter chain.
     */
    fun id(id: String): DialogSixItemModel {
        super.id(id)
        return this
    }

    /*
     * The props as Epoxy's generated builder sets them: each marks its attribute assigned (title 1,
     * book 3, sensorData 4) and notes the mutation.
     */
    fun title(title: String): DialogSixItemModel = apply {
        assignedAttributes.set(1)
        onMutation()
        this.title = title
    }

    fun book(book: Book): DialogSixItemModel = apply {
        assignedAttributes.set(3)
        onMutation()
        this.book = book
    }

    fun sensorData(sensorData: ItemSensorData): DialogSixItemModel = apply {
        assignedAttributes.set(4)
        onMutation()
        this.sensorData = sensorData
    }

    /**
     * Optional props only note the mutation; no attribute bit is set, so addTo never requires
     * them.
     */
    fun inLib(inLib: Boolean): DialogSixItemModel = apply {
        onMutation()
        this.inLib = inLib
    }

    fun recommend(recommend: RecommendGroup?): DialogSixItemModel = apply {
        onMutation()
        this.recommend = recommend
    }

    fun listener(listener: ((View, Book, RecommendGroup?, ItemSensorData) -> Unit)?): DialogSixItemModel = apply {
        onMutation()
        this.listener = listener
    }

    fun visibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?): DialogSixItemModel = apply {
        onMutation()
        this.visibleChangeListener = listener
    }

    fun fullVisibleChangeListener(listener: ((Boolean, String, String) -> Unit)?): DialogSixItemModel = apply {
        onMutation()
        this.fullVisibleChangeListener = listener
    }

    /**
     * Epoxy diffs models with this: listeners count only as null or non-null, so replacing one
     * lambda with another does not make two models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is DialogSixItemModel || !super.equals(other)) {
            return false
        }
        return inLib == other.inLib &&
            title == other.title &&
            recommend == other.recommend &&
            book == other.book &&
            sensorData == other.sensorData &&
            (listener == null) == (other.listener == null) &&
            (visibleChangeListener == null) == (other.visibleChangeListener == null) &&
            (fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null)
    }

    /**
     * The view comes from buildView, so no layout resource is used.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Always spans the whole row, whatever the span count.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Returns 0 for every instance, so all of these cards share one view type.
     */
    override fun getViewType(): Int {
        return 0
    }

    /**
     * Mirrors equals: the same fields, with each listener as 1 or 0. With super.hashCode() 0,
     * inLib true and everything else null, the first step gives (0+1)*31 = 31 and each later null
     * field multiplies by 31 again; Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = (super.hashCode() * 28629151 + (if (inLib) 1 else 0)) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (recommend?.hashCode() ?: 0)) * 31
        result = (result + (book?.hashCode() ?: 0)) * 31
        result = (result + (sensorData?.hashCode() ?: 0)) * 31
        result = (result + (if (listener != null) 1 else 0)) * 31
        result = (result + (if (visibleChangeListener != null) 1 else 0)) * 31
        return result + (if (fullVisibleChangeListener != null) 1 else 0)
    }

    override fun hide(): DialogSixItemModel {
        super.hide()
        return this
    }

    override fun id(id: Long): DialogSixItemModel {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): DialogSixItemModel {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: DialogSixItem
    ) {
        view.book.name
        System.identityHashCode(view)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    // Reports full-impression (3, 4) and partial-impression (5, 6) changes to the item's listeners.
    override fun onVisibilityStateChanged(visibilityState: Int, view: DialogSixItem) {
        // State 4 sends true and state 3 sends false to fullVisibleChangeListener, with the book
        // id and recommend id as strings, and a null recommend gives the text "null". States 5 and
        // 6 send true and false with the view's sensorData. No other state calls a listener.
        when (visibilityState) {
            0 -> {
                view.book.name
            }

            1 -> {
                view.book.name
            }

            2 -> {
                view.book.name
            }

            3 -> {
                view.fullVisibleChangeListener?.invoke(
                    false,
                    view.book.id.toString(),
                    view.recommend?.id.toString()
                )
                view.book.name
            }

            4 -> {
                view.fullVisibleChangeListener?.invoke(
                    true,
                    view.book.id.toString(),
                    view.recommend?.id.toString()
                )
                view.book.name
            }

            5 -> {
                view.visibleChangeListener?.invoke(true, view.sensorData)
                view.book.name
                view.book.id
            }

            6 -> {
                view.visibleChangeListener?.invoke(false, view.sensorData)
                view.book.name
            }

            else -> {
            }
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clears the assigned bits along with the props, so a reused model must set title, book and
     * sensorData again before addTo accepts it.
     */
    override fun reset(): DialogSixItemModel {
        assignedAttributes.clear()
        inLib = false
        title = null
        recommend = null
        book = null
        sensorData = null
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun show(): DialogSixItemModel {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): DialogSixItemModel {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    /**
     * Listeners are left out of the text.
     */
    override fun toString(): String {
        return "DialogSixItemModel_{inLib_Boolean=" + inLib + ", title_String=" + title + ", recommend_Recommend=" + recommend +
            ", book_Book=" + book + ", sensorData_ItemSensorData=" + sensorData + "}" + super.toString()
    }

    /**
     * Removes the three listeners from the view, so a recycled card no longer calls this model's
     * lambdas.
     */
    override fun unbind(view: DialogSixItem) {
        super.unbind(view)
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    /**
     * Diff bind: when the view last held another DialogSixItemModel, only props that differ from
     * it are written, and listeners only when their nullness differs, which matches equals. For
     * example, title "x" followed by "y" calls setTitle("y"), while an equal book leaves view.book
     * alone.
     */
    override fun bind(view: DialogSixItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is DialogSixItemModel) {
            bind(view)
            return
        }
        if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
            view.visibleChangeListener = visibleChangeListener
        }
        if ((fullVisibleChangeListener == null) != (previouslyBoundModel.fullVisibleChangeListener == null)) {
            view.fullVisibleChangeListener = fullVisibleChangeListener
        }
        if (book != previouslyBoundModel.book) {
            view.book = book!!
        }
        if (inLib != previouslyBoundModel.inLib) {
            view.setInLib(inLib)
        }
        if (sensorData != previouslyBoundModel.sensorData) {
            view.sensorData = sensorData!!
        }
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            view.listener = listener
        }
        if (title != previouslyBoundModel.title) {
            view.setTitle(title!!)
        }
        if (recommend != previouslyBoundModel.recommend) {
            view.recommend = recommend
        }
    }

    /**
     * These id overloads only narrow the return type so they chain with the setters.
     */
    override fun id(vararg ids: Number?): DialogSixItemModel {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): DialogSixItemModel {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): DialogSixItemModel {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): DialogSixItemModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): DialogSixItemModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): DialogSixItemModel {
        super.id(key, id)
        return this
    }
}
