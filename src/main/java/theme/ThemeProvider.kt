package theme

import android.content.Context
import android.graphics.drawable.Drawable

/** A named theme's background and overlay colours. */
interface ThemeProvider {
    fun backgroundDrawable(context: Context, isDark: Boolean): Drawable

    fun themeName(): String

    fun translucentColor(): Int

    fun semiTransparentColor(): Int
}
