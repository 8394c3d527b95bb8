package app.sensor

import android.content.res.Resources
import android.util.TypedValue

/** Sizes in dp to px, and the null check with a message that the reader's popup uses. */
object ViewUtils {
    @JvmStatic
    fun dp(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dp(dp: Int): Float = dp(dp.toFloat())

    @JvmStatic
    fun <T : Any> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
