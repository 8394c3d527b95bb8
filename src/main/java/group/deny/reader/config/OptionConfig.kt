package group.deny.reader.config

/**
 * How the reader lays out a book: pages turned sideways or a vertical scroll, and the Chinese
 * script ([LANG]) that the text is shown in.
 */
class OptionConfig {

    /** The script of a Chinese text; [value] is its code as saved in the settings. */
    enum class LANG(val value: String) {
        zh_CN("zh_cn"),
        zh_TW("zh_tw"),
    }

    var isVerticalMode = false
        private set
    var isScrollMode = false
        private set
    var language: LANG = LANG.zh_CN
        private set

    fun setVerticalMode(vertical: Boolean): OptionConfig {
        isVerticalMode = vertical
        return this
    }

    fun setScrollMode(scroll: Boolean): OptionConfig {
        isScrollMode = scroll
        return this
    }

    fun setLanguage(lang: LANG): OptionConfig {
        language = lang
        return this
    }
}
