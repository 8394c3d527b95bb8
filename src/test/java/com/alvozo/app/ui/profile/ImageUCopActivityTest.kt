/*
 * Tests the crop screen with requests built the way the profile page builds them. The first test
 * writes a readable 300x200 red PNG and presses confirm, then waits for the screen to finish. It
 * checks the crop result code, that the output Uri comes back, and that the written picture is
 * square. The second test names a file that does not exist, and the screen must end at once with
 * the error result.
 */
package com.alvozo.app.ui.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageUCopActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The request that the profile page sends: a square JPEG crop of the picked picture. */
    private fun cropRequest(input: Uri, output: Uri) = UCrop.of(input, output)
        .withOptions(UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(100)
            // The 1:1 ratio is what the first test's square check rests on, since the 300x200
            // source is not square.
            withAspectRatio(1f, 1f)
            setHideBottomControls(true)
        })
        .getIntent(context)
        .setClass(context, ImageUCopActivity::class.java)

    @Test
    fun confirmWritesTheCroppedAvatarAndReturnsItsUri() {
        val picture = File(context.cacheDir, "picked.png")
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        val output = Uri.fromFile(File(context.cacheDir, "cropped.jpg"))
        val activity = Robolectric.buildActivity(ImageUCopActivity::class.java, cropRequest(Uri.fromFile(picture), output))
            .setup().visible().get()
        // The picture has loaded, so the controls take touches again.
        assertTrue(!activity.blockingView.isClickable)

        activity.confirmTextView.performClick()
        // Real sleeps give the cropping and writing time to run, and idling the main looper
        // delivers whatever they post back. The 5-second deadline turns a screen that never
        // finishes into failed asserts below rather than a hang.
        val deadline = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val result = shadowOf(activity)
        assertEquals(ImageUCopActivity.RESULT_CROPPED, result.resultCode)
        assertEquals(output, UCrop.getOutput(result.resultIntent))
        // A file Uri's path is the cache file itself, so this decodes exactly what the screen
        // wrote.
        val written = BitmapFactory.decodeFile(output.path)
        // The 1:1 frame gives a square picture.
        assertEquals(written.width, written.height)
    }

    @Test
    fun aPictureThatCannotBeReadEndsTheScreenWithAnError() {
        // Nothing writes missing.png, so the screen cannot read its input.
        val missing = Uri.fromFile(File(context.cacheDir, "missing.png"))
        val output = Uri.fromFile(File(context.cacheDir, "never.jpg"))
        val activity = Robolectric.buildActivity(ImageUCopActivity::class.java, cropRequest(missing, output))
            .setup().get()

        // setup() alone is enough here: the screen has already finished, with its result set, by
        // the end of its own start-up.
        assertTrue(activity.isFinishing)
        assertEquals(ImageUCopActivity.RESULT_ERROR, shadowOf(activity).resultCode)
    }
}
