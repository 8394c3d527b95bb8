package guide

import android.view.LayoutInflater
import android.view.View
import group.deny.highlight.HighlightController
import group.deny.highlight.shape.RectShape
import layout.MarginOffset

/**
 * One guide page's highlighted view and its tip, in the form the shelf's drag guide builds it
 * (LibraryLazyProvider): the tip is inflated from [layoutId] and stands below the view at its
 * start, moved by [marginOffset] and the [xOffset]/[yOffset] shift; [highlightShape] rounds the
 * cut-out's corners.
 */
class GuideParameter : HighlightController.Param() {
    var highLightView: View?
        get() = view
        set(value) {
            view = value
            inflateTip()
        }

    var layoutId: Int = 0
        set(value) {
            field = value
            inflateTip()
        }

    var highlightShape: RectShape? = null
        set(value) {
            field = value
            if (value != null) cornerRadius = value.cornerX
        }

    var xOffset: Float = 0f
        set(value) {
            field = value
            place()
        }

    var yOffset: Float = 0f
        set(value) {
            field = value
            place()
        }

    val constraints = ArrayList<GuideConstraint>()

    var marginOffset: MarginOffset = MarginOffset()
        set(value) {
            field = value
            place()
        }

    private fun inflateTip() {
        val anchor = view ?: return
        if (layoutId != 0 && customView == null) {
            customView = LayoutInflater.from(anchor.context).inflate(layoutId, null)
        }
    }

    private fun place() {
        marginTop = marginOffset.top + yOffset.toInt()
        marginEnd = marginOffset.end - xOffset.toInt()
    }
}
