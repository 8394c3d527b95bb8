package themes

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * A colour theme of the app's dialogs: its id, whether it is dark, its text colour, its dim colour
 * and the background drawable of its confirm button (a new one when fresh).
 */
interface ThemeStyle {
    fun getThemeId(): String

    fun isDarkTheme(): Boolean

    fun getMetadataText(): Int

    fun getFirebaseLoggingEnabled(): Int

    fun getCrashConfirmButtonColor(context: Context, fresh: Boolean): Drawable
}
