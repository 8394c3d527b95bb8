package network

import android.content.Context

/** Holds the context that the app's clients are built with. */
interface ContextHolder {
    val context: Context
}
