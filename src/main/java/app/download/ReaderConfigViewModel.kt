package app.download

import androidx.lifecycle.ViewModel
import app.common.util.AppUtils
import app.theme.ThemeFactory
import com.alvozo.app.ui.reader.TextFontType
import com.elritix.data.CoreStore
import prefs.PreferenceStore

/**
 * The reader's saved settings (auto-reading speed, text font, night theme), read from the core
 * store's preference cache and the reader's option preferences.
 */
class ReaderConfigViewModel(@JvmField val repository: Repository) : ViewModel() {

    constructor(store: CoreStore) : this(Repository(store))

    /** Whether the long-press guide was shown to the user (saved per user once it is). */
    var showLongPressGuide =
        repository.local.preferences.getBoolean("${repository.local.userId()}_reader_long_press_guide", false)

    /** The auto-reading speed saved per user; 5 (mid bar) until one is saved. */
    fun autoReadingSpeed(): Int {
        val store = repository.local
        return store.preferences.getInt(5, "${store.userId()}_reader_auto_reading_speed")
    }

    /** The text font saved by ordinal under "reader_text_font_type"; an unknown value gives SYSTEM. */
    fun textFont(): TextFontType =
        TextFontType.values().getOrElse(repository.local.preferences.getInt(0, "reader_text_font_type")) {
            TextFontType.SYSTEM
        }

    fun getTextFontType(): TextFontType = textFont()

    /** The core store ([local]) and the reader's option preferences ([preferences]). */
    class Repository(@JvmField val local: CoreStore) {
        @JvmField
        val preferences = Preferences(local)

        // The core store and its preferences under the names the reader's panels read them by.
        val store: CoreStore get() = local
        val localSource: CoreStore get() = local
        val cache: CoreStore get() = local
        val dataSource: Preferences get() = preferences

        /**
         * The day theme's button key the night button goes back to: the first one's.
         */
        val lastTheme: String get() = "theme.1"
    }

    /** The reader's option preferences ("reader_option"), where the theme id is saved. */
    class Preferences(private val core: CoreStore) {
        /** The store's preferences, where the reader's switches are saved. */
        val store: PreferenceStore get() = core.preferences

        fun themeId(): String =
            AppUtils.preferences(core.preferences.delegate.context).getString("theme_id", "default.light")
                ?: "default.light"

        /** True when the saved theme is a night theme ("night_theme", the night button's key). */
        fun isNightMode(): Boolean = ThemeFactory.themeFor(themeId()).isNight()
    }
}

/** ReaderGroupFragment's name for the reader settings view model. */
typealias ReaderSettings = ReaderConfigViewModel

/** Saves an int under a key (the speed bar's form of putInt). */
fun PreferenceStore.remove(value: Int, key: String) = putInt(value, key)

/** True when the reader's saved theme ("theme_id") is a night theme. */
fun CoreStore.isNightTheme(): Boolean = ReaderConfigViewModel.Preferences(this).isNightMode()
