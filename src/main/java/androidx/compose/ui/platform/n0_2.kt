package androidx.compose.ui.platform

import android.content.Context

/** Reads text files shipped in the app's assets. */
class n0_2(val context: Context) {
    /** The whole text of the asset [name], read as UTF-8. */
    fun a(name: String): String = context.assets.open(name).bufferedReader().use { it.readText() }
}
