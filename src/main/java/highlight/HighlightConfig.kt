package highlight

import android.view.View
import group.deny.highlight.HighlightController
import margin.OffsetMargins

/**
 * One guide page's highlighted view and its tip, in the form the guide callers build it
 * (GuideHighlightFactory): a HighlightController.Param whose tip sits where its constraints and
 * margin offset put it.
 */
class HighlightConfig : HighlightController.Param() {
    var constraints: HighlightConstraints = HighlightConstraints.base
        private set

    override val alignEnd: Boolean get() = constraints.flags and HighlightConstraints.anchor.flags != 0

    fun setHighLightView(view: View) {
        this.view = view
    }

    fun setTipsView(view: View) {
        customView = view
    }

    fun setBtnConstraints(constraints: HighlightConstraints) {
        this.constraints = constraints
    }

    fun setMarginOffset(offset: OffsetMargins) {
        marginTop = offset.top
        marginEnd = offset.end
    }
}
