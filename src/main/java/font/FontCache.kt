package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The reader's fonts by resource id, each loaded once; a font that can't be loaded is the default. */
object FontCache {
    private val fonts = HashMap<Int, Typeface>()

    fun getFont(resId: Int, context: Context): Typeface = synchronized(fonts) {
        fonts.getOrPut(resId) { ResourcesCompat.getFont(context.applicationContext, resId) ?: Typeface.DEFAULT }
    }
}
