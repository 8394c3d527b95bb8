package ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Keeps a web page's content above the soft keyboard: the page sets the views and the layout
 * listener, and adds and removes the listener on the content's view tree observer.
 */
class BugFixHelper {
    var visibleRect = Rect()
    var contentGroup: ViewGroup? = null
    var contentChild: View? = null
    var layoutParams: FrameLayout.LayoutParams? = null
    var observer: ViewTreeObserver? = null
    lateinit var listener: () -> Unit
}
