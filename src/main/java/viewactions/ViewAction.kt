package viewactions

import android.view.View

/** An action run on a view, such as a tap on a pager's arrow; true when it was handled. */
interface ViewAction {
    fun perform(view: View): Boolean
}
