package animation

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import gift.GiftAnimations

// The gift-sent effect (gift.GiftAnimations) in the form the gift wall calls it.

fun View.init(image: ImageView, drawable: Int, owner: Fragment) =
    GiftAnimations.playGiftAmount(this, image, drawable, owner)

fun View.give(image: ImageView, url: String, owner: Fragment) =
    GiftAnimations.playGiftImage(this, image, url, owner)
