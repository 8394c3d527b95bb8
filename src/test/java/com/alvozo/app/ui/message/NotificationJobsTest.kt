package com.alvozo.app.ui.message

import com.alvozo.app.ui.mine.AccountJobs
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailDriver.Companion.texts
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ContentServer

/** Notifications: the server's messages listed and marked read, and the permission request. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest : AccountJobs() {

    @Test
    fun theServersUpdateMessagesAreListedAndOneTappedIsMarkedRead() {
        // A fresh server: the new account's messages are its first (ids 1 and 2), so the update's
        // id is the list's type.
        ContentServer.stop()
        ContentServer.start(server.port)
        steps.startToMine()
        steps.open(steps.view(R.id.mine_message), "NotificationActivity")
        val list = steps.view<RecyclerView>(R.id.message_list)
        // The mine tab opens the list of type 2, the book updates: a new account has one.
        steps.run(10_000) { texts(list).contains("New chapters") }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("New chapters") && !shown.contains("Welcome"))
        // Tapped, it is read on the server and the list is built again without its unread mark.
        val unreadMark = { DetailDriver.find<View>(list) { it.id == R.id.item_message_hint } }
        assertNotNull(unreadMark())
        steps.driver.click(DetailDriver.find<View>(list) { it.id == R.id.cl_content }!!)
        steps.run(10_000) { unreadMark() == null }
        assertNull(unreadMark())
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
