package gift

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * The gift-sent effect of the screens that open the gift dialog: the sent gift's picture (its
 * drawable, or the image at a url) shows over the screen in [frame] and fades out.
 */
object GiftAnimations {
    @JvmStatic
    fun playGiftAmount(frame: View, image: ImageView, drawable: Int, owner: Fragment) {
        image.setImageResource(drawable)
        show(frame, image)
    }

    @JvmStatic
    fun playGiftImage(frame: View, image: ImageView, url: String, owner: Fragment) {
        Glide.with(owner).load(url).into(image)
        show(frame, image)
    }

    private fun show(frame: View, image: ImageView) {
        frame.visibility = View.VISIBLE
        image.visibility = View.VISIBLE
        image.alpha = 1f
        image.animate().alpha(0f).setStartDelay(1500L).setDuration(500L).withEndAction {
            image.visibility = View.GONE
            frame.visibility = View.GONE
        }.start()
    }
}
