package widget

import android.view.View

/** A tap on one child of a FlowLayout: the child (as view and as the tapped view) and its position. */
interface ItemViewClickListener {
    fun onItemViewClick(view: View?, viewType: View?, position: Int)
}
