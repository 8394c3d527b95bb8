package app.ui

import android.content.Context
import android.os.LocaleList
import app.locator.ServiceLocator
import java.util.Locale

/**
 * Locale helpers for the app's supported languages.
 */
object LocaleUtils {

    /**
     * Runs once, when LocaleUtils is first accessed; the returned value is not kept.
     */
    init {
        listOf("CN", "SG", "MY")
    }

    /**
     * Reads the details of the given [Locale], or of the default locale when none is given.
     */
    @JvmStatic
    @Suppress("UNUSED_VARIABLE")
    fun logLocale(locale: Locale?) {
        // Fall back to the default locale when none is passed in
        val mLocale: Locale = locale ?: Locale.getDefault()

        val language = mLocale.language
        // Lowercasing with Locale.ROOT keeps the result independent of the default locale's case
        // rules.
        val script = mLocale.script.lowercase(Locale.ROOT)
        val country = mLocale.country

        if (language == "en") {
            return
        }
    }

    /**
     * Maps a supported locale to its language category ID used for content filtering.
     *
     * For "zh" the ID is read from the stored "gender_section" setting.
     *
     * @param locale The [Locale] to map. Must be one of the supported languages (zh, en, id, in, th, es, fr, pt, ru).
     * @return An [Int] representing the language content ID.
     *
     * @throws UnsupportedOperationException if the provided [locale] is not one of the supported languages.
     */
    @JvmStatic
    fun getLanguageId(locale: Locale): Int {
        // Only the language is matched, so country and script are ignored. Java may report
        // Indonesian as "in" instead of "id", so both map to 11. Any other language throws, so
        // callers must pass a supported locale.
        return when (locale.language) {
            "zh" -> ServiceLocator.getFollowStore().settings.storage.getInt(1, "gender_section")
            "en" -> 7
            "id", "in" -> 11
            "pt" -> 13
            "th" -> 17
            "ru" -> 21
            "fr" -> 25
            "es" -> 9
            else -> throw UnsupportedOperationException("This is not a supported Locale!")
        }
    }

    /**
     * Applies the currently selected locale to the provided context.
     *
     * Updates the resources configuration and display metrics.
     *
     * @param context The context to apply the locale changes to.
     */
    @JvmStatic
    fun applyLocale(context: Context) {
        val configuration = context.resources
            .configuration
            .apply {
                // The list holds only ServiceLocator.appLocale, so no fallback locales are set.
                // LocaleList needs API 24.
                setLocales(LocaleList(ServiceLocator.locale))
            }

        // Update resources
        context.resources.updateConfiguration(
            configuration,
            context.resources.displayMetrics
        )
    }


    const val NONE = 0
}
