package com.alvozo.app.ui.message

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.mine.AccountSteps
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ContentServerRule

/** Notifications: the server's messages listed and marked read, and the permission request. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val steps = AccountSteps()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMessagesAreListedAndMarkedRead() {
        val main = steps.startToMine()
        steps.run(10_000) { steps.view<View>(R.id.message_text).isShown }
        val screen = steps.open(steps.view(R.id.mine_message), "NotificationActivity")
        val list = steps.view<RecyclerView>(R.id.message_list)
        steps.run(10_000) { texts(list).any { it.startsWith("Welcome") } }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Welcome") && shown.contains("New chapters"))

        // Opening the list marks the messages read; the mine tab's badge goes once it is back.
        steps.run(3_000)
        screen.finish()
        steps.run(10_000) { steps.current === main && !steps.view<View>(R.id.message_text).isShown }
        assertFalse(steps.view<View>(R.id.message_text).isShown)
    }

    @Test
    fun theSystemEntryAsksForTheNotificationPermissionWhileNotificationsAreOff() {
        steps.startToMine()
        val manager = steps.driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        val screen = steps.open(steps.view(R.id.mine_message), "NotificationActivity")
        steps.click(R.id.cl_system)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).lastRequestedPermission?.requestedPermissions?.single())
    }
}
