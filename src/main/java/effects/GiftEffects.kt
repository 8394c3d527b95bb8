package effects

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import gift.GiftAnimations

// The gift-sent effect (gift.GiftAnimations) in the form the top fans screen calls it.

fun View.load(image: ImageView, drawable: Int, owner: Fragment) =
    GiftAnimations.playGiftAmount(this, image, drawable, owner)

fun View.loadUrl(image: ImageView, url: String, owner: Fragment) =
    GiftAnimations.playGiftImage(this, image, url, owner)
