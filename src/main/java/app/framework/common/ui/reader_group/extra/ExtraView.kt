package app.framework.common.ui.reader_group.extra

import android.content.Context
import android.widget.FrameLayout
import render.layout.PageRenderer

/**
 * The views a reader page shows over its drawn text (cover details, ads, login and unlock panels).
 * Whoever fills it sets what to do when the page is recycled, redrawn with the current layout
 * (theme), refreshed with new page data, or shown again.
 */
class ExtraView(context: Context) : FrameLayout(context) {
    /** Set when the page view made this overlay for its own page. */
    var fromPageView: Boolean = false

    /** The page view's dispatch setting, copied when the overlay is made. */
    var dispatch: Boolean = false

    var onRecycle: (() -> Unit)? = null

    var onReDraw: ((PageRenderer) -> Unit)? = null

    var refreshExtraData: ((Any?) -> Unit)? = null

    var onShowResume: (() -> Unit)? = null
}
