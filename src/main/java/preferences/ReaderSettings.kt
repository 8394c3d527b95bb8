package preferences

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.theme.ReaderTheme
import group.deny.reader.config.OptionConfig

/**
 * The reader's typography and page layout, in pixels: body and label font sizes, page margins,
 * line and paragraph spacing, header spacing, indent and justification, with the theme. The
 * renderer reads them through the accessors below and registers as a [SettingsListener].
 */
class ReaderSettings(var theme: ReaderTheme) {
    var primaryFontSize = 18
    var secondaryFontSize = 12
    var marginTop = 16
    var marginStart = 16
    var marginEnd = 16
    var marginBottom = 16
    var lineSpaceExtra = 8
    var paragraphSpaceExtra = 12
    var paragraphSpaceMulti = 1f
    var headerMarginTop = 12
    var headerMarginBottom = 12
    var marginTopExtra = 0
    var indent = true
    var justify = true
    var restoreTheme = ""
    var lang = OptionConfig.LANG.zh_CN
    var typeface: Typeface = Typeface.DEFAULT

    /** The status bar's height, as the reader fragment measures it. */
    var statusBarHeight = 0

    val listeners = ArrayList<SettingsListener>()

    val labelSize: Int
        get() = secondaryFontSize

    fun addListener(listener: SettingsListener) {
        listeners.add(listener)
    }

    fun textSize(): Float = primaryFontSize.toFloat()

    fun justify(): Boolean = justify

    fun isJustified(): Boolean = justify

    fun leftMargin(): Int = marginStart

    /** Where the text starts across and down the page, and how far the chapter title pushes it down. */
    fun leftPadding(): Int = marginStart

    fun topPadding(): Int = marginTop

    fun paddingLeft(): Int = marginStart

    fun paddingRight(): Int = marginEnd

    fun paddingTop(): Int = marginTop

    fun paddingBottom(): Int = marginBottom

    /** The page background, the theme's colour. */
    fun backgroundDrawable(context: Context): Drawable = ColorDrawable(theme.background)

    fun titleOffset(): Float = headerHeight() + titleGap()

    fun rightMargin(): Int = marginEnd

    fun lineGap(): Int = marginTop

    fun paragraphGap(): Int = marginTopExtra

    fun footerLines(): Int = marginBottom

    fun headerHeight(): Float = headerMarginTop.toFloat()

    /** Where a chapter's title starts within the content area, under the page view's name. */
    fun chapterTitleTop(): Float = headerHeight()

    /** The page's paragraphs are indented: what drawPage's third argument takes. */
    fun contentOffset(): Boolean = indent

    /** The book-end page's name size, in pixels as the paint takes it (the title size). */
    fun endTextSize(): Float = primaryFontSize * 1.2f

    /** The gap between the chapter's last line and the chapter-end block below it. */
    fun chapterEndMargin(): Float = paragraphSpacing()

    fun titleGap(): Float = headerMarginBottom.toFloat()

    fun lineSpacing(): Float = lineSpaceExtra.toFloat()

    fun paragraphSpacing(): Float = paragraphSpaceExtra.toFloat()

    fun paragraphFactor(): Float = paragraphSpaceMulti

    // The settings panel's names: the text size and the line style (the gap between lines) in
    // pixels, the paragraph gap, and the line height multiple a style sets.
    var fontSize: Int
        get() = primaryFontSize
        @JvmName("changeFontSize") set(value) {
            primaryFontSize = value
        }
    var readerStyle: Int
        get() = lineSpaceExtra
        set(value) {
            lineSpaceExtra = value
        }
    var paragraphSpacing: Int
        get() = paragraphSpaceExtra
        set(value) {
            paragraphSpaceExtra = value
        }
    var lineSpacing = 1f

    /** Pages run top to bottom and scroll on (the book types that read that way); the reading language. */
    var vertical = false
    var scrolling = false

    fun setVerticalMode(on: Boolean) {
        vertical = on
    }

    fun setScrollMode(on: Boolean) {
        scrolling = on
    }

    fun setLanguage(language: group.deny.reader.config.OptionConfig.LANG) {
        lang = language
    }

    /** Tells the listeners that the text and its layout changed, so the pages are laid out again. */
    fun resumeUIAnim() {
        for (listener in listeners.toList()) listener.onSettingsChanged(true, true, false)
    }

    /** The font picker's name for [resumeUIAnim]: the typeface changed in place, so lay the pages out again. */
    fun notifyChanged() = resumeUIAnim()

    /* The setters CommonConfig gives the default settings: sizes in pixels, styles on the typeface. */
    fun setFontSize(px: Int) { primaryFontSize = px }

    fun setLineSpacing(px: Int) { lineSpaceExtra = px }

    fun setBold(bold: Boolean) = setStyle(Typeface.BOLD, bold)

    fun setItalic(italic: Boolean) = setStyle(Typeface.ITALIC, italic)

    private fun setStyle(flag: Int, on: Boolean) {
        val style = if (on) typeface.style or flag else typeface.style and flag.inv()
        typeface = Typeface.create(typeface, style)
    }
}
