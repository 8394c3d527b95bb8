/*
 * Drives a HighlightController on a Robolectric activity. highlightBlock describes the guide, and
 * show() puts the controller's maskView onto the window's decor view with the custom tip inside
 * the mask. A tap on the mask, or a back press when interception is on, ends the guide. The tests
 * check the mask's and tip's parents, the isShowing flag and the dismiss callback.
 */
package group.deny.highlight

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HighlightControllerTest {

    @Test
    fun aGuideShowsItsTipOverTheWindowAndATapEndsItForGood() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val tip = TextView(activity)
        var dismissed = 0
        val controller = HighlightController(activity)
        controller.highlightBlock { view(anchor) { customView = tip } }
        // The callback is set before show(), and its count proves that one dismissal calls it
        // exactly once.
        controller.dismissCallback = { dismissed++ }

        controller.show()
        assertTrue(controller.isShowing)
        assertSame(activity.window.decorView, controller.maskView.parent)
        assertSame(controller.maskView, tip.parent)

        controller.maskView.performClick()
        assertFalse(controller.isShowing)
        // Dismissing takes the mask off the decor view again, not just out of sight.
        assertNull(controller.maskView.parent)
        assertEquals(1, dismissed)

        // A dismissed guide is released: showing it again does nothing.
        controller.show()
        assertFalse(controller.isShowing)
    }

    @Test
    fun backEndsTheGuideInsteadOfTheScreenWhenIntercepted() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = HighlightController(activity)
        controller.highlightBlock { view(View(activity)) }
        // With interception on, the back press ends the guide, and the activity does not finish.
        controller.enableBackInterception()
        controller.show()

        activity.onBackPressedDispatcher.onBackPressed()

        assertFalse(controller.isShowing)
        assertFalse(activity.isFinishing)
    }
}
