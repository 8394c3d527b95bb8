/*
 * Inflates three of the app's layouts with an AppTheme-themed inflater and checks that each
 * generated binding finds its views. The first two tests bind an already inflated layout, and the
 * third lets the binding inflate the layout itself.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Inflates an activity's, a fragment's and a list item's layout through the app's own bindings. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingInflateTest {

    /**
     * A getter, so each use builds a new themed inflater; the theme lets the layouts' theme
     * attributes resolve.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun activityLayoutBindsItsViews() {
        // The layout has no parent and is not attached; bind only looks up views inside it.
        val binding = FeedbackBinding.bind(inflater.inflate(R.layout.activity_feed_back, null, false))
        assertNotNull(binding.toolbar)
        assertNotNull(binding.container)
        // The two action fields must be bound to different views.
        assertTrue(binding.feedbackAction !== binding.feedbackActionMine)
        assertEquals(binding.rootView, binding.root)
    }

    @Test
    fun fragmentLayoutBindsItsViews() {
        val binding = AccountCenterBinding.bind(inflater.inflate(R.layout.profile_frag, null, false))
        assertNotNull(binding.avatar)
        assertNotNull(binding.nickName)
        assertEquals(R.id.user_id_group, binding.userIdGroup.id)
    }

    @Test
    fun listItemLayoutIsItsOwnRoot() {
        val binding = ItemFilterSearchBinding.inflate(inflater)
        // The item layout has no container, so the binding's root is itself the TextView.
        assertTrue(binding.root is TextView)
    }
}
