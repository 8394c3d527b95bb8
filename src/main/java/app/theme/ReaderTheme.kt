package app.theme

import android.graphics.Color

/** A reader colour theme: its id as saved in the settings, page background, text and accent colours. */
open class ReaderTheme(
    val id: String = "default.light",
    val background: Int = Color.parseColor("#FFF7F1E3"),
    private val text: Int = Color.parseColor("#FF333333"),
    private val accent: Int = Color.parseColor("#FF999999"),
    private val night: Boolean = false,
) {
    fun themeId(): String = id

    fun backgroundColor(): Int = background

    fun textColor(): Int = text

    fun accentColor(): Int = accent

    fun isNight(): Boolean = night

    fun isDark(): Boolean = night

    /** The page background as a drawable: a solid fill of [background]. */
    fun background(context: android.content.Context, preview: Boolean): android.graphics.drawable.Drawable =
        android.graphics.drawable.ColorDrawable(background)

    /** Colours of the book-end page's name and divider: the accent colour. */
    fun secondaryTextColor(): Int = accent
    fun dividerColor(): Int = accent
}
