package com.alvozo.app.ui.message

import com.alvozo.app.ui.mine.AccountJobs
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailDriver.Companion.texts
import com.google.firebase.messaging.FirebaseMessagingService
import com.hotbuku.hotbuku.R
import group.deny.google.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ContentServer

/** Notifications: the server's messages listed and marked read, the permission request, and a push message's notification. */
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
    fun readAllIsShownWhileAMessageIsUnreadAndTappedClearsTheUnreadMarks() {
        steps.startToMine()
        steps.open(steps.view(R.id.mine_message), "NotificationActivity")
        val list = steps.view<RecyclerView>(R.id.message_list)
        // A new account's book update is unread, so the header offers to mark all read.
        steps.run(10_000) { texts(list).contains("New chapters") }
        val unreadMark = { DetailDriver.find<View>(list) { it.id == R.id.item_message_hint } }
        assertNotNull(unreadMark())
        val readAll = steps.view<View>(R.id.read_all)
        steps.run(2_000) { readAll.isShown }
        assertTrue("read all is shown while a message is unread", readAll.isShown)
        // Tapped, everything is read on the server: the list loses its unread mark and the button goes.
        steps.click(R.id.read_all)
        steps.run(10_000) { unreadMark() == null && !readAll.isShown }
        assertNull("the unread mark is gone after read all", unreadMark())
        assertTrue("read all is hidden once nothing is unread", !readAll.isShown)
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

    @Test
    fun aPushMessagesNotificationOpensTheScreenItsLinkNames() {
        steps.startToMine()
        // A push message as Firebase hands it to the app's messaging service: its notification fields.
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapters")
            putString("gcm.n.body", "The Lantern Keeper's Daughter has new chapters.")
            putString("gcm.n.link", "readerlink://navigator/novel/detail/101")
        }
        Robolectric.buildService(FCMService::class.java, Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(message))
            .create().startCommand(0, 1)
        val manager = steps.driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("New chapters", posted.extras.getString(Notification.EXTRA_TITLE))

        posted.contentIntent.send()
        steps.run(15_000) { steps.driver.current?.javaClass?.simpleName == "BookDetailActivity" }
        assertEquals("/novel/detail/101", steps.current.intent?.data?.path)
    }
}
