package app.dispatch3

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import app.util2.DataHelper

/** The pager's forward page command: moves to the next page while the user may page it. */
class c(val helper: DataHelper) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val viewPager = view as ViewPager2
        if (viewPager.isUserInputEnabled) viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        return true
    }
}
