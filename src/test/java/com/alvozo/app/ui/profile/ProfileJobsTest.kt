/*
 * Drives the profile through the shared account steps. Each test starts at the mine tab, signs in
 * and opens the profile from the header, then checks a change the server keeps. The nickname test
 * types and saves a name and expects it back on the same profile screen. The avatar goes from a
 * canned photo-picker answer through the crop screen to the upload-complete toast. The reading
 * preference test marks the first genre, leaves, and reopens the screen to see that genre come
 * back marked.
 */
package com.alvozo.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.alvozo.app.ui.mine.AccountJobs
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile: nickname and avatar saved to the server, and the reading preference. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AccountJobs() {

    /**
     * Signing in must come before the header tap, because a guest's header opens the sign-in
     * screen instead of the profile.
     */
    private fun openProfile(): Activity {
        steps.startToMine()
        steps.signIn()
        return steps.open(steps.view(R.id.header_view), "ProfileActivity")
    }

    @Test
    fun theNicknameAndAvatarAreSaved() {
        val profile = openProfile()
        steps.open(steps.view(R.id.user_nick_name_group), "NickNameActivity")
        steps.type(R.id.nickname_input, "Mina")
        steps.click(R.id.nickname_save)
        // Both conditions are needed: the nickname screen must have returned to this same profile
        // instance, and that instance must show the saved name.
        steps.run(10_000) { steps.current === profile && steps.text(R.id.nick_name) == "Mina" }
        assertEquals("Mina", steps.text(R.id.nick_name))

        // The photo picker answers with a picture of the device; the crop screen crops it.
        val picture = File(profile.cacheDir, "picked.png")
        // use closes the stream, so the PNG is complete on disk before the crop screen reads it.
        picture.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The answer is set before the header tap that launches the picker. The picker therefore
        // returns this file's Uri as its result.
        steps.answerSystem("android.provider.action.PICK_IMAGES", Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = steps.open(steps.view(R.id.top_header), "ImageUCopActivity") as ImageUCopActivity
        // The blocking view stops taking touches once the picture has loaded, so confirm only
        // works after this.
        steps.run(5_000) { !crop.blockingView.isClickable }
        steps.driver.click(crop.confirmTextView)
        // The expected toast text is read from the app's own string resource, so the comparison
        // follows whatever that resource holds.
        val done = profile.getString(R.string.user_info_page_upload_complete)
        steps.run(15_000) { steps.toast() == done }
        assertEquals(done, steps.toast())
        assertEquals(profile, steps.current)
    }

    @Test
    fun theReadingPreferenceIsSavedToTheServer() {
        openProfile()
        val prefs = steps.open(steps.view(R.id.cl_reading_preference), "ReadingPreferenceActivity")
        val list = steps.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_prefers_list)
        steps.run(10_000) { list.childCount > 0 }
        // Says what the screen shows when no row came (a CI run once saw the list stay empty).
        assertTrue("no preference row; ${list.adapter?.itemCount} items; shown: " +
            com.alvozo.app.ui.bookdetail.DetailDriver.texts(steps.current.window.decorView), list.childCount > 0)
        // The first row's name is kept before its icon is tapped, so the reopened list can be
        // checked against it.
        val name = list.getChildAt(0).findViewById<TextView>(R.id.tv_class_name).text.toString()
        steps.driver.click(list.getChildAt(0).findViewById(R.id.iv_preferred))
        steps.back()
        steps.run(5_000) { steps.current?.javaClass?.simpleName == "ProfileActivity" }
        // The extra three seconds let pending work, such as the save, run before the screen is
        // opened again.
        steps.run(3_000)

        // Opened again, the list comes from the server with the genre marked.
        steps.open(steps.view(R.id.cl_reading_preference), "ReadingPreferenceActivity")
        val again = steps.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_prefers_list)
        steps.run(10_000) { again.childCount > 0 }
        val row = again.getChildAt(0)
        assertEquals(name, row.findViewById<TextView>(R.id.tv_class_name).text.toString())
        val icon = row.findViewById<ImageView>(R.id.iv_preferred)
        // createdFromResId names the resource the icon's drawable came from; the selected drawable
        // means the genre is marked.
        assertEquals(R.drawable.ic_reading_preferred_selected, shadowOf(icon.drawable).createdFromResId)
        assertNotEquals(0, again.adapter!!.itemCount)
    }
}
