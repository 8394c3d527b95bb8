package menu

import android.view.View

/**
 * A panel shown over a page with a button of its own (the reader's task notice): its view, which
 * the button's tap takes off the page.
 */
interface MenuPanel {
    fun getView(): View
}
