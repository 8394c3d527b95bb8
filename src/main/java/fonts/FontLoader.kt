package fonts

import android.content.Context
import android.graphics.Typeface
import font.FontCache

/** The reader's font loader under the name the font picker (RadioCheckListener) calls: each font loaded once. */
object FontLoader {
    fun load(resId: Int, context: Context): Typeface = FontCache.getFont(resId, context)
}
