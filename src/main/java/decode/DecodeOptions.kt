package decode

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.gif.GifOptions

/**
 * Glide's decode option under the short names the avatar requests use: both are
 * GifOptions.DISABLE_ANIMATION (a GIF avatar shows its first frame).
 */
object DecodeOptions {
    @JvmField
    val OPTION_FLAG: Option<Boolean> = GifOptions.DISABLE_ANIMATION

    @JvmField
    val booleanOption: Option<Boolean> = GifOptions.DISABLE_ANIMATION
}
