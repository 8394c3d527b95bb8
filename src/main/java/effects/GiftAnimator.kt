package effects

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import gift.GiftAnimations

/** The gift-sent effect (gift.GiftAnimations) in the form the book's end page calls it. */
object GiftAnimator {
    fun playGiftSuccess(frame: View, image: ImageView, amount: Int, owner: Fragment) =
        GiftAnimations.playGiftAmount(frame, image, amount, owner)

    fun playGiftAnimation(frame: View, image: ImageView, url: String, owner: Fragment) =
        GiftAnimations.playGiftImage(frame, image, url, owner)
}
